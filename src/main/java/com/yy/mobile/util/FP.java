/*
 * Treats null and zero length as empty, for text and for collections alike.
 */
package com.yy.mobile.util;

import java.util.Collection;

public final class FP {
    public static boolean empty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean empty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
