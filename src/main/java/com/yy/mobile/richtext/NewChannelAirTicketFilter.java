/*
 * Scans the text with the ChannelTicketFilter pattern and sets a ClickableSpan over each whole
 * ticket. A click hands the parsed top and sub channel ids to the listener given at construction.
 * release() drops that listener, so later clicks do nothing even if the span outlives its owner.
 */
package com.yy.mobile.richtext;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.regex.Matcher;

/** Makes each channel ticket (see ChannelTicketFilter) of the text clickable. */
public class NewChannelAirTicketFilter extends BaseRichTextFilter {

    public interface AirSpanClickListener {
        void onSpanClick(long topSid, long subSid);
    }

    private AirSpanClickListener mListener;

    public NewChannelAirTicketFilter(AirSpanClickListener listener) {
        mListener = listener;
    }

    public void release() {
        mListener = null;
    }

    @Override
    public void parseSpannable(Context context, Spannable spannable, int maxWidth) {
        // Matching runs on a String copy of the text, so setting spans inside the loop does not
        // disturb the matcher.
        Matcher m = ChannelTicketFilter.CHANNEL_TICKET.matcher(spannable.toString());
        while (m.find()) {
            final long topSid;
            final long subSid;
            try {
                topSid = Long.parseLong(m.group(1));
                subSid = m.group(2) == null ? 0 : Long.parseLong(m.group(2));
            } catch (NumberFormatException e) {
                continue; // an id past a long names no channel: the ticket stays plain text
            }
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (mListener != null) mListener.onSpanClick(topSid, subSid);
                }
            }, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
