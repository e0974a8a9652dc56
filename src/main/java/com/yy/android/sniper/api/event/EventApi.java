package com.yy.android.sniper.api.event;

import com.yy.mobile.RxBus;

import java.util.concurrent.ConcurrentHashMap;

/** The plug-ins' own buses, one RxBus per name, made on first ask. */
public class EventApi {

    private static final ConcurrentHashMap<String, RxBus> sPluginBuses = new ConcurrentHashMap<>();

    public static RxBus getPluginBus(String busName) {
        // computeIfAbsent is atomic, so callers racing on one name share a single bus; a null name
        // throws.
        return sPluginBuses.computeIfAbsent(busName, name -> new RxBus());
    }
}
