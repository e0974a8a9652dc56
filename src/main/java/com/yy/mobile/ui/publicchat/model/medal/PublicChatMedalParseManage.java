/*
 * Overlays medal icons on a chat message's header text. For each registered medal type, in the
 * order initModelType adds them, parseSpannable reads that type's entries from
 * message.medalEntryList and lets the subclass hook adjust the builder. It then covers the first
 * occurrence of each medal's note with an image span. parseSpannable draws nothing until
 * initModelType has run, and every medal gets the same xunzhang_default_bitmap icon.
 */
package com.yy.mobile.ui.publicchat.model.medal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.medal.MedalBaseEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Draws the medals of a chat message as icons over their notes in the message header. */
public abstract class PublicChatMedalParseManage {

    public static final int MEDAL_NOBLE = 1;
    public static final int MEDAL_TRUE_LOVE = 2;

    private final List<Integer> mModelTypes = new ArrayList<>();

    /** Hook before a medal is drawn; may take the medal's note out of ssb. */
    protected abstract SpannableStringBuilder onPreCommonModeParse(SpannableStringBuilder ssb, ChannelMessage message, MedalBaseEntry medal);

    /** Registers the medal types drawn, in header order. */
    public void initModelType() {
        // Clearing first stops a repeated call from registering each type twice, which would stack
        // a second span on every note.
        mModelTypes.clear();
        mModelTypes.add(MEDAL_NOBLE);
        mModelTypes.add(MEDAL_TRUE_LOVE);
    }

    public SpannableStringBuilder parseSpannable(Context context, ChannelMessage message, SpannableStringBuilder ssb) {
        for (int type : mModelTypes) {
            Object entries = message.medalEntryList.get(type);
            // Types with no entry (null) or a non-Map value are skipped.
            if (!(entries instanceof Map)) continue;
            for (Object medal : ((Map<?, ?>) entries).values()) {
                if (!(medal instanceof MedalBaseEntry)) continue;
                // ssb is reassigned because the hook returns the builder to use; the note is
                // searched only afterwards, so the span lands on the text as the hook left it.
                ssb = onPreCommonModeParse(ssb, message, (MedalBaseEntry) medal);
                String note = ((MedalBaseEntry) medal).getNote();
                // Only the first match is used: with header "[VIP] Tom: hi" and note "[VIP]",
                // start is 0 and the span covers 0 to 5, while an empty or null note gives -1 and
                // is skipped.
                int start = TextUtils.isEmpty(note) ? -1 : ssb.toString().indexOf(note);
                if (start < 0) continue;
                // Each call gives a fresh mutated drawable, so setting bounds here leaves other
                // spans' icons untouched.
                Drawable icon = LiveRoomLoadDrawableWrapper.INSTANCE.getDrawableWithCache(context, R.drawable.xunzhang_default_bitmap);
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                ssb.setSpan(new CustomImageSpan(icon, 2.0F), start, start + note.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ssb;
    }
}
