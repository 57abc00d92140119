/*
 * Renders a plain text key/value row of a contact card. The label comes from a string resource and
 * the value is shown as is. When clickable allows and the value is non-empty, a tap opens
 * showSheet, which by default offers a single copy action that puts the value on the clipboard and
 * confirms with a toast.
 */
package com.drarezo.contacts.model

import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.TextView
import com.drarezo.util.ToastUtils
import com.drarezo.widget.dialog.McActionSheet
import com.branoro.bean.SystemBean
import com.branoro.connect.R

abstract class VCardTxtField(
    val base: Boolean,
    val keyRes: Int,
    val value: String?
) : VCardField {
    override fun render(view: View, position: Int) {
        view.findViewById<TextView>(R.id.key).text = view.context.getString(keyRes)
        view.findViewById<TextView>(R.id.value).text = value
        // Without clickable, no listener is set and taps do nothing.
        if (clickable(view.context)){
            view.setOnClickListener {
                if (value == null || value.isEmpty()) {
                    return@setOnClickListener
                }
                showSheet(it)
            }
        }
    }

    override fun base() = base

    override fun layoutId() = R.layout.item_vcard_txt

    /**
     * Open so subclasses can replace the copy-only sheet with their own actions.
     */
    open fun showSheet(it: View) {
        val adapter =
            McActionSheet.ListAdapter(arrayOf(it.context.getString(R.string.p_contacts_vcard_sheet_copy)))

        // There is only one item, so the clicked position is ignored.
        adapter.onItemClickListener = McActionSheet.OnItemClickListener { sheet, _, _ ->
            sheet.dismiss()
            SystemBean.getInstance().copy(it.context, value)
            ToastUtils.showShort(it.context, R.string.vcard_copy_success)
        }

        McActionSheet.Builder()
            .setAdapter(adapter)
            .build()
            .show((it.context as FragmentActivity).supportFragmentManager)
    }
}
