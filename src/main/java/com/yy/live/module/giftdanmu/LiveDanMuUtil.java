package com.yy.live.module.giftdanmu;

import android.content.Context;

import com.yymobile.core.channel.ChannelMessage;

/** The live room's danmus (bullet comments): each goes to the room's danmu component while its view lives. */
public class LiveDanMuUtil {
    private static final LiveDanMuUtil INSTANCE = new LiveDanMuUtil();

    private volatile LiveChannelDanMuComponent mDanMuComponent;

    public static LiveDanMuUtil getInstance() {
        return INSTANCE;
    }

    void setDanMuComponent(LiveChannelDanMuComponent component) {
        mDanMuComponent = component;
    }

    LiveChannelDanMuComponent getDanMuComponent() {
        return mDanMuComponent;
    }

    public void appendDanmu(ChannelMessage message, Context context) {
        // Read once, so the null check and the call see the same component. With no component, the
        // danmu is dropped.
        LiveChannelDanMuComponent component = mDanMuComponent;
        if (component != null) {
            component.showDanmu(message);
        }
    }
}
