package com.yy.android.sniper.api.event;

import com.yy.mobile.RxBus;

import java.util.concurrent.ConcurrentHashMap;

/** The plug-ins' own buses, one RxBus per name, made on first ask. */
public class EventApi {

    private static final ConcurrentHashMap<String, RxBus> sPluginBuses = new ConcurrentHashMap<>();

    public static RxBus getPluginBus(String busName) {
        RxBus bus = sPluginBuses.get(busName);
        if (bus == null) {
            sPluginBuses.putIfAbsent(busName, new RxBus());
            bus = sPluginBuses.get(busName);
        }
        return bus;
    }
}
