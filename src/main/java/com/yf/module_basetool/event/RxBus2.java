package com.yf.module_basetool.event;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app's event bus: a receiver subscribes to the events of a type, a sender posts them.
 */
public class RxBus2 {

    private static final RxBus2 DEFAULT = new RxBus2();
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    public static RxBus2 getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        return mBus.ofType(type);
    }
}
