// Stand-in for BusProvider (com.xiaochao.lcrapiddeveloplibrary), not served by Maven: only the members this app calls.
package com.xiaochao.lcrapiddeveloplibrary.event;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * The app-wide IBus, an RxJava subject. Events are delivered on the posting thread; posts made
 * before a stream is subscribed are not replayed. register/unregister keep no state (the streams
 * are the subscriptions).
 */
public class BusProvider {
    private static final IBus BUS = new IBus() {
        private final Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());

        @Override
        public void register(Object object) {
        }

        @Override
        public void unregister(Object object) {
        }

        @Override
        public void post(IEvent event) {
            subject.onNext(event);
        }

        @Override
        public <T extends IEvent> Observable<T> toObservable(Class<T> eventType) {
            return subject.ofType(eventType);
        }
    };

    public static IBus getBus() {
        return BUS;
    }
}
