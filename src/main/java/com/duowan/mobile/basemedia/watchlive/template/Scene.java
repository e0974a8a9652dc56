package com.duowan.mobile.basemedia.watchlive.template;

/** Scenes of the live room. */
public enum Scene {
    /**
     * The only value; ViewingRoomProcessor holds it, or null outside any scene.
     */
    ENTERTAINMENT
}
