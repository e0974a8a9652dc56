/*
 * A true-love medal entry; createMedalEntry sets the flag when the received value is positive.
 */
package com.yymobile.core.medal;

public class MedalTrueLoveEntry extends MedalBaseEntry {

    public final boolean isTrueLoveLv;

    public MedalTrueLoveEntry(String note, boolean isTrueLoveLv) {
        super(note);
        this.isTrueLoveLv = isTrueLoveLv;
    }
}
