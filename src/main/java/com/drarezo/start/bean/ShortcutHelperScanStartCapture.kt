/*
 * An RxJava Action run once a camera permission request completes: it rechecks the permission with
 * AppUtil, then either starts CaptureActivity or toasts, and finishes the launch activity either
 * way.
 */
package com.drarezo.start.bean

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.drarezo.start.activity.McLaunchActivity
import com.branoro.brcode.activity.CaptureActivity
import com.branoro.utils.AppUtil
import com.branoro.wrap.R
import io.reactivex.functions.Action

/**
 * Completion step of the camera shortcut: opens the scanner if permission exists, otherwise
 * toasts.
 */
internal class ShortcutHelperScanStartCapture(private val activity: McLaunchActivity, private val context: Context) : Action {
    override fun run() {
        if (!AppUtil.hasCameraPermission(activity)) {
            Toast.makeText(activity.baseContext, R.string.permission_camera_failed, Toast.LENGTH_SHORT).show()
        } else {
            // The intent is built on the separate context argument, while the activity starts it.
            val intent = Intent(context, CaptureActivity::class.java)
            // Replaces the flag set, so no other intent flags survive.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            activity.startActivity(intent)
        }
        // Finishes the launch activity in both branches, so it never stays behind.
        activity.finish()
    }
}
