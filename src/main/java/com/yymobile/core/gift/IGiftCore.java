package com.yymobile.core.gift;

/** Gift sending. */
public interface IGiftCore {

    /**
     * Declares no methods; only its type is passed to setGiftInterceptor.
     */
    interface GiftInterceptor {
    }

    void setGiftInterceptor(GiftInterceptor interceptor);

    /** Sends the last sent gift again. */
    void sendLastGift();
}
