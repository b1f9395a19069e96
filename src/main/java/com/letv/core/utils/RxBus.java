package com.letv.core.utils;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * The app's event bus: whatever is sent reaches every subscriber of toObserverable().
 */
public class RxBus {
    private static final RxBus sInstance = new RxBus();

    private final Subject<Object, Object> mBus = new SerializedSubject<Object, Object>(PublishSubject.create());

    public static RxBus getInstance() {
        return sInstance;
    }

    public void send(Object event) {
        mBus.onNext(event);
    }

    public Observable<Object> toObserverable() {
        return mBus.onBackpressureBuffer();
    }
}
