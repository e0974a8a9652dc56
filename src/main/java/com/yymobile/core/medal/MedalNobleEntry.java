/*
 * An immutable noble medal entry holding a note, a noble level and an act noble type;
 * MedalCenter.createMedalEntry builds it with the received level and type 0.
 */
package com.yymobile.core.medal;

public class MedalNobleEntry extends MedalBaseEntry {

    private final int nobleLevel;
    private final int actNobleType;

    public MedalNobleEntry(String note, int nobleLevel, int actNobleType) {
        super(note);
        this.nobleLevel = nobleLevel;
        this.actNobleType = actNobleType;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public int getActNobleType() {
        return actNobleType;
    }
}
