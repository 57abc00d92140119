/*
 * OK action of MainHelper.showDownloadDialog: it names the APK after the reported version and
 * starts the download task.
 */
package com.drarezo.main

import android.view.View

import com.drarezo.base.BaseActivity
import com.drarezo.mam.MamSdk
import com.branoro.common.sdk.util.URL
import com.branoro.connect.R

class MainHelperStartApkDownload(private val activity: BaseActivity<*>) : View.OnClickListener {
    override fun onClick(v: View?) {
        // For version 3.1 this gives "vendor_client_eapp_v3.1.apk".
        val fileName = "vendor_client_eapp_v${MamSdk.appVersion().version}.apk"
        val downloadPath = URL.CACHE_PATH
        // The file name and the bundle both come from MamSdk.appVersion(); the file goes under
        // URL.CACHE_PATH.
        val bundleTask = MamSdk.getUpdateAppTask(MamSdk.appVersion().bundle,
                downloadPath, fileName)
        // Shows a loading dialog, passing false as the second argument, before the download
        // starts; the download progress later updates its text.
        activity.showLoading(activity.getString(R.string.p_main_downloading_no_percent), false)
        bundleTask.start()
    }
}
