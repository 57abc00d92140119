/*
 * First step of the checksum chain in MainHelper.apkMd5Checksums: a delegate that fails this test
 * skips the tip text and the install, and goes straight to hiding the dialog.
 */
package com.drarezo.main

import com.drarezo.base.TipsDialogDelegate
import com.drarezo.widget.dialog.McTipsDialogDelegate

import io.reactivex.functions.Predicate

/**
 * Passes only McTipsDialogDelegate instances, so the later casts to McTipsDialogDelegate do not
 * fail.
 */
object MainHelperApkMd5CheckDialogFilter: Predicate<TipsDialogDelegate> {
    override fun test(delegate: TipsDialogDelegate): Boolean {
        return delegate is McTipsDialogDelegate
    }
}
