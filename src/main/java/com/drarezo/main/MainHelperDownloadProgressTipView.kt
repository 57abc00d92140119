/*
 * Middle step of the progress chain: it ignores the incoming delegate and returns the TextView
 * that MainHelperDownloadProgressTipText writes the progress into.
 */
package com.drarezo.main

import android.widget.TextView

import com.lemon.live.R
import com.drarezo.base.BaseActivity
import com.drarezo.base.TipsDialogDelegate
import com.drarezo.widget.dialog.McTipsDialogDelegate

import io.reactivex.functions.Function

/**
 * Maps to the dialog_tip TextView of the activity's current tips dialog, cast from
 * baseActivity.dialogDelegate.
 */
class MainHelperDownloadProgressTipView(private val baseActivity: BaseActivity<*>) : Function<TipsDialogDelegate, TextView> {
    override fun apply(it: TipsDialogDelegate): TextView {
        val dialogDelegate = baseActivity.dialogDelegate as McTipsDialogDelegate
        // Throws if the dialog has no dialog_tip view.
        return dialogDelegate.dialog.findViewById<TextView>(R.id.dialog_tip)!!
    }
}
