package com.yy.mobile.plugin.main.events;

/** Video switched on or off (false = audio-only mode). */
public class IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs {
    /**
     * Public and not final, so subscribers read the field directly.
     */
    public boolean isVideoEnable;

    public IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs(boolean isVideoEnable) {
        this.isVideoEnable = isVideoEnable;
    }
}
