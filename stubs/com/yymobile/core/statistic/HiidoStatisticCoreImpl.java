/*
 * Stand-in for the Hiido statistics SDK, which reports events to YY's statistics servers:
 * records each event sent instead.
 */
package com.yymobile.core.statistic;

import com.yy.hiidostatis.defs.obj.Property;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HiidoStatisticCoreImpl implements IHiidoStatisticCore {

    /** An event as it was sent (property null when none). */
    public static class Event {
        public final long uid;
        public final String eventId;
        public final String label;
        public final Property property;

        Event(long uid, String eventId, String label, Property property) {
            this.uid = uid;
            this.eventId = eventId;
            this.label = label;
            this.property = property;
        }
    }

    private final List<Event> events = new CopyOnWriteArrayList<>();

    @Override
    public void sendEventStatistic(long uid, String eventId, String label, Property property) {
        events.add(new Event(uid, eventId, label, property));
    }

    @Override
    public void sendEventStatistic(long uid, String eventId, String label) {
        events.add(new Event(uid, eventId, label, null));
    }

    public List<Event> getEvents() {
        return events;
    }
}
