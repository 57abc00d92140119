/*
 * An RxJava error consumer that ends the launch screen when a step fails, after telling the log
 * and the user.
 */
package com.drarezo.start.bean

import android.content.Context
import com.drarezo.log.MLog
import com.drarezo.start.activity.McLaunchActivity
import com.drarezo.util.ToastUtils
import com.branoro.connect.R
import io.reactivex.functions.Consumer

/**
 * Error step: logs, toasts a network error, hides tips, then closes the launch activity; context
 * must be McLaunchActivity.
 */
internal class ShortcutHelperModuleLoadFailed(private val context: Context) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        MLog.e(t)
        ToastUtils.showShort(context, R.string.p_start_launch_netword_error)
        (context as McLaunchActivity).delegate.hideTipsDialog()
        // Kotlin's smart cast from the cast on the line above lets finish() be called on context
        // directly.
        context.finish()
    }
}
