// Stand-in for the maker's event-binding library: a class whose bus events are bound and unbound.
package com.yy.android.sniper.api.event;

public interface EventCompat {
    void onEventBind();

    void onEventUnBind();
}
