/*
 * Runs when a text share completes: shows the success tip, then posts
 * SysShareHandlerSendTextFinish, which ends the screen. Handler() uses the current thread's
 * looper, so run needs a looper thread.
 */
package com.drarezo.contacts.choose.handler

import android.os.Handler

import com.branoro.connect.R
import com.drarezo.base.TipsDialogType

import io.reactivex.functions.Action

/**
 * @description 分享
 */
internal class SysShareHandlerSendTextSuccess(val handler:SysShareHandler) : Action {
    override fun run() {
        handler.context().showTips(TipsDialogType.SUCCESS, handler.context().getString(R.string.p_contacts_share_success))
        // The 500 ms delay lets the success tip show before the delayed action runs.
        Handler().postDelayed(SysShareHandlerSendTextFinish(this@SysShareHandlerSendTextSuccess), 500)
    }
}
