package com.yymobile.core;

import android.content.Context;

import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.config.BasicConfig;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.media.IMediaCore;
import com.yymobile.core.user.IUserCore;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Entry to the cores of {@link CoreFactory} and to the set of core event clients. */
public class ICoreManagerBase {

    private static final Set<Object> sClients = new CopyOnWriteArraySet<>();

    /**
     * Null when no implementation is registered for cls.
     */
    public static <T> T getCore(Class<T> cls) {
        return CoreFactory.getCore(cls);
    }

    public static IChannelLinkCore getChannelLinkCore() {
        return getCore(IChannelLinkCore.class);
    }

    public static IMediaCore getMediaCore() {
        return getCore(IMediaCore.class);
    }

    public static IUserCore getUserCore() {
        return getCore(IUserCore.class);
    }

    /** Registers a core event client; an {@link EventCompat} client gets its bus events bound. */
    public static void addClient(Object client) {
        // add is false for a client already in the set, so onEventBind runs once however often it
        // is added.
        if (sClients.add(client) && client instanceof EventCompat) {
            ((EventCompat) client).onEventBind();
        }
    }

    public static void removeClient(Object client) {
        // Only a client that was in the set is unbound; removing twice, or an unknown client, does
        // nothing.
        if (sClients.remove(client) && client instanceof EventCompat) {
            ((EventCompat) client).onEventUnBind();
        }
    }

    public static Context getContext() {
        return BasicConfig.getInstance().getAppContext();
    }
}
