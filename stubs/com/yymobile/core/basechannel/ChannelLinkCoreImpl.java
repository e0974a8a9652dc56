/*
 * Stand-in for YY's channel-link core (the client of YY's channel servers): keeps the current channel,
 * the open-mic state, the top-mic uid and the sub ids of the subscribed other channels locally;
 * joinChannel changes the current channel and posts the join event on RxBus as the real core does
 * when the server answers.
 */
package com.yymobile.core.basechannel;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yymobile.core.channel.ChannelInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChannelLinkCoreImpl implements IChannelLinkCoreEx {

    private volatile ChannelInfo mCurrent = new ChannelInfo();
    private volatile boolean mOpenMic;
    private volatile long mTopMicId;
    private final List<Long> mSubscribedSSids = new CopyOnWriteArrayList<>();

    @Override
    public ChannelInfo getCurrentChannelInfo() {
        return mCurrent;
    }

    @Override
    public boolean isOpenMic() {
        return mOpenMic;
    }

    @Override
    public long getCurrentTopMicId() {
        return mTopMicId;
    }

    @Override
    public List<Long> getSubscribedMutiChannelSSidList() {
        return mSubscribedSSids;
    }

    public void joinChannel(ChannelInfo info) {
        mCurrent = info;
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(info));
    }

    public void setOpenMic(boolean openMic) {
        mOpenMic = openMic;
    }

    public void setCurrentTopMicId(long uid) {
        mTopMicId = uid;
    }
}
