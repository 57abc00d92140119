/*
 * Provides the threading transformer every Repository call applies.
 */
package com.lemon.live.http;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxJavaUtil {

    /**
     * 线程调度在io线程
     * 且结果在主线程
     * 必须在io线程发射事件
     */
    public static <T> ObservableTransformer<T, T> schedulerIoToMainThread() {
        // Subscribing on io puts the blocking network call on the IO pool; observeOn moves results
        // to the main thread for UI updates.
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
