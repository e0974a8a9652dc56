package com.yymobile.core.cavalier;

/**
 * A core interface; getCore returns null for it until an implementation is registered.
 */
public interface ICavalierCore {

    /** Reports this device's id to the server. */
    void reportDeviceId();
}
