/*
 * Loads the session list straight from the database off the main thread and hands it to the
 * builder's listener on the main thread. The query comes from the builder's filter type and aid
 * type, and each row is decorated before delivery. load(filterType) rewrites the shared builder,
 * so later reloads keep that filter.
 */
package com.drarezo.im.api.loader

import android.annotation.SuppressLint

import com.drarezo.im.api.manager.AndroidManager
import com.drarezo.im.api.manager.LogManager
import com.drarezo.im.api.model.IMSession
import com.drarezo.im.api.type.SessionFilterType
import com.drarezo.im.database.ImSQLiteOpenHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

open class SessionDirectUpdate(var builder: SessionLoader.Builder):BaseLoader{
    /**
     * Replaced on every load without disposing the earlier one, so release disposes only the most
     * recent load.
     */
    var disposable:Disposable?=null
    private fun loadList(): MutableList<IMSession> {
        val query=SessionQuery.createQuery(builder.filterType,builder.aidType)
        val list=ImSQLiteOpenHelper.getHelper().sessionDao.query(query)
        list.forEach {
            SessionQuery.decorate(it)
        }
        return list
    }
    @SuppressLint("CheckResult")
    override fun load() {
        disposable=Observable.fromCallable {
            return@fromCallable loadList()
        }.subscribeOn(builder.scheduler ?: AndroidManager.get().io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    builder.loaderListener.onFinished(0,it)
                },Consumer {
                    // Errors are only logged, and the listener is not told about them.
                    LogManager.get().d(it.message)
                })
    }

    override fun load(filterType: SessionFilterType) {
        // This is the same Builder instance that SessionLoader holds, so the new filter also
        // applies to later onStart reloads.
        builder.filterType=filterType
        load()
    }

    override fun release() {
        disposable?.dispose()
    }
}
