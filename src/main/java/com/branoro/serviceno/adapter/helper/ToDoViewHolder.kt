package com.branoro.serviceno.adapter.helper

import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.util.Linkify
import android.view.View
import android.widget.TextView

import com.drarezo.widget.link.McLinkMovementMethod
import com.branoro.serviceno.R
import com.branoro.serviceno.info.ServiceInfo
import com.branoro.serviceno.info.ServiceMessageInfo
import com.branoro.serviceno.info.ServicePushInfo
import com.branoro.serviceno.widget.CenterAlignImageSpan

class ToDoViewHolder(itemView: View) : SNChatViewHolder(itemView) {
    /**
     * Shows the detail button only for openType 2 or 3 and returns whether the item should be
     * clickable; openType 1 also sets a PC-only label on the hidden button.
     */
    fun showJumpDetail(info: ServiceMessageInfo?,message : ServicePushInfo?):Boolean{
        var btnDetail = itemView.findViewById<TextView>(R.id.btn_detail)
        if (info != null && message!=null && !TextUtils.isEmpty(message?.sourceType)) {
            var needJump = false
            if (info?.openType == 1) {
                needJump = false
            } else if (info.openType >= 4) {
                needJump = false
            } else if (info?.openType == 2 || info?.openType == 3) {
                needJump = true
            }
            if (needJump) {
                btnDetail?.visibility = View.VISIBLE
            } else {
                btnDetail?.visibility = View.GONE
            }
            if (info?.openType == 1) {
                btnDetail?.setText(R.string.sn_only_pc)
            } else {
                btnDetail?.setText(R.string.service_read_all)
            }
            return needJump
        } else {
            btnDetail?.visibility = View.GONE
            return false
        }
    }

    override fun bindData(push: ServicePushInfo?, serviceInfo: ServiceInfo?, isHistory: Boolean) {
        super.bindData(push, serviceInfo, isHistory)
        // Only the first entry is used; an empty list throws from next().
        var info = push?.getCurrentMsgList(local)?.iterator()?.next()
        if (info != null) {
            // Unread live messages get a dot image placed over the placeholder text "unread",
            // followed by a space and the title.
            if (!push!!.isRead && !isHistory) {
                val unread = "unread"
                val builder = SpannableStringBuilder(unread)
                val unReadDot = ContextCompat.getDrawable(itemView.context, R.drawable.sn_un_read_dot)
                unReadDot?.setBounds(0, 0, unReadDot.intrinsicWidth, unReadDot.intrinsicHeight)
                val colorSpan = CenterAlignImageSpan(unReadDot)
                builder.append(" ")
                // Flag 1 is SPAN_INCLUSIVE_EXCLUSIVE; the span covers the whole placeholder, so
                // the dot replaces that word.
                builder.setSpan(colorSpan, 0, unread.length, 1)
                builder.append(info.title)
                itemView.findViewById<TextView>(R.id.title)?.text = builder
            } else {
                itemView.findViewById<TextView>(R.id.title)?.text = info.title
            }
            if (!TextUtils.isEmpty(info.title)) {
                itemView.findViewById<TextView>(R.id.title)?.visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.title)?.visibility = View.GONE
            }
            itemView.findViewById<TextView>(R.id.summary)?.text = info.summary
            // Auto-linking turns web addresses, emails and phone numbers in the summary into
            // tappable links.
            itemView.findViewById<TextView>(R.id.summary)?.autoLinkMask = Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS
            itemView.findViewById<TextView>(R.id.summary)?.movementMethod = McLinkMovementMethod.getInstance()
            itemView.findViewById<TextView>(R.id.summary)?.setLinkTextColor(Color.parseColor("#3DA5FE"))
            if (!TextUtils.isEmpty(info.summary)) {
                itemView.findViewById<TextView>(R.id.summary)?.visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.summary)?.visibility = View.GONE
            }
        }

        if (info == null) {
            itemView.findViewById<TextView>(R.id.title)?.setText(R.string.sn_chat_error_fotmat)
            itemView.findViewById<TextView>(R.id.summary)?.visibility = View.GONE
        }
         // The listener is cleared otherwise so a recycled view does not keep a previous item's
         // click action.
         if(showJumpDetail(info,push)){
             itemView.setOnClickListener {
                 onClick?.invoke(itemView, push, info)
             }
        }else{
             itemView.setOnClickListener(null)
         }
    }
}
