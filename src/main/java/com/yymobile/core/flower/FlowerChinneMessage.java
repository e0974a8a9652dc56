package com.yymobile.core.flower;

import com.yymobile.core.channel.ChannelMessage;

/** A flower sent in the channel; its text marks the flower image with REPLACE_IMGE_FLAG. */
public class FlowerChinneMessage extends ChannelMessage {
}
