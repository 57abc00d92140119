/*
 * First step of the progress chain in MainHelper: when the activity's tips dialog is not an
 * McTipsDialogDelegate, a progress event changes no text.
 */
package com.drarezo.main

import com.drarezo.base.TipsDialogDelegate
import com.drarezo.widget.dialog.McTipsDialogDelegate

import io.reactivex.functions.Predicate

/**
 * Lets only McTipsDialogDelegate through, which protects the cast in the next mapping step.
 */
object MainHelperDownloadProgressDialogFilter: Predicate<TipsDialogDelegate> {
    override fun test(delegate: TipsDialogDelegate): Boolean {
        return delegate is McTipsDialogDelegate
    }
}
