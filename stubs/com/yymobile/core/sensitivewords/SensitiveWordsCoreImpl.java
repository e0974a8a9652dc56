/*
 * Stand-in for YY's sensitive-words service (the word lists the server sends): keeps a finance word
 * list locally, starting with a few fraud words, and checks text against it.
 */
package com.yymobile.core.sensitivewords;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class SensitiveWordsCoreImpl implements ISensitiveWordsCore {

    private final Set<String> mFinanceWords = new CopyOnWriteArraySet<>(java.util.Arrays.asList("充值返利", "代充", "刷钻"));

    @Override
    public boolean containFinanceSensitiveWord(String text) {
        if (text == null) return false;
        for (String word : mFinanceWords) {
            if (text.contains(word)) return true;
        }
        return false;
    }
}
