// Stand-in for LCRapidDevelop's lifecycle binding (com.xiaochao.lcrapiddeveloplibrary), not served by Maven: only what XActivity/XFragment need.
package com.xiaochao.lcrapiddeveloplibrary.mvp;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;

import rx.subjects.BehaviorSubject;

/**
 * Lifecycle events of an XActivity/XFragment; bindToLifecycle() ends a stream at DESTROY.
 */
class LifecycleHelper {
    static final int CREATE = 0;
    static final int DESTROY = 1;

    private final BehaviorSubject<Integer> events = BehaviorSubject.create();

    void emit(int event) {
        events.onNext(event);
    }

    <T> LifecycleTransformer<T> bind() {
        return RxLifecycle.bindUntilEvent(events, DESTROY);
    }
}
