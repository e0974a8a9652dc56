/*
 * Routes three RxBus event types to matching handler methods on an AudienceVideoViewFragment.
 * bindEvent stores the target and registers one subscription per event type, all feeding
 * mProjectConsumer, and keeps each Disposable in mSniperDisposableList. projectEventConsume
 * dispatches an event by its runtime type. The invoke flag gates both paths: binding happens only
 * on its first false-to-true switch, and events are ignored while it is false.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.component;

import com.duowan.mobile.entlive.events.IChannelLinkClient_onPowerUserOpenMic_EventArgs;
import com.duowan.mobile.entlive.events.SlideChannelEvent;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs;

public class AudienceVideoViewFragment$$EventBinder extends EventProxy<AudienceVideoViewFragment> {
  public void projectEventConsume(Object event) {
    // Events arriving while the flag is false, for example before bindEvent has run, reach no
    // handler.
    if (!invoke.get()) return;
      // These are independent if checks, not else-if, so an object that is an instance of more
      // than one listed type reaches every matching handler.
      if (event instanceof IChannelLinkClient_onPowerUserOpenMic_EventArgs) {
          ((AudienceVideoViewFragment) target).onSwitchToAnchorMode((IChannelLinkClient_onPowerUserOpenMic_EventArgs)event);
       }
      if (event instanceof SlideChannelEvent) {
          ((AudienceVideoViewFragment) target).onSlideChannel((SlideChannelEvent)event);
       }
      if (event instanceof IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs) {
          ((AudienceVideoViewFragment) target).onVideoAudioModeSwitch((IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs)event);
       }
  }
  /**
   * Plugin events have no handlers here; the method does nothing.
   */
  public void pluginEventConsume(Object event) {
  }
  @Override
  public void bindEvent(AudienceVideoViewFragment target) {
      // compareAndSet lets only the first call bind, so a later call with another fragment keeps
      // the first target and adds no duplicate subscriptions.
      if(invoke.compareAndSet(false, true)) {
          this.target = target;
          // The target is assigned before subscribing, so any event delivered by a subscription
          // already has a target to cast and call.
          mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onPowerUserOpenMic_EventArgs.class, true, true).subscribe(mProjectConsumer));
          mSniperDisposableList.add(RxBus.getDefault().register(SlideChannelEvent.class, true, true).subscribe(mProjectConsumer));
          mSniperDisposableList.add(RxBus.getDefault().register(IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
