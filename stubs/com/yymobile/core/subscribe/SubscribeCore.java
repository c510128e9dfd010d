// Stand-in for the subscription server, which is not rebuilt: each request is logged.
package com.yymobile.core.subscribe;

import android.util.Log;

public class SubscribeCore implements ISubscribeCore {
    public static final String TAG = "SubscribeCore";

    @Override
    public void unSubscribe(long uid) {
        Log.i(TAG, "unSubscribe uid=" + uid);
    }
}
