/*
 * Custom RxJava Observable that forwards a cursor loader and its latest cursor to the subscribed
 * observer. notifyChange wraps both in a LoaderInfo and passes it through the Listener, which is
 * also the observer's Disposable and stops forwarding once disposed.
 */
package com.drarezo.im.api.loader

import android.support.v4.content.Loader

import com.tencent.wcdb.Cursor

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.concurrent.atomic.AtomicBoolean

class SessionLoaderObservable :Observable<SessionLoaderObservable.LoaderInfo>(){
    /**
     * Only the latest subscription is kept, and notifyChange fails before any subscription because
     * this is still uninitialized.
     */
    private lateinit var listener:Listener
    class LoaderInfo(var loader:Loader<Cursor>,var data:Cursor?)
    private class Listener(var observer: Observer<in LoaderInfo>?):Disposable{
        private val unsubscribed=AtomicBoolean(false)
        override fun isDisposed(): Boolean {
            return unsubscribed.get()
        }

        override fun dispose() {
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

    fun notifyChange(loader: Loader<Cursor>,data: Cursor?){
        listener.onAction(LoaderInfo(loader,data))
    }
}
