/*
 * Sets out what every business-card row provides: its layout, rendering, sequence, visibility and
 * whether it belongs to the base list.
 */
package com.drarezo.contacts.model

import android.content.Context
import android.support.annotation.LayoutRes
import android.view.View
import com.branoro.connect.R

interface VCardField {

    /**
     * 是否显示在基础信息
     */
    fun base(): Boolean

    fun getSeq(): Int

    /**
     * 是否显示
     */
    fun visible(): Boolean

    /**
     * 显示列表项目时候调用
     */
    fun render(view: View, position: Int)

    /**
     * ViewType
     */
    @LayoutRes
    fun layoutId(): Int

    /**
     * By default this reads a single boolean resource, whatever the field.
     */
    fun clickable(context: Context): Boolean = context.resources.getBoolean(R.bool.p_contacts_vcard_text_field_clickable)
}
