/*
 * Builds a spannable chat line by running two sets of filters in order, each with maxWidth 0.
 * First come the filters of the requested features that have been registered, of which init
 * registers only CHANNELAIRTICKET. Then come all the added extra filters. dispose() releases the
 * air-ticket listener and empties both collections, so later calls return plain text until init
 * runs again.
 */
package com.yy.mobile.richtext;

import android.content.Context;
import android.text.SpannableStringBuilder;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Rich text of the public chat: the filters of the asked features, then the added filters. */
public class NewChannelTextManager {

    private final Map<RichTextManager.Feature, BaseRichTextFilter> mFeatureFilters = new ConcurrentHashMap<>();
    private final List<BaseRichTextFilter> mExtraFilters = new CopyOnWriteArrayList<>();

    public void init(NewChannelAirTicketFilter.AirSpanClickListener listener) {
        mFeatureFilters.put(RichTextManager.Feature.CHANNELAIRTICKET, new NewChannelAirTicketFilter(listener));
    }

    public void addFilterFeature(BaseRichTextFilter filter) {
        // Not deduplicated: a filter added twice runs twice on each line.
        mExtraFilters.add(filter);
    }

    public void dispose() {
        BaseRichTextFilter air = mFeatureFilters.get(RichTextManager.Feature.CHANNELAIRTICKET);
        if (air != null) ((NewChannelAirTicketFilter) air).release();
        mFeatureFilters.clear();
        mExtraFilters.clear();
    }

    public SpannableStringBuilder getSpannableString(Context context, String text, List<RichTextManager.Feature> features) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        for (RichTextManager.Feature feature : features) {
            BaseRichTextFilter filter = mFeatureFilters.get(feature);
            // A feature with no registered filter is skipped. For example, [EMOTICON,
            // CHANNELAIRTICKET] after init runs only the air-ticket filter.
            if (filter != null) filter.parseSpannable(context, ssb, 0);
        }
        for (BaseRichTextFilter filter : mExtraFilters) {
            filter.parseSpannable(context, ssb, 0);
        }
        return ssb;
    }
}
