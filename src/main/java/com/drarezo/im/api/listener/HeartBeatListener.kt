/*
 * ImListener that receives a heartbeat interval, with the callback marked for the UI thread.
 */
package com.drarezo.im.api.listener

import android.support.annotation.UiThread

interface HeartBeatListener : ImListener {

    @UiThread
    fun beat(interval: Int)
}
