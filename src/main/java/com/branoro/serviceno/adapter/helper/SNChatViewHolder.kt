/*
 * A recycler row that hands data binding and click handling to an optional inner ContentHolder, so
 * one row class can show different content layouts. Each new click callback is passed on to that
 * holder as soon as it is set.
 */
package com.branoro.serviceno.adapter.helper

import android.support.v7.widget.RecyclerView
import android.view.View
import com.branoro.serviceno.info.ServiceInfo
import com.branoro.serviceno.info.ServiceMessageInfo
import com.branoro.serviceno.info.ServicePushInfo

open class SNChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var innerHolder: ContentHolder? = null

    var onLongClick: ((View, ServicePushInfo?, ServiceMessageInfo?) -> Unit)? = null
        set(value) {
            field = value
            innerHolder?.setOnLongClick(value)
        }

    var onClick: ((View, ServicePushInfo?, ServiceMessageInfo?) -> Unit)? = null
        set(value) {
            field = value
            innerHolder?.setOnClick(value)
        }


    /**
     * Binding does nothing when innerHolder is null, as for rows the builder creates with the
     * notice layout.
     */
    open fun bindData(it: ServicePushInfo?, info: ServiceInfo?, isHistory: Boolean) {
        innerHolder?.bindData(it, info, isHistory)

    }
}
