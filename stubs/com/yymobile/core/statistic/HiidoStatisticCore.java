// Stand-in for the analytics service, which is not rebuilt: each event is logged, not sent.
package com.yymobile.core.statistic;

import android.util.Log;

import com.yy.hiidostatis.defs.obj.Property;

public class HiidoStatisticCore implements IHiidoStatisticCore {
    public static final String TAG = "HiidoStatistic";

    @Override
    public void sendEventStatistic(long uid, String eventId, String label) {
        sendEventStatistic(uid, eventId, label, null);
    }

    @Override
    public void sendEventStatistic(long uid, String eventId, String label, Property property) {
        Log.i(TAG, "uid=" + uid + " event=" + eventId + "/" + label + " property=" + property);
    }
}
