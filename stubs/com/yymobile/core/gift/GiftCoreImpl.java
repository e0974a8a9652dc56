/* Stand-in for the host's gift core, whose gift sending goes to YY's servers: records the calls it gets. */
package com.yymobile.core.gift;

public class GiftCoreImpl implements IGiftCore {

    private GiftInterceptor mInterceptor;
    private int mSendLastGiftCount;

    @Override
    public void setGiftInterceptor(GiftInterceptor interceptor) {
        mInterceptor = interceptor;
    }

    public GiftInterceptor getGiftInterceptor() {
        return mInterceptor;
    }

    @Override
    public void sendLastGift() {
        mSendLastGiftCount++;
    }

    public int getSendLastGiftCount() {
        return mSendLastGiftCount;
    }
}
