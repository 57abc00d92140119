/*
 * An empty PopupWindow dismiss listener, for callers that must pass one but need no action.
 */
package com.drarezo.start.bean

import android.widget.PopupWindow

/**
 * Dismiss listener that deliberately does nothing on popup close.
 */
internal object ShortcutHelperOptionPopupDismissNoOp : PopupWindow.OnDismissListener {
    override fun onDismiss() {

    }
}
