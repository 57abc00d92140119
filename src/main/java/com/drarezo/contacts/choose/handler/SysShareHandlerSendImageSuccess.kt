/*
 * Runs when an image share completes: shows the success tip, then after 500 ms returns RESULT_OK
 * and finishes the context. Handler() binds to the calling thread's looper, so run must be called
 * on a thread that has one.
 */
package com.drarezo.contacts.choose.handler

import android.app.Activity
import android.os.Handler

import com.branoro.connect.R
import com.drarezo.base.TipsDialogType

import io.reactivex.functions.Action

/**
 * @description 分享
 */
internal class SysShareHandlerSendImageSuccess(val handler:SysShareHandler): Action {
    override fun run() {
        handler.context().showTips(TipsDialogType.SUCCESS, handler.context().getString(R.string.p_contacts_share_success))
        // The tip is shown first, then the screen closes half a second later so the success
        // message can be seen before RESULT_OK is returned.
        Handler().postDelayed({
            handler.context().setResult(Activity.RESULT_OK)
            handler.context().finish()
        }, 500)
    }
}
