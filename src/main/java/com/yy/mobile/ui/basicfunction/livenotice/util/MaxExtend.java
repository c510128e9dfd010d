/*
 * Rounds a decimal string with BigDecimal; for example, "1.25" at scale 1 half-up gives "1.3".
 */
package com.yy.mobile.ui.basicfunction.livenotice.util;

import java.math.BigDecimal;

public final class MaxExtend {
    public static String round(String value, int scale, int roundingMode) {
        return new BigDecimal(value).setScale(scale, roundingMode).toPlainString();
    }
}
