package com.yymobile.core.cavalier;

/** Task service: the user's tail light (a chat medal). */
public interface ITaskCore {

    void queryTaillightInfo(long uid);

    /**
     * Takes no uid, unlike queryTaillightInfo, which names the user it asks about.
     */
    void reSetTailLightInfo();
}
