/*
 * Routes events through a single serialized PublishSubject; subscribers filter it by type and see
 * only events posted after they subscribe. A concurrent map keeps the latest sticky event per
 * exact runtime class, and sticky subscriptions merge that stored event with later live ones. All
 * access goes through the lazily created instance returned by default.
 */
package com.drarezo.util

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap

class RxBus private constructor() : Serializable {
    private val mBus: Subject<Any> = PublishSubject.create<Any>().toSerialized()
    private val mStickyEventMap: MutableMap<Class<*>, Any> = ConcurrentHashMap()

    fun post(event: Any) {
        mBus.onNext(event)
    }

    fun <T : Any> toObservable(eventType: Class<T>): Observable<T> {
        return mBus.ofType(eventType)
    }

    fun hasObservers(): Boolean {
        return mBus.hasObservers()
    }

    fun postSticky(event: Any) {
        // The key is the event's exact runtime class, so a lookup by a supertype will not find it.
        synchronized(mStickyEventMap) { mStickyEventMap[event.javaClass] = event }
        post(event)
    }

    fun <T : Any> toObservableSticky(eventType: Class<T>): Observable<T> {
        synchronized(mStickyEventMap) {
            val observable = mBus.ofType(eventType)
            val event = mStickyEventMap[eventType]
            return if (event == null) observable
            else observable.mergeWith(Observable.just(eventType.cast(event)))
        }
    }

    fun <T : Any> getStickyEvent(eventType: Class<T>): T {
        // When nothing is stored for the type, cast returns null and the !! throws
        // NullPointerException; removeStickyEvent behaves the same way.
        synchronized(mStickyEventMap) { return eventType.cast(mStickyEventMap[eventType])!! }
    }

    fun <T : Any> removeStickyEvent(eventType: Class<T>): T {
        synchronized(mStickyEventMap) {
            return eventType.cast(mStickyEventMap.remove(eventType))!!
        }
    }

    fun removeAllStickyEvents() {
        synchronized(mStickyEventMap) { mStickyEventMap.clear() }
    }

    private object Inner {
        val rxBus = RxBus()
    }

    companion object {
        val default: RxBus
            get() = Inner.rxBus
    }
}
