/*
 * Signal-only RxJava Observable: notifyChange tells the subscribed observer that something
 * changed, with no data attached, until the subscription is disposed.
 */
package com.drarezo.im.api.loader

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.concurrent.atomic.AtomicBoolean

open class SessionNotifyObservable :Observable<Any>(){
    private lateinit var listener:Listener
    private class Listener(var observer: Observer<in Any>?):Disposable{
        private val unsubscribed=AtomicBoolean(false)
        override fun isDisposed(): Boolean {
            return unsubscribed.get()
        }

        override fun dispose() {
            unsubscribed.compareAndSet(false,true)

        }

        fun onAction(){
            if(!isDisposed){
                // The emitted item is the Listener itself and carries no details of the change.
                observer?.onNext(this)
            }
        }


    }

    override fun subscribeActual(observer: Observer<in Any>?) {
        // Each subscription replaces the previous Listener, so only the newest observer is
        // notified.
        listener=Listener(observer)
        observer?.onSubscribe(listener)

    }

    fun notifyChange(){
        listener.onAction()
    }
}
