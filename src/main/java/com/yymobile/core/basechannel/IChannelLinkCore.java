package com.yymobile.core.basechannel;

import com.yymobile.core.channel.ChannelInfo;

/**
 * Obtained through ICoreManagerBase.getChannelLinkCore, which is null while nothing is registered.
 */
public interface IChannelLinkCore {

    /** The channel the user is in (ids 0 when in none). */
    ChannelInfo getCurrentChannelInfo();

    /** True when the channel is in open-mic (anchor) mode. */
    boolean isOpenMic();

    /** Uid of the user on the first mic. */
    long getCurrentTopMicId();
}
