/*
 * An RxJava consumer that opens a module reached from a launcher shortcut or, when the module is
 * marked deprecated, shows a blocking notice that closes the launch screen.
 */
package com.drarezo.start.bean

import android.content.Context
import android.support.v7.app.AlertDialog
import com.drarezo.start.activity.McLaunchActivity
import com.branoro.bean.ModuleUIHelper
import com.branoro.connect.R
import com.branoro.fragment.McDialogFragment
import com.branoro.map.sdk.model.ModuleInfo
import io.reactivex.functions.Consumer

/**
 * Requires context to be a McLaunchActivity; any other type throws on the cast.
 */
internal class ShortcutHelperOpenModule(private val context: Context) : Consumer<ModuleInfo> {
    override fun accept(t: ModuleInfo) {
        // Both branches hide the launch tips dialog first, so it never stays open under the module
        // or the notice.
        if (!t.isDeprecated) {
            (context as McLaunchActivity).delegate.hideTipsDialog()
            ModuleUIHelper.handleShortcutModule(context, t)
        } else {
            (context as McLaunchActivity).delegate.hideTipsDialog()
            // Wrapping the dialog in McDialogFragment lets the fragment manager own it, so it is
            // shown through supportFragmentManager.
            val fragment = McDialogFragment.newInstance(AlertDialog.Builder(context, R.style.DrareZoMcLaunchDialog)
                    .setTitle(com.branoro.wrap.R.string.warmprompt)
                    .setMessage(R.string.module_is_ban)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        context.finish()
                    }
                    .create())
            // Not cancelable, so only OK dismisses it, and OK finishes the activity.
            fragment.setCancelable(false)
            fragment.show(context.supportFragmentManager)
        }
    }
}
