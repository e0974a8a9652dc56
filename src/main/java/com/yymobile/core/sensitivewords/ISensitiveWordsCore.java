package com.yymobile.core.sensitivewords;

/** Sensitive word checks of chat text. */
public interface ISensitiveWordsCore {

    /**
     * Returns true when the text holds a finance-related sensitive word.
     */
    boolean containFinanceSensitiveWord(String text);
}
