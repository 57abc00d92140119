/*
 * Binds a content holder that, after the base binding, replaces the text view's content with a
 * fixed string resource whatever the push contains.
 */
package com.branoro.serviceno.adapter.helper

import com.drarezo.widget.textview.McLinkTextView
import com.branoro.serviceno.R
import com.branoro.serviceno.info.ServiceInfo
import com.branoro.serviceno.info.ServicePushInfo

class UnknownHolder : ContentHolder() {
    override fun bindData(push: ServicePushInfo?, serviceInfo: ServiceInfo?, isHistory: Boolean) {
        super.bindData(push, serviceInfo, isHistory)
        itemView.findViewById<McLinkTextView>(R.id.text)?.setText(R.string.sn_chat_un_known_type)
    }
}
