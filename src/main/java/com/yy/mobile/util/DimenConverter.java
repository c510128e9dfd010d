/*
 * Converts dp to pixels at the screen density with rounding, so 3dp at density 1.5 gives 5.
 */
package com.yy.mobile.util;

import android.content.Context;

public final class DimenConverter {
    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
