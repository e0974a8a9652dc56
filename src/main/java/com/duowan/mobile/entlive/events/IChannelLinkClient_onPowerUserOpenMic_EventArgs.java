package com.duowan.mobile.entlive.events;

/** A power user opened the mic in the current channel. */
public class IChannelLinkClient_onPowerUserOpenMic_EventArgs {
}
