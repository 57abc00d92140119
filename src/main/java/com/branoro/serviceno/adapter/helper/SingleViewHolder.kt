/*
 * Binds a chat item that shows a single message. The first message from the push's list for the
 * current locale fills a title, a summary and a cover image loaded with Glide, and a tap on the
 * item reports that message. When no message is found, the title shows an error string and the
 * summary and cover are hidden.
 */
package com.branoro.serviceno.adapter.helper

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.branoro.serviceno.R
import com.branoro.serviceno.info.ServiceInfo
import com.branoro.serviceno.info.ServiceMessageInfo
import com.branoro.serviceno.info.ServicePushInfo
import com.branoro.serviceno.widget.SNCoverView

class SingleViewHolder(itemView: View) : SNChatViewHolder(itemView) {

    override fun bindData(push: ServicePushInfo?, serviceInfo: ServiceInfo?, isHistory: Boolean) {
        super.bindData(push, serviceInfo, isHistory)
        // Takes the first entry of the message list picked for `local`. info stays null when push
        // or that list is null, which leads to the fallback below.
        var info = push?.getCurrentMsgList(local)?.iterator()?.next()
        if (info != null) {
            itemView.findViewById<TextView>(R.id.title)?.text = info.title
            // Visibility is set in both branches for each field, so nothing from an earlier bind
            // of this reused view carries over.
            if (!TextUtils.isEmpty(info.title)) {
                itemView.findViewById<TextView>(R.id.title)?.visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.title)?.visibility = View.GONE
            }
            itemView.findViewById<TextView>(R.id.summary)?.text = info.summary
            itemView.findViewById<TextView>(R.id.summary)?.setLinkTextColor(Color.parseColor("#3DA5FE"))
            if (!TextUtils.isEmpty(info.summary)) {
                itemView.findViewById<TextView>(R.id.summary)?.visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.summary)?.visibility = View.GONE
            }
            val cover = itemView.findViewById<SNCoverView>(R.id.cover)
            if (cover != null) {
                if (TextUtils.isEmpty(info.imgurlB)) {
                    cover.visibility = View.GONE
                } else {
                    cover.visibility = View.VISIBLE
                    Glide.with(cover.context).load(info.imgurlB)
                        .apply(RequestOptions()
                            .placeholder(R.drawable.sn_placeholder)).addListener(object : RequestListener<Drawable> {
                            // Returning false lets Glide handle the failure on the target in its
                            // usual way.
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                return false
                            }

                            // Returning true tells Glide the resource was handled here, so the
                            // target does not set it. The drawable is therefore set by hand, and a
                            // GIF is started explicitly so it animates.
                            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                if (resource is GifDrawable) {
                                    resource.start()
                                }
                                cover.setImageDrawable(resource)
                                return true
                            }

                        }).into(cover)
                }
            }
            // The click callback gets the view, the push and the chosen message. Nothing happens
            // while onClick is null.
            itemView.setOnClickListener {
                onClick?.invoke(it, push, info)
            }
        }
        // With no message, the title shows an error string and the summary and cover are hidden.
        if (info == null) {
            itemView.findViewById<TextView>(R.id.title)?.setText(R.string.sn_chat_error_fotmat)
            itemView.findViewById<TextView>(R.id.summary)?.visibility = View.GONE
            itemView.findViewById<SNCoverView>(R.id.cover)?.visibility = View.GONE
        }
    }
}
