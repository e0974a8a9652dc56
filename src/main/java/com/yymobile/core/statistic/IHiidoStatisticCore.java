/*
 * Declares two sendEventStatistic overloads taking a uid, an event id and a label, one of which
 * also takes a Property.
 */
package com.yymobile.core.statistic;

import com.yy.hiidostatis.defs.obj.Property;

/** Reports statistics events (Hiido). */
public interface IHiidoStatisticCore {

    void sendEventStatistic(long uid, String eventId, String label, Property property);

    void sendEventStatistic(long uid, String eventId, String label);
}
