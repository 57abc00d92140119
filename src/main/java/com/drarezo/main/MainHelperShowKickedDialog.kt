/*
 * Builds the dialog for an IM session reported as kicked, reached through
 * MainHelper.showKickedDialog after kickToMainActivity has posted the return to the main screen.
 * It hides any open tips dialog, turns the status code into a message, adds a notification when
 * the app is in the background, and shows the dialog in a fragment. It must run on the main thread
 * because it touches views.
 */
package com.drarezo.main

import android.support.v7.app.AlertDialog

import com.drarezo.base.BaseActivity
import com.drarezo.im.api.type.StatusCode
import com.branoro.bean.ErrorTipBean
import com.branoro.bean.NotificationBean
import com.branoro.commonui.CommonApplication
import com.branoro.fragment.McDialogFragment

import io.reactivex.functions.Action

/**
 * Shows the non-cancelable dialog for a kicked session; unlike the MUC failure path, it does not
 * return to MainActivity first.
 */
class MainHelperShowKickedDialog(private val baseActivity: BaseActivity<*>, private val statusCode: StatusCode) : Action {
    override fun run() {
        baseActivity.hideTipsDialog()
        // Through kickToMainActivity, onImResult passes only KICKED here.
        val errMsg = ErrorTipBean.getErrMsg(baseActivity, statusCode)
        // A backgrounded app also gets a notification, because the dialog alone may not be seen.
        if (CommonApplication.getAppContext().isAppBackground) {
            NotificationBean.getInstance().showKickedNotify(errMsg)
        }
        val dialog = AlertDialog.Builder(baseActivity)
                .setMessage(errMsg)
                .setPositiveButton(android.R.string.ok, KickedDialogOkListener)
                .setCancelable(false).create()
        // Both the builder and the fragment are set non-cancelable, so dismissal happens only
        // through OK, which posts LogoutEvent.
        dialog?.also {
            McDialogFragment.newInstance(dialog).apply {
                setCancelable(false)
            }.show(baseActivity.supportFragmentManager)
        }
    }
}
