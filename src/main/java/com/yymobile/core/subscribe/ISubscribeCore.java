package com.yymobile.core.subscribe;

public interface ISubscribeCore {
    /** Stops following the anchor with this uid. */
    void unSubscribe(long uid);
}
