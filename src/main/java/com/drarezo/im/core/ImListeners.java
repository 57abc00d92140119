/*
 * Keeps a process-wide registry of IM listeners, grouped by the name of the first interface each
 * listener's class declares, and dispatches events to them. Builder picks a group with flowable,
 * sets main or io delivery with ui or io, and then subscribe passes each listener to a consumer on
 * that scheduler. A new UserListener or UnreadListener at once receives the current access or
 * unread total. startHeartBeatListener sends each HeartBeatListener the gap since its previous
 * call.
 */
package com.drarezo.im.core;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.HeartBeatListener;
import com.drarezo.im.api.listener.ImListener;
import com.drarezo.im.api.listener.UnreadListener;
import com.drarezo.im.api.listener.UserListener;
import com.drarezo.im.api.manager.AndroidManager;
import com.drarezo.im.api.manager.IMTime;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.utils.ImTextUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ImListeners {

    private static ImListeners instance;

    /**
     * Lists keep insertion order and may hold one listener twice, since register never checks for
     * duplicates.
     */
    private HashMap<String, List<ImListener>> listenerMap = new HashMap<>();

    private long lastHeartBeatTime;

    private ImListeners() {
    }

    public static ImListeners getInstance() {
        if (instance == null) {
            instance = new ImListeners();
        }
        return instance;
    }

    @Deprecated
    public List<ImListener> getList() {
        List<ImListener> listeners = new ArrayList<>();
        for (List<ImListener> value : listenerMap.values()) {
            if (value != null && !value.isEmpty()) {
                listeners.addAll(value);
            }
        }
        return listeners;
    }

    private List<ImListener> getListFromMap(String key) {
        // A miss stores a fresh empty list, so a lookup for an unregistered type still adds an
        // entry.
        List<ImListener> list = listenerMap.get(key);
        if (list == null) {
            list = new ArrayList<>();
            listenerMap.put(key, list);
        }
        return list;
    }

    public void clear() {
        listenerMap.clear();
    }

    public List<ImListener> getList(Class c) {
        // Returns the stored list itself, not a copy.
        return getListFromMap(c.getName());
    }

    public void register(ImListener imListener) {
        try {
            // Only the first directly declared interface counts; a class declaring none throws
            // here, and the catch logs it without registering it.
            String key = imListener.getClass().getInterfaces()[0].getName();
            List<ImListener> list = getListFromMap(key);
            list.add(imListener);
            if (ImTextUtils.equals(key, UserListener.class.getName()) &&
                    MIMClient.getAccess() != null) {
                // doOnNext comes before observeOn, so refreshAccess executes synchronously on the
                // registering thread.
                Observable.just(MIMClient.getAccess())
                        .doOnNext(((UserListener) imListener)::refreshAccess)
                        .observeOn(AndroidManager.get().mainScheduler())
                        .subscribe();
            }
            // An unread listener registered after the sessions were loaded hears the current total at once.
            if (ImTextUtils.equals(key, UnreadListener.class.getName())) {
                Observable.fromCallable(() -> SessionManager.get().getAllUnread(0))
                        .subscribeOn(AndroidManager.get().io())
                        .observeOn(AndroidManager.get().mainScheduler())
                        .subscribe(((UnreadListener) imListener)::change, t -> LogManager.get().e(t.getMessage()));
            }
        } catch (Exception e) {
            LogManager.get().e(e);
        }
    }

    public void unregister(ImListener imListener) {
        try {
            // Removes every entry equal to the listener, so one registered twice is fully removed.
            for (Iterator<ImListener> iterator = getListFromMap(imListener.getClass().getInterfaces()[0].getName()).iterator(); iterator.hasNext(); ) {
                ImListener listener = iterator.next();
                if (listener != null && listener.equals(imListener)) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            LogManager.get().e(e);
        }
    }

    public static ImListeners.Builder<ImListener> builder() {
        // flowable must be called before subscribe, which uses the stream flowable builds.
        return new Builder();
    }


    public void startHeartBeatListener() {
        long now = IMTime.currentTimeMillis();
        if (lastHeartBeatTime == 0) {
            lastHeartBeatTime = now;
        }

        // The first call gives 0; later, calls at 1000 and 31000 ms give 30000. Gaps beyond
        // Integer.MAX_VALUE ms wrap in the int cast.
        int dt = (int) (now - lastHeartBeatTime);
        lastHeartBeatTime = now;

        ImListeners.builder()
                .flowable(HeartBeatListener.class)
                .ui()
                .subscribe((listener) -> ((HeartBeatListener) listener).beat(dt));
    }

    public static class Builder<T extends ImListener> {
        private Flowable<ImListener> flowable;
        /**
         * Main-thread delivery is the default.
         */
        private boolean isMainThread = true;

        private Builder() {
        }

        @SuppressWarnings("unchecked")
        public <X extends ImListener> ImListeners.Builder<X> flowable(Class<X> clazz) {
            // The group is read when subscribe runs; the filter drops nulls and entries whose
            // first interface differs from clazz.
            flowable = Flowable.fromIterable(ImListeners.getInstance().getList(clazz))
                    .filter(listener -> listener != null &&
                            ImTextUtils.equals(clazz.getName(), listener.getClass().getInterfaces()[0].getName()));
            return (ImListeners.Builder<X>) this;
        }

        public ImListeners.Builder<T> ui() {
            isMainThread = true;
            return this;
        }

        public ImListeners.Builder<T> io() {
            isMainThread = false;
            return this;
        }

        public void subscribe(Consumer<? super T> consumer) {
            // The group is walked on the calling thread, and each listener gets its own
            // Observable, so a failing consumer is logged by message and the rest still run.
            flowable.subscribe((listener -> executeSubConsumer(listener, consumer)));
        }

        @SuppressWarnings("unchecked")
        private void executeSubConsumer(ImListener listener, Consumer<? super T> consumer) {
            Observable.just((T) listener)
                    .observeOn(isMainThread ? AndroidManager.get().mainScheduler() : AndroidManager.get().io())
                    .subscribe(consumer, (t) -> LogManager.get().e(t.getMessage()));
        }
    }

}
