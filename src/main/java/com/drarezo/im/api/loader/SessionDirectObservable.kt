/*
 * Custom RxJava Observable that lets code push a filter type and an aid type to its subscriber.
 * Subscribing wraps the observer in a Listener that is also its Disposable. notifyChange builds a
 * LoaderInfo and passes it through that Listener, which drops it once disposed.
 */
package com.drarezo.im.api.loader

import com.drarezo.im.api.type.SessionFilterType

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.concurrent.atomic.AtomicBoolean

@Deprecated("")
class SessionDirectObservable :Observable<SessionDirectObservable.LoaderInfo>(){
    /**
     * Each subscription overwrites this, so only the latest observer gets changes; notifyChange
     * fails before any subscription because this is still uninitialized.
     */
    private lateinit var listener:Listener
    class LoaderInfo(var filterType: SessionFilterType,var aidType:Int)
    private class Listener(var observer: Observer<in LoaderInfo>?):Disposable{
        private val unsubscribed=AtomicBoolean(false)
        override fun isDisposed(): Boolean {
            return unsubscribed.get()
        }

        override fun dispose() {
            // Only sets the flag: no onComplete is sent, and later onAction calls just skip
            // onNext.
            unsubscribed.compareAndSet(false,true)
        }

        fun onAction(loaderInfo: LoaderInfo){
            if(!isDisposed){
                observer?.onNext(loaderInfo)
            }
        }


    }

    override fun subscribeActual(observer: Observer<in LoaderInfo>?) {
        listener=Listener(observer)
        observer?.onSubscribe(listener)
    }

    fun notifyChange(filterType: SessionFilterType,aidType:Int){
        listener.onAction(LoaderInfo(filterType,aidType))
    }
}
