/*
 * Passes join-channel-success events from the default RxBus to the banner package's
 * BannerController.onJoinChannelSuccess once bindEvent has set the target. Every event is dropped
 * while the proxy's invoke flag is false. The plugin-bus method only checks that flag.
 */
package com.yy.mobile.ui.banner;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;

public class BannerController$$EventBinder extends EventProxy<BannerController> {
  public void projectEventConsume(Object event) {
    if (!invoke.get()) return;
      if (event instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
          ((BannerController) target).onJoinChannelSuccess((IChannelLinkClient_onJoinChannelSuccess_EventArgs)event);
       }
  }
  public void pluginEventConsume(Object event) {
    if (!invoke.get()) return;
  }
  @Override
  public void bindEvent(BannerController target) {
      // compareAndSet lets only the first bind while the flag is false store the target and
      // subscribe, so repeated binds do not stack subscriptions.
      if(invoke.compareAndSet(false, true)) {
          this.target = target;
          mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, true, true).subscribe(mProjectConsumer));
        }
        
    }
}
