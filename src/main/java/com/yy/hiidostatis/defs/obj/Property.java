package com.yy.hiidostatis.defs.obj;

import java.util.LinkedHashMap;
import java.util.Map;

/** Key-value properties of a statistics event. */
public class Property {
    private final Map<String, String> values = new LinkedHashMap<>();

    public void putString(String key, String value) {
        // Insertion order is kept. A repeated key replaces its value and keeps its first position.
        values.put(key, value);
    }
}
