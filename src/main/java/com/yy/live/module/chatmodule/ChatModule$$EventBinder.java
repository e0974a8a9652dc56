/*
 * Connects a ChatModule to four event classes on the default RxBus. bindEvent subscribes one
 * stream per class, and all four feed mProjectConsumer. projectEventConsume then turns each
 * arriving event into a call of the matching ChatModule method. For example, a posted
 * IChannelLinkClient_onJoinChannelSuccess_EventArgs passes only its own ofType stream and ends in
 * onJoinChannelSuccess.
 */
package com.yy.live.module.chatmodule;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IEntIdentityClient_nobleChatSendResult_EventArgs;
import com.yy.mobile.plugin.main.events.IEntIdentityClient_onNobleChatMsgBcForCommonChat_EventArgs;
import com.yy.mobile.plugin.main.events.IEntIdentityClient_onNobleChatMsgBcForVideo_EventArgs;

public class ChatModule$$EventBinder extends EventProxy<ChatModule> {
  public void projectEventConsume(Object event) {
    // Drops events once unBindEvent has cleared invoke.
    if (!invoke.get()) return;
      // These are separate ifs, not else-if, so an event matching several checks would call each
      // matching handler.
      if (event instanceof IEntIdentityClient_onNobleChatMsgBcForVideo_EventArgs) {
          ((ChatModule) target).onNobleChatMsgBcForVideo((IEntIdentityClient_onNobleChatMsgBcForVideo_EventArgs)event);
       }
      if (event instanceof IEntIdentityClient_onNobleChatMsgBcForCommonChat_EventArgs) {
          ((ChatModule) target).onNobleChatMsgBcForCommonChat((IEntIdentityClient_onNobleChatMsgBcForCommonChat_EventArgs)event);
       }
      if (event instanceof IEntIdentityClient_nobleChatSendResult_EventArgs) {
          ((ChatModule) target).nobleChatSendResult((IEntIdentityClient_nobleChatSendResult_EventArgs)event);
       }
      if (event instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
          ((ChatModule) target).onJoinChannelSuccess((IChannelLinkClient_onJoinChannelSuccess_EventArgs)event);
       }
  }
  @Override
  public void bindEvent(ChatModule target) {
      // Only the first bind while unbound subscribes; a second subscription would double every
      // delivery.
      if(invoke.compareAndSet(false, true)) {
          this.target = target;
          // The two flags change nothing in RxBus.register, and each Disposable is kept for
          // unBindEvent.
          mSniperDisposableList.add(RxBus.getDefault().register(IEntIdentityClient_onNobleChatMsgBcForVideo_EventArgs.class, true, true).subscribe(mProjectConsumer));
          mSniperDisposableList.add(RxBus.getDefault().register(IEntIdentityClient_onNobleChatMsgBcForCommonChat_EventArgs.class, true, true).subscribe(mProjectConsumer));
          mSniperDisposableList.add(RxBus.getDefault().register(IEntIdentityClient_nobleChatSendResult_EventArgs.class, true, true).subscribe(mProjectConsumer));
          mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
