/*
 * Keeps a process-wide singleton list of rich-text filters that holds at most one filter per
 * concrete class. It also defines the Feature enum that other classes use to name kinds of filter.
 */
package com.yy.mobile.richtext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The rich-text filters of the live room's chat (one per filter class). */
public class RichTextManager {

    public enum Feature {
        EMOTICON, CHANNELAIRTICKET, GROUPTICKET, NOBLEEMOTION, NOBLEGIFEMOTION
    }

    private static final RichTextManager INSTANCE = new RichTextManager();

    private final List<BaseRichTextFilter> filters = new CopyOnWriteArrayList<>();

    public static RichTextManager getInstance() {
        return INSTANCE;
    }

    public void addFilterFeature(BaseRichTextFilter filter) {
        for (BaseRichTextFilter f : filters) {
            // The comparison is on the exact class, so an instance of a subclass counts as a
            // different class and is added alongside its parent's filter.
            if (f.getClass() == filter.getClass()) {
                return;
            }
        }
        filters.add(filter);
    }

    public List<BaseRichTextFilter> getFilters() {
        return filters;
    }

    public static void release() {
        INSTANCE.filters.clear();
    }
}
