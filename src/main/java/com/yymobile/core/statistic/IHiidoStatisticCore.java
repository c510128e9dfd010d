/*
 * Sends an event statistic for a user, event id and label, with optional extra properties.
 */
package com.yymobile.core.statistic;

import com.yy.hiidostatis.defs.obj.Property;

public interface IHiidoStatisticCore {
    void sendEventStatistic(long uid, String eventId, String label);

    void sendEventStatistic(long uid, String eventId, String label, Property property);
}
