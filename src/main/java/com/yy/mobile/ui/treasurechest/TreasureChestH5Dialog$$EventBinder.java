/*
 * Binds a TreasureChestH5Dialog to close-act-window events: bindEvent subscribes on RxBus once,
 * and projectEventConsume passes each such event to the dialog.
 */
package com.yy.mobile.ui.treasurechest;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IWebViewClient_closeActWindow_EventArgs;

public class TreasureChestH5Dialog$$EventBinder extends EventProxy<TreasureChestH5Dialog> {
  public void projectEventConsume(Object event) {
    // Events that arrive before bindEvent has run are dropped.
    if (!invoke.get()) return;
      if (event instanceof IWebViewClient_closeActWindow_EventArgs) {
          ((TreasureChestH5Dialog) target).recieveCloseActWindow((IWebViewClient_closeActWindow_EventArgs)event);
       }
  }
  public void pluginEventConsume(Object event) {
  }
  @Override
  public void bindEvent(TreasureChestH5Dialog target) {
      // compareAndSet makes later bindEvent calls no-ops, so only one subscription is ever added.
      if(invoke.compareAndSet(false, true)) {
          this.target = target;
          mSniperDisposableList.add(RxBus.getDefault().register(IWebViewClient_closeActWindow_EventArgs.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
