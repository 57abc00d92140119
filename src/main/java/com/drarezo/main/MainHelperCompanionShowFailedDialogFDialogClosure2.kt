package com.drarezo.main

import android.content.DialogInterface

/**
 * Click handler that does nothing; the dialog closes only through the platform's default button
 * handling.
 */
object MainHelperCompanionShowFailedDialogFDialogClosure2: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
    }
}
