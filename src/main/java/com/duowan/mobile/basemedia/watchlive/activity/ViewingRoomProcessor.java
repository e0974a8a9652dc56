/*
 * Process-wide holder of the live room's current Scene, kept in one eagerly built singleton. The
 * field is volatile, so a scene set on one thread is seen by readers on other threads without
 * locking.
 */
package com.duowan.mobile.basemedia.watchlive.activity;

import com.duowan.mobile.basemedia.watchlive.template.Scene;

/** The viewing room's current scene (null while in none). */
public class ViewingRoomProcessor {
    private static final ViewingRoomProcessor INSTANCE = new ViewingRoomProcessor();

    private volatile Scene currentScene;

    public static ViewingRoomProcessor getInstance() {
        return INSTANCE;
    }

    public Scene getCurrentScene() {
        return currentScene;
    }

    public void setCurrentScene(Scene scene) {
        currentScene = scene;
    }
}
