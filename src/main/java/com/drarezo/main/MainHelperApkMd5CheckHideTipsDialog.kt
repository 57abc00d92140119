/*
 * The doFinally step of the checksum chain: it runs after the install or the error toast, and also
 * when the filter dropped the delegate.
 */
package com.drarezo.main

import com.drarezo.base.BaseActivity

import io.reactivex.functions.Action

/**
 * Final step that hides the tips dialog after the checksum check.
 */
class MainHelperApkMd5CheckHideTipsDialog(private val baseActivity: BaseActivity<*>) : Action {
    override fun run() {
        baseActivity.hideTipsDialog()
    }
}
