package com.yy.mobile.plugin.main.events;

/** The media reports that the channel's video started: its picture is on screen. */
public class IMediaVideoBasicClient_onVideoStart_EventArgs {
}
