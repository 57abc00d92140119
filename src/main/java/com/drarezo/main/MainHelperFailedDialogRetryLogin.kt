/*
 * Retry button of MainHelper.showFailedDialog. The click only starts autoLogin and returns at
 * once; the outcome goes to FailedDialogLoginConsumer.
 */
package com.drarezo.main

import android.content.DialogInterface

import com.drarezo.muc.api.MucSdk

import io.reactivex.schedulers.Schedulers

/**
 * OK handler for the failed dialog: retries login through MucSdk.autoLogin on the io scheduler,
 * off the main thread.
 */
object MainHelperFailedDialogRetryLogin: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        MucSdk.getInstance()
                .autoLogin()
                .subscribeOn(Schedulers.io())
                .subscribe(FailedDialogLoginConsumer)
    }
}
