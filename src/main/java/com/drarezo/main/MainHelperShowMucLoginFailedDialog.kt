/*
 * Shows why a MUC login failed and leads the user to log in again. It runs from
 * MainHelper.mucLoginFailed with the event's code and message. Any tips or loading dialog is
 * hidden first, so the error dialog is the only one left. It must run on the main thread because
 * it touches views and the activity stack.
 */
package com.drarezo.main

import android.support.v7.app.AlertDialog

import com.drarezo.base.BaseActivity
import com.drarezo.main.activity.MainActivity
import com.drarezo.main.event.MucFailedEvent
import com.branoro.ConnectApplication
import com.branoro.bean.ErrorTipBean
import com.branoro.bean.NotificationBean
import com.branoro.commonui.CommonApplication
import com.branoro.fragment.McDialogFragment

import io.reactivex.functions.Action

/**
 * Handles a failed MUC login: clears any tips dialog, returns to MainActivity and shows a
 * non-cancelable error dialog whose OK is handled by
 * MainHelperMucLoginFailedLogout.
 */
class MainHelperShowMucLoginFailedDialog(private val baseActivity: BaseActivity<*>, private val event: MucFailedEvent) : Action {
    override fun run() {
        baseActivity.hideTipsDialog()
        // The text comes from the event's code and msg together, not from a throwable as in
        // showFailedDialog.
        val errorMsg = ErrorTipBean.getErrorMsg(event.code, event.msg)
        // While the app is in the background the dialog may go unseen, so the same message is also
        // posted as a notification.
        if (CommonApplication.getAppContext().isAppBackground) {
            // The notification reuses showKickedNotify for this failure message.
            NotificationBean.getInstance().showKickedNotify(errorMsg)
        }
        // Runs before the dialog is built so the dialog is attached to baseActivity after the
        // stack is unwound to MainActivity.
        ConnectApplication.getInstance().goBackToActivity(MainActivity::class.java)
        val dialog = AlertDialog.Builder(baseActivity)
                .setMessage(errorMsg)
                .setPositiveButton(android.R.string.ok, MainHelperMucLoginFailedLogout)
                .setCancelable(false).create()
        dialog?.also {
            // Both the AlertDialog and the fragment are non-cancelable, so only the OK button
            // closes the dialog.
            McDialogFragment.newInstance(dialog).apply {
                setCancelable(false)
            }.show(baseActivity.supportFragmentManager)
        }
    }
}
