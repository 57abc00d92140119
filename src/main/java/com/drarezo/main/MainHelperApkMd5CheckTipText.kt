/*
 * The doOnNext step of the checksum chain: it runs before the file's MD5 is computed, so the
 * dialog shows the checking message while the install decision is made.
 */
package com.drarezo.main

import android.widget.TextView

import com.lemon.live.R
import com.drarezo.base.BaseActivity
import com.drarezo.base.TipsDialogDelegate
import com.drarezo.widget.dialog.McTipsDialogDelegate

import io.reactivex.functions.Consumer

/**
 * Replaces the tip text with the MD5-checking message.
 */
class MainHelperApkMd5CheckTipText(private val baseActivity: BaseActivity<*>) : Consumer<TipsDialogDelegate> {
    override fun accept(delegate: TipsDialogDelegate) {
        // Casts baseActivity.dialogDelegate, not the received delegate; this holds only while both
        // are the same McTipsDialogDelegate.
        val dialogDelegate = baseActivity.dialogDelegate as McTipsDialogDelegate
        // The view id comes from a different R class than the string; findViewById(...)!! throws
        // if the dialog layout has no dialog_tip view.
        val text: TextView = dialogDelegate.dialog.findViewById<TextView>(R.id.dialog_tip)!!
        text.text = baseActivity.getString(com.branoro.connect.R.string.p_main_apk_md5_checksums)
    }
}
