/*
 * Passes bus events to a BigGiftEffectController after bindEvent. Chat-input switches, channel
 * joins and channel leaves come from the default RxBus through projectEventConsume. Paid-gift
 * broadcasts, level gifts and queue executions come from the bus named "plugin_pluginunionlive"
 * through pluginEventConsume. Both methods drop every event while the proxy's invoke flag is
 * false. Each instanceof check stands alone rather than as an else-if, so every event is tested
 * against every type.
 */
package com.yy.mobile.ui.gift;

import com.duowan.mobile.entlive.events.IGiftClient_onPaidGiftSendBroadcast_EventArgs;
import com.duowan.mobile.entlive.events.IQueueClient_onExecute_EventArgs;
import com.duowan.mobile.entlive.events.LevelGift_EventArgs;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs;

public class BigGiftEffectController$$EventBinder extends EventProxy<BigGiftEffectController> {
  public void projectEventConsume(Object event) {
    if (!invoke.get()) return;
      if (event instanceof IChatEmotionClient_onChatInputSwitch_EventArgs) {
          ((BigGiftEffectController) target).onChatInputSwitch((IChatEmotionClient_onChatInputSwitch_EventArgs)event);
       }
      if (event instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
          ((BigGiftEffectController) target).onJoinChannelSuccess((IChannelLinkClient_onJoinChannelSuccess_EventArgs)event);
       }
      if (event instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs) {
          ((BigGiftEffectController) target).leaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs)event);
       }
  }
  /**
   * Handles the three plugin-bus types behind the same invoke guard as the project-bus method.
   */
  public void pluginEventConsume(Object event) {
    if (!invoke.get()) return;
      if (event instanceof IGiftClient_onPaidGiftSendBroadcast_EventArgs) {
          ((BigGiftEffectController) target).onPaidGiftSendBroadcast((IGiftClient_onPaidGiftSendBroadcast_EventArgs)event);
       }
      if (event instanceof LevelGift_EventArgs) {
          ((BigGiftEffectController) target).onLevelGiftBroadCast((LevelGift_EventArgs)event);
       }
      if (event instanceof IQueueClient_onExecute_EventArgs) {
          ((BigGiftEffectController) target).onExecute((IQueueClient_onExecute_EventArgs)event);
       }
  }
  @Override
  public void bindEvent(BigGiftEffectController target) {
      // compareAndSet lets only the first bind while the flag is false store the target and
      // subscribe. Later calls change nothing, so subscriptions are not doubled.
      if(invoke.compareAndSet(false, true)) {
          this.target = target;
          // Each Disposable goes into mSniperDisposableList, so the proxy holds every subscription
          // it made.
          mSniperDisposableList.add(RxBus.getDefault().register(IChatEmotionClient_onChatInputSwitch_EventArgs.class, true, true).subscribe(mProjectConsumer));
          mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, true, true).subscribe(mProjectConsumer));
          mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class, true, true).subscribe(mProjectConsumer));
        // The plugin bus is looked up by name. If it is absent or not an RxBus, the three plugin
        // events are never subscribed and the controller receives only project-bus events.
        if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
          mSniperDisposableList.add(((RxBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(IGiftClient_onPaidGiftSendBroadcast_EventArgs.class, true, true).subscribe(mPluginConsumer));
          mSniperDisposableList.add(((RxBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(LevelGift_EventArgs.class, true, true).subscribe(mPluginConsumer));
          mSniperDisposableList.add(((RxBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(IQueueClient_onExecute_EventArgs.class, true, true).subscribe(mPluginConsumer));
        }
        }
        
    }
}
