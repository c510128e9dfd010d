/*
 * Writes an error message to the Android log under the given tag.
 */
package com.yy.mobile.util.log;

import android.util.Log;

public final class MLog {
    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
