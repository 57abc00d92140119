/*
 * Shows a push's text as HTML in a link-aware text view. The text is white for sent messages and
 * black otherwise, and link colors match. The text comes from getContent, which subclasses may
 * override. Newlines are mapped to <br> before the text is parsed.
 */
package com.branoro.serviceno.adapter.helper

import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.TextUtils

import com.drarezo.util.ResUtils
import com.drarezo.widget.link.McLinkMovementMethod
import com.drarezo.widget.textview.McLinkTextView
import com.branoro.serviceno.R
import com.branoro.serviceno.info.ServiceInfo
import com.branoro.serviceno.info.ServicePushInfo

import java.util.Locale

open class TextHolder : ContentHolder() {
    override fun bindData(push: ServicePushInfo?, serviceInfo: ServiceInfo?, isHistory: Boolean) {
        super.bindData(push, serviceInfo, isHistory)
        val noticeLayout = R.layout.sn_chat_notice_item
        val textLayout = R.layout.sn_chat_text_content
        // A null push clears the text and returns before any styling is applied.
        if (push == null) {
            itemView.findViewById<McLinkTextView>(R.id.text)?.text = ""
            return
        } else {
            itemView.findViewById<McLinkTextView>(R.id.text)?.setTextColor(if (push.isSend) Color.WHITE else Color.BLACK)
            itemView.findViewById<McLinkTextView>(R.id.text)?.movementMethod = McLinkMovementMethod.getInstance()
            val primaryColor = ResUtils.getAttrColor(itemView.context, R.attr.colorPrimary)
            itemView.findViewById<McLinkTextView>(R.id.text)?.setLinkColor(if (push.isSend) Color.WHITE else primaryColor)
            itemView.findViewById<McLinkTextView>(R.id.text)?.highlightColor = Color.TRANSPARENT
            // HTML parsing folds raw newlines into spaces, so they become <br> to keep line
            // breaks.
            val sb = getContent(push).replace("\n", "<br>")
                    .replace("\"", "'")
            // The fromHtml overload that takes a flag exists from API 24 (N), so older devices use
            // the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                itemView.findViewById<McLinkTextView>(R.id.text)?.text = Html.fromHtml(sb, Html.FROM_HTML_MODE_LEGACY)
            } else {
                itemView.findViewById<McLinkTextView>(R.id.text)?.text = Html.fromHtml(sb)
            }
        }
    }

    /**
     * Chooses the text by `local`. Japan prefers contentJp, then contentEn, and US uses contentEn.
     * Every other case falls to content, which must be non-null there. For example, Locale.US with
     * an empty contentEn returns content.
     */
    open fun getContent(message: ServicePushInfo): String {
        if (local == Locale.JAPAN && !TextUtils.isEmpty(message.contentJp)) {
            return message.contentJp!!
        } else if ((local == Locale.JAPAN || local == Locale.US) && !TextUtils.isEmpty(message.contentEn)) {
            return message.contentEn!!
        }
        return message.content!!
    }
}
