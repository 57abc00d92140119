/*
 * Handles the reply to MainHelper.checkForDataErase, which is a list of erase entries for this
 * device. Any entry at all triggers a full logout through CommonApplication, and the activity
 * closes once that ends. An empty or null list leaves the session untouched.
 */
package com.drarezo.main

import android.content.Context
import android.preference.PreferenceManager

import com.drarezo.base.BaseActivity
import com.drarezo.http.result.Result
import com.drarezo.http.rx.McObserver
import com.branoro.commonui.CommonApplication
import com.branoro.map.sdk.event.LogoutEvent
import com.branoro.map.sdk.rest.result.DataEraseInfo

import org.greenrobot.eventbus.EventBus

/**
 * On a non-empty erase list, records the first id under "DataErase", logs out and closes the
 * activity.
 */
class MainHelperLogoutOnDataErase(private val activity: BaseActivity<*>, context: Context) : McObserver<Result<List<DataEraseInfo>>>(context) {
    /**
     * report and onFailed are empty, so errors from this request are neither reported nor shown.
     */
    override fun report(context: Context?, throwable: Throwable?) {
    }

    override fun onSuccess(result: Result<List<DataEraseInfo>>) {
        val dataEraseInfo = result.data
        // Example: a list with two entries stores only the first entry's id, and the logout runs
        // once.
        if (dataEraseInfo != null && dataEraseInfo.isNotEmpty()) {
            // Only the first entry's id is stored; apply() writes it asynchronously.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("DataErase", dataEraseInfo[0].id).apply()
            // The loading indicator stays up until doFinally hides it.
            activity.showLoading()
            // doFinally runs whether logout succeeds or fails, so LogoutEvent is posted and the
            // activity finishes in both cases.
            CommonApplication.getApp().logout().doFinally {
                EventBus.getDefault().post(LogoutEvent())
                activity.hideTipsDialog()
                // finish() closes only this activity.
                activity.finish()
            }.subscribe()
        }
    }

    override fun onFailed(throwable: Throwable?) {
    }
}
