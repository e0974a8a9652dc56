package com.yymobile.core.medal;

import java.util.HashMap;
import java.util.Map;

/** Medal data carried along with a chat message (attribute name -> value). */
public class PenetrateInfoEntry {

    /**
     * Keys are MedalType names; values are the raw attribute text.
     */
    public final Map<String, String> infos = new HashMap<>();
}
