/*
 * Final consumer of the checksum chain from MainHelper.apkMd5Checksums, reached only for an
 * McTipsDialogDelegate. It compares the downloaded file with the checksum carried in the progress
 * event, then installs the file or shows a toast.
 */
package com.drarezo.main

import android.text.TextUtils

import com.drarezo.base.BaseActivity
import com.drarezo.base.TipsDialogDelegate
import com.drarezo.im.api.manager.FileManager
import com.drarezo.util.ToastUtils
import com.branoro.connect.R
import com.branoro.map.sdk.event.MdEvent
import com.branoro.map.sdk.util.SystemUtil

import io.reactivex.functions.Consumer

/**
 * Installs the downloaded APK only when its MD5 equals the server-given xMd5; otherwise shows an
 * error toast.
 */
class MainHelperInstallApkIfMd5Matches(private val event: MdEvent.RefreshAppUpdateProgressEvent, private val baseActivity: BaseActivity<*>) : Consumer<TipsDialogDelegate> {
    override fun accept(delegate: TipsDialogDelegate) {
        val xMd5 = event.getxMd5()
        // The hash is computed on the main thread, since the chain delivers here after
        // observeOn(mainThread). It is compared as plain text with xMd5, so a difference in letter
        // case counts as a mismatch.
        val fileMd5 = FileManager.get().md5(event.path)
        // TextUtils.equals is null-safe: two nulls count as equal, and a single null counts as a
        // mismatch.
        if (TextUtils.equals(fileMd5, xMd5)) {
            SystemUtil.installApk(baseActivity, event.path)
        } else {
            ToastUtils.showShort(baseActivity, R.string.p_main_apk_md5_checksums_error)
        }
    }
}
