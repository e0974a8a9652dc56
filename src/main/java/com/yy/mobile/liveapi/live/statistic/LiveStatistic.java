package com.yy.mobile.liveapi.live.statistic;

import com.yy.hiidostatis.defs.obj.Property;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.ChannelInfo;

/** Properties of the live room's statistics events. */
public class LiveStatistic {

    /** The current channel's ids ("sid", "ssid"). */
    public static Property createliveChannelBaseProperty() {
        Property property = new Property();
        // Reads the channel at call time, so the ids are those of the channel that is current when
        // the event is built.
        ChannelInfo info = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo();
        // Ids go out as decimal strings, e.g. topSid 123 gives "123".
        property.putString("sid", String.valueOf(info.topSid));
        property.putString("ssid", String.valueOf(info.subSid));
        return property;
    }
}
