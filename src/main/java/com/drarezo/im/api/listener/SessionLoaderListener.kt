/*
 * UI-thread callbacks that deliver a prepared session list, a finished list tagged with its loader
 * id, and a reset for an id.
 */
package com.drarezo.im.api.listener

import android.support.annotation.UiThread

import com.drarezo.im.api.model.IMSession

interface SessionLoaderListener {

    @UiThread
    fun onPrepare(list: List<IMSession>)

    @UiThread
    fun onFinished(id: Int, list: List<IMSession>)

    @UiThread
    fun onReset(id: Int)
}
