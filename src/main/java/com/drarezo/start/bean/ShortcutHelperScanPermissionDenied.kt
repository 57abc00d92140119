/*
 * An RxJava consumer for the boolean result of a camera permission request, toasting through the
 * activity's base context when the result is false.
 */
package com.drarezo.start.bean

import android.widget.Toast
import com.drarezo.start.activity.McLaunchActivity
import com.branoro.wrap.R
import io.reactivex.functions.Consumer

/**
 * Permission result handler that only reacts to a denial; a grant does nothing here.
 */
internal class ShortcutHelperScanPermissionDenied(private val activity: McLaunchActivity) : Consumer<Boolean> {
    override fun accept(t: Boolean) {
        if (!t) {
            Toast.makeText(activity.baseContext, R.string.permission_camera_failed, Toast.LENGTH_SHORT).show()
        }
    }
}
