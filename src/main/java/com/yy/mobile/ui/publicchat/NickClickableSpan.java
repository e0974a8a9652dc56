/*
 * A ClickableSpan for chat nicknames that paints its text in the given colour without underline; a
 * click only logs the uid and the other-channel flag.
 */
package com.yy.mobile.ui.publicchat;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.yy.mobile.util.log.MLog;

/** A chat nickname: coloured, not underlined, clickable. */
public class NickClickableSpan extends ClickableSpan {

    public final long uid;
    public final int color;
    public final boolean isOtherChannel;

    public NickClickableSpan(boolean clickable, long uid, String hdid, int color, boolean isOtherChannel) {
        this.uid = uid;
        this.color = color;
        this.isOtherChannel = isOtherChannel;
    }

    @Override
    public void onClick(View widget) {
        MLog.info("NickClickableSpan", "nick clicked: uid=" + uid + " otherChannel=" + isOtherChannel);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Overriding without calling super replaces ClickableSpan's default of link colour plus
        // underline each time the span's text is drawn.
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
