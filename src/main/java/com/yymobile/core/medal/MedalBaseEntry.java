package com.yymobile.core.medal;

/** A medal shown before a chat nickname; its note is the medal's text in the message. */
public class MedalBaseEntry {

    /**
     * Protected: subclasses may read or change it; others go through getNote.
     */
    protected String note;

    public MedalBaseEntry(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }
}
