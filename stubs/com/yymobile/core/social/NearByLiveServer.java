// Stand-in for the nearby-live server, which is not rebuilt: each request is logged.
package com.yymobile.core.social;

import android.util.Log;

public final class NearByLiveServer {
    public static final String TAG = "NearByLiveServer";

    public static void requestNearByLive(String location, int page) {
        Log.i(TAG, "requestNearByLive location=" + location + " page=" + page);
    }
}
