package com.branoro.serviceno.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.support.v7.widget.PopupMenu
import android.text.TextUtils
import android.widget.Toast
import com.branoro.serviceno.R
import com.branoro.serviceno.adapter.helper.SNChatViewHolder
import com.branoro.serviceno.info.ServiceInfo
import com.branoro.serviceno.info.ServicePushInfo

object SNPopupMenuHelper {

    /**
     * Long-press menu of a chat row: "copy" puts the push's content (a text, or a picture's
     * address) on the clipboard. A push without content shows no menu.
     */
    fun showMenu(holder: SNChatViewHolder, info: ServiceInfo?, push: ServicePushInfo?, position: Int) {
        val content = push?.content
        // isEmpty covers a null push as well as a null or empty content.
        if (TextUtils.isEmpty(content)) return
        val anchor = holder.itemView
        val popup = PopupMenu(anchor.context, anchor)
        popup.menu.add(R.string.sn_copy)
        // Returning true marks the click handled; copy is the only item, so any click copies.
        popup.setOnMenuItemClickListener {
            val cm = anchor.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the content read when the menu opened.
            cm.primaryClip = ClipData.newPlainText("text", content)
            Toast.makeText(anchor.context, R.string.mc_copy_success, Toast.LENGTH_SHORT).show()
            true
        }
        popup.show()
    }
}
