// Stand-in for the maker's event-binding library: what a generated binder offers its target.
package com.yy.android.sniper.api.event;

public interface EventBinder<T> {
    void bindEvent(T target);

    void unBindEvent();
}
