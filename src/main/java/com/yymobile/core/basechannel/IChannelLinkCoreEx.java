package com.yymobile.core.basechannel;

import java.util.List;

/** Channel link core of a user who also follows other channels' chat. */
public interface IChannelLinkCoreEx extends IChannelLinkCore {

    /** Sub channel ids of the other channels whose chat is subscribed. */
    List<Long> getSubscribedMutiChannelSSidList();
}
