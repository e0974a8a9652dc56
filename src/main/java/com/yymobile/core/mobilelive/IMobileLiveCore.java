package com.yymobile.core.mobilelive;

/** Mobile live service. */
public interface IMobileLiveCore {
    /**
     * Reached via getCore, which is null when no implementation is registered.
     */
    boolean isLoginUserMobileLive();
}
