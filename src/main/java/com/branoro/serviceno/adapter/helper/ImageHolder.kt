/*
 * Loads a push message's image into the image view with Glide and forwards taps and long presses
 * to the holder's callbacks. Subclasses change only where the URL comes from by overriding
 * getImgUrl.
 */
package com.branoro.serviceno.adapter.helper

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.drarezo.util.ScreenUtils
import com.branoro.serviceno.R
import com.branoro.serviceno.info.ServiceInfo
import com.branoro.serviceno.info.ServicePushInfo

open class ImageHolder : ContentHolder() {

    override fun bindData(push: ServicePushInfo?, serviceInfo: ServiceInfo?, isHistory: Boolean) {
        super.bindData(push, serviceInfo, isHistory)
        // Layouts without an image view are skipped, so no Glide request or listener is set up for
        // them.
        if(itemView?.findViewById<ImageView>(R.id.image) == null) return
        var width = ScreenUtils.getScreenWidth(itemView.context)
        // width 是图片宽度 height 为图片高度
        var height = width * 1.2
        Glide.with(itemView.context)
                .load(getImgUrl(push!!))
                .apply(RequestOptions()
                        .placeholder(R.drawable.chat_image_downloading9)
                        .error(R.drawable.chat_image_download_failed9)
                        .override(width, height.toInt()))
                .into(itemView.findViewById<ImageView>(R.id.image))

        itemView.findViewById<ImageView>(R.id.image).setOnClickListener {
            onClick?.invoke(it, push, null)

        }
        // Returning true consumes the long press, so the click listener is not also triggered by
        // the same gesture.
        itemView.findViewById<ImageView>(R.id.image).setOnLongClickListener {
            onLongClick?.invoke(it, push, null)
            true
        }

    }

    /**
     * 需要加载图片的url
     */
    open fun getImgUrl(message: ServicePushInfo): String? {
        return message.content
    }

}
