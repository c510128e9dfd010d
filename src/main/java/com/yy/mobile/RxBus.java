package com.yy.mobile;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * An event bus on RxJava. Events reach the subscribers synchronously, on the posting thread.
 */
public class RxBus {
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    /** The events of one type; delivery is synchronous whatever the flags say. */
    public <T> Observable<T> register(Class<T> eventType, boolean sync, boolean mainThread) {
        return mBus.ofType(eventType);
    }

    public void post(Object event) {
        mBus.onNext(event);
    }
}
