/*
 * Base of a room module. init keeps the module context and its activity, which subclasses reach
 * through the fields, checkActivityValid and getChannelCore. The empty event hooks and the
 * orientation callback are for subclasses to fill.
 */
package com.yy.live.basic;

import android.support.v4.app.FragmentActivity;

import com.yy.live.basic.module.management.ELModuleContext;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.IChannelLinkCore;

/** Base of a live-room module: inited over an ELModuleContext, disposed when the room goes. */
public abstract class ELBasicModule {
    protected ELModuleContext mModuleContext;
    protected FragmentActivity mContext;

    public void init(ELModuleContext moduleContext, String bizExt) {
        mModuleContext = moduleContext;
        mContext = moduleContext.getActivity();
    }

    public abstract void onOrientationChanges(boolean isLand);

    public void onDispose() {
        mModuleContext = null;
    }

    public void onEventBind() {
    }

    public void onEventUnBind() {
    }

    protected boolean checkActivityValid() {
        // False before init, and once the activity is finishing or destroyed.
        return mContext != null && !mContext.isFinishing() && !mContext.isDestroyed();
    }

    protected IChannelLinkCore getChannelCore() {
        return ICoreManagerBase.getChannelLinkCore();
    }
}
