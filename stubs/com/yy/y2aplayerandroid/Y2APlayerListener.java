/* Stand-in for the listener interface of the y2a animation renderer (YY's y2a player library). */
package com.yy.y2aplayerandroid;

public interface Y2APlayerListener {
    /** 0 = loaded. */
    void onLoaded(int code);

    /** 0 = playing. */
    void onPlayed(int code);

    void onStopped();

    void onDestroyed();
}
