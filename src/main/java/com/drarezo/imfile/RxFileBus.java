package com.drarezo.imfile;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;

/**
 * Bus of the file SDK's events (IMFileEvent, copy results) for whoever observes them.
 */
public class RxFileBus {
    private static final RxFileBus INSTANCE = new RxFileBus();
    /**
     * Serialized, so events posted from several threads reach observers one at a time. A
     * PublishRelay keeps no event for observers that subscribe later.
     */
    private final Relay<Object> bus = PublishRelay.create().toSerialized();

    public static RxFileBus getDefault() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.accept(event);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        return bus.ofType(type);
    }
}
