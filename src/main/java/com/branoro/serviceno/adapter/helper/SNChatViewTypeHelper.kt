/*
 * Maps a push message to the view type code that SNChatViewHolderBuilder turns into a row. Text
 * and image messages choose a side from isSend. Image-text messages are classified by how many
 * entries they hold. MIKA messages pass their own itemType through unchanged, and anything else is
 * unknown.
 */
package com.branoro.serviceno.adapter.helper

import android.text.TextUtils
import com.branoro.serviceno.info.ServiceMessageInfo
import com.branoro.serviceno.info.ServicePushInfo

object SNChatViewTypeHelper {

    fun getViewType(message: ServicePushInfo?): Int {
        // A null message yields VIEW_TYPE_UNKNOWN at once.
        val sourceData: ServicePushInfo = message ?: return VIEW_TYPE_UNKNOWN;
        return when (sourceData.pushType) {
            "text" -> {
                if (sourceData.isSend) VIEW_TYPE_TEXT_RIGHT else VIEW_TYPE_TEXT_LEFT
            }
            "img" -> {
                if (sourceData.isSend) VIEW_TYPE_IMAGE_RIGHT else VIEW_TYPE_IMAGE_LEFT
            }
            "emailnotify" -> {
                VIEW_TYPE_EMAIL_NOTIFY
            }
            "h5_imgtext", "imgtext" -> {
                // A null collection counts as empty and gives VIEW_TYPE_UNKNOWN.
                val size = sourceData.msgCollection?.size ?: 0
                if (size == 0) {
                    VIEW_TYPE_UNKNOWN
                } else if (size == 1) {
                    var isTodo = false
                    if (!TextUtils.isEmpty(sourceData.sourceType)) {
                        val serviceMessageInfo: ServiceMessageInfo =
                            sourceData.msgCollection!!.elementAt(0)
                        if (TextUtils.isEmpty(serviceMessageInfo.imgurlB)) {
                            isTodo = true
                        }
                    }
                    when {
                        isTodo -> {
                            VIEW_TYPE_TODO
                        }
                        else -> {
                            VIEW_TYPE_SINGLE
                        }
                    }
                } else {
                    // Two or more entries always give MULTI (10), whatever sourceType is.
                    VIEW_TYPE_MULTI
                }
            }
            "MIKA" -> {
                // itemType is not checked; a value with no builder case becomes a notice row.
                sourceData.itemType
            }
            else -> VIEW_TYPE_UNKNOWN

        }
    }
}
