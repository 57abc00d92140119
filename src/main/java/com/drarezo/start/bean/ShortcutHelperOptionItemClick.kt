/*
 * Click listener for the option popup's list: it maps each SessionShortcutType to one
 * OptionCallback method, then closes the popup.
 */
package com.drarezo.start.bean

import android.widget.PopupWindow
import com.drarezo.session.widget.sessionshortcut.SessionShortcutAdapter
import com.drarezo.session.widget.sessionshortcut.SessionShortcutType

/**
 * Routes a tapped popup item to the matching callback; a null callback still closes the popup.
 */
internal class ShortcutHelperOptionItemClick(private val callback: ShortcutHelper.Companion.OptionCallback?, private val popupWindow: PopupWindow) : SessionShortcutAdapter.OnItemClickListener {
    override fun onItemClick(type: SessionShortcutType?) {
        when (type) {
            SessionShortcutType.SHORTCUT_MODULE_DETAIL -> {
                // The callback runs before the dismiss below, so it acts while the popup is still
                // showing.
                callback?.detail()
            }
            SessionShortcutType.SHORTCUT_ADD_TO_DESKTOP -> {
                // For a ShortcutHelperModuleOptionCallback this may open a tip dialog and a pin
                // request as well.
                callback?.add()
            }
            SessionShortcutType.SHORTCUT_REMOVE_SORT -> {
                callback?.removeSort()
            }
            else -> {
            }
        }
        // Dismiss runs for every type, including null or unknown ones that trigger no action.
        popupWindow.dismiss()
    }
}
