package com.yy.live.module.giftdanmu;

import android.content.Context;

import com.yymobile.core.channel.ChannelMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The live room's danmu (bullet comment) queue. */
public class LiveDanMuUtil {
    private static final LiveDanMuUtil INSTANCE = new LiveDanMuUtil();

    private final List<ChannelMessage> danmuList = new CopyOnWriteArrayList<>();

    public static LiveDanMuUtil getInstance() {
        return INSTANCE;
    }

    public void appendDanmu(ChannelMessage message, Context context) {
        danmuList.add(message);
    }

    public List<ChannelMessage> getDanmuList() {
        return danmuList;
    }
}
