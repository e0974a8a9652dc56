package com.yy.mobile.baseapi.event;

/** Posted on RxBus once the plug-in's cores are initialised. */
public class EntLiveGetCoreEvent {
}
