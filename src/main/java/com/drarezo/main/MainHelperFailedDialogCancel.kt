/*
 * Cancel button of MainHelper.showFailedDialog: choosing it means the saved login is not tried
 * again.
 */
package com.drarezo.main

import android.content.DialogInterface

/**
 * Click handler that does nothing; the dialog closes only through the platform's default button
 * handling.
 */
object MainHelperFailedDialogCancel: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
    }
}
