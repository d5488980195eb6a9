// Stand-in for IBus (com.xiaochao.lcrapiddeveloplibrary), not served by Maven: only the members this app calls.
package com.xiaochao.lcrapiddeveloplibrary.event;

import rx.Observable;

/**
 * An event bus: post() delivers to every toObservable() stream of a matching type.
 */
public interface IBus {
    void register(Object object);

    void unregister(Object object);

    void post(IEvent event);

    <T extends IEvent> Observable<T> toObservable(Class<T> eventType);

    interface IEvent {
        int getTag();
    }
}
