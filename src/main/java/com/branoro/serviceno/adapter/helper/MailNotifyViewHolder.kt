package com.branoro.serviceno.adapter.helper

import android.support.v4.content.ContextCompat
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.branoro.mailnotify.info.MailNotifyInfo
import com.branoro.serviceno.R
import com.branoro.serviceno.info.ServiceInfo
import com.branoro.serviceno.info.ServicePushInfo
import com.branoro.serviceno.widget.CenterAlignImageSpan

class MailNotifyViewHolder(itemView: View) : SNChatViewHolder(itemView) {
    override fun bindData(push: ServicePushInfo?, serviceInfo: ServiceInfo?, isHistory: Boolean) {
        super.bindData(push, serviceInfo, isHistory)
        if (push == null) return
        val content = push.content
        // Gson returns null for null or empty content; malformed JSON throws rather than returning
        // null.
        val data: MailNotifyInfo? = Gson().fromJson(content, MailNotifyInfo::class.java)
        data?.let {
            // The unread dot shows only for unread messages outside the history view.
            if (!push.isRead && !isHistory) {
                val spannableString = SpannableStringBuilder("unread")
                    var drawable = ContextCompat.getDrawable(itemView.context,R.drawable.sn_un_read_dot)
                    drawable?.setBounds(0,0,drawable.intrinsicWidth,drawable.intrinsicHeight)
                    val imageSpan = CenterAlignImageSpan(drawable)
                    // The image span covers the placeholder text "unread" (indices 0 to 6), so the
                    // dot is drawn in place of that word, followed by a space.
                    spannableString.append(" ").setSpan(imageSpan,0,"unread".length,1)
                // Appending a null title adds nothing.
                spannableString.append(data?.title)
                itemView.findViewById<TextView>(R.id.from)?.text = spannableString
            }else{
                itemView.findViewById<TextView>(R.id.from)?.text = data.title
            }
            itemView.findViewById<TextView>(R.id.mail_title)?.text = data.summary
            itemView.findViewById<TextView>(R.id.mail_title)?.visibility = View.VISIBLE
        }
        // When parsing yields null, only the title view gets the format error text; the from and
        // mail_title views are left untouched.
        if (data == null) {
            itemView.findViewById<TextView>(R.id.title)?.setText(R.string.sn_chat_error_fotmat)
        }
        // The whole row is the click target, and the message argument is always null.
        itemView.setOnClickListener {
            onClick?.invoke(itemView, push, null)
        }
    }
}
