package com.yy.mobile.ui.utils;

import android.content.Context;

public final class DimensUtils {
    /** Pixels to sp, the unit of TextView.setTextSize(float). */
    public static float pixel2sp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
