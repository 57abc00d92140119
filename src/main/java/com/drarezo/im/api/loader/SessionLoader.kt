/*
 * Ties a session-list loader to an Android lifecycle: build registers it as an observer, each
 * ON_START reloads, and ON_DESTROY removes it from ImSessionCore and releases the loader. The
 * Builder chooses between SessionCursorLoader and SessionDirectUpdate, and both share the same
 * Builder instance. prepare can preload the unfiltered list, which goes through onPrepare to the
 * first loader built afterwards.
 */
package com.drarezo.im.api.loader

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.support.v4.app.Fragment

import com.drarezo.im.api.listener.SessionLoaderListener
import com.drarezo.im.api.model.IMSession
import com.drarezo.im.api.type.SessionFilterType
import com.drarezo.im.core.ImSessionCore
import com.drarezo.im.database.IUserHelper

import io.reactivex.Scheduler

class SessionLoader private constructor(builder: Builder) : LifecycleObserver {
    private var loader: BaseLoader? = null
    var builder:Builder= builder

    class Builder {
        /**
         * Must be set before build when a preloaded list exists, because the constructor calls
         * onPrepare on it.
         */
        lateinit var loaderListener: SessionLoaderListener
        lateinit var filterType: SessionFilterType
        var aidType:Int=0

         /**
          * When null, SessionDirectUpdate falls back to the io scheduler from AndroidManager.
          */
         var scheduler:Scheduler?=null
        var cursorLoaderMode: Boolean = false
         lateinit var fragment: Fragment

        fun filterType(filterType: SessionFilterType): Builder {
            this.filterType = filterType
            return this
        }

        fun listener(loaderListener: SessionLoaderListener): Builder {
            this.loaderListener = loaderListener
            return this
        }

        fun aidType(aidType:Int): Builder {
            this.aidType= aidType
            return this
        }
        fun scheduler(scheduler: Scheduler?):Builder{
            this.scheduler=scheduler
            return this
        }
        fun useCursorLoader(fragment: Fragment): Builder {
            cursorLoaderMode = true
            this.fragment = fragment
            return this
        }

        /**
         * Adding the observer replays lifecycle events up to the current state, so an already
         * started lifecycle runs onStart and starts a load at once.
         */
        fun build(lifecycle: Lifecycle): SessionLoader {
            val loader=SessionLoader(this)
            lifecycle.addObserver(loader)
            return loader
        }
    }

    /**
     * For SessionDirectUpdate this also stores the filter in the builder before loading.
     */
    fun load(filterType: SessionFilterType) {
        loader?.load(filterType)
    }


    companion object {
        /**
         * 这个变量的赋值需要从主线程进行
         */
        private var preparedList: List<IMSession>?=null
        fun builder(): Builder {
            return Builder()
        }

        private fun fetchInitList(): MutableList<IMSession> {
            // Always loads all sessions with aid type 0, whatever a later Builder asks for.
            val query=SessionQuery.createQuery(filterType = SessionFilterType.ALL,aidType = 0)
            val list=IUserHelper.get().sessionDao.query(query)
            list.forEach {
                SessionQuery.decorate(it)
            }
            return list
        }

        /**
         * 主线程调用这个方法
         */
        fun prepare() {
            preparedList=fetchInitList()
        }
    }

    init {
        // 预加载的列表只交给第一个创建的 loader，随后清空
        preparedList?.let {
            // Copied so the listener gets its own mutable list.
            val list=ArrayList<IMSession>()
            list.addAll(it)
            this.builder.loaderListener.onPrepare(list = list)
            preparedList=null
        }



        if (this.builder.cursorLoaderMode) {
            loader = SessionCursorLoader(this.builder)
        } else {
            loader = SessionDirectUpdate(builder)
        }
    }

    /**
     * Runs on every start, so the list is reloaded each time the lifecycle starts again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        onContentChanged()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        ImSessionCore.instance.removeLoader(this)
        loader?.release()
    }

    fun onContentChanged() {
        loader?.load()
    }
}
