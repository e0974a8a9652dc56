/*
 * Connects a RichTopFragment to two event buses. bindEvent stores the target and subscribes to
 * leave-channel events on the default RxBus and to hide-fragment events on the bus registered as
 * "plugin_pluginunionlive". projectEventConsume and pluginEventConsume cast matching events and
 * call the fragment's handlers, but only while the invoke flag is set.
 */
package com.yy.mobile.ui.richtop.ui;

import com.duowan.mobile.entlive.events.IRichTopClient_onHideRichTopFragment_EventArgs;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;

public class RichTopFragment$$EventBinder extends EventProxy<RichTopFragment> {
  public void projectEventConsume(Object event) {
    if (!invoke.get()) return;
      if (event instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs) {
          ((RichTopFragment) target).leaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs)event);
       }
  }
  public void pluginEventConsume(Object event) {
    if (!invoke.get()) return;
      if (event instanceof IRichTopClient_onHideRichTopFragment_EventArgs) {
          ((RichTopFragment) target).onHideRichTopFragment((IRichTopClient_onHideRichTopFragment_EventArgs)event);
       }
  }
  @Override
  public void bindEvent(RichTopFragment target) {
      // compareAndSet lets only the first call bind, so a repeat call while the flag is still true
      // adds no second set of subscriptions.
      if(invoke.compareAndSet(false, true)) {
          this.target = target;
          mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class, true, true).subscribe(mProjectConsumer));
        // If that plugin bus is absent or is not an RxBus, only leave-channel events are
        // subscribed and onHideRichTopFragment is never reached through this binder.
        if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus)
          mSniperDisposableList.add(((RxBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(IRichTopClient_onHideRichTopFragment_EventArgs.class, true, true).subscribe(mPluginConsumer));
        }
        
    }
}
