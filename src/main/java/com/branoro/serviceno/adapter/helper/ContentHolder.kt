/*
 * Base for a chat message's content area: bind inflates a layout into a parent and stores the
 * result in itemView, then bindData fills it from a push message. Subclasses override bindData and
 * read the onClick and onLongClick callbacks, which take the view, the push and an optional inner
 * message.
 */
package com.branoro.serviceno.adapter.helper

import android.support.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branoro.serviceno.info.ServiceInfo
import com.branoro.serviceno.info.ServiceMessageInfo
import com.branoro.serviceno.info.ServicePushInfo

open class ContentHolder {
    var onClick: ((View, ServicePushInfo, ServiceMessageInfo?) -> Unit)? = null
    var onLongClick: ((View, ServicePushInfo, ServiceMessageInfo?) -> Unit)? = null

    lateinit var itemView: View

    /**
     * With attachToRoot set to true, LayoutInflater adds the layout to parent and returns parent
     * itself, so itemView is the parent. Later id lookups therefore search the whole parent.
     */
    fun bind(parent: ViewGroup, @LayoutRes layout: Int): ContentHolder {
        itemView = LayoutInflater.from(parent.context).inflate(layout, parent, true)
        return this
    }

    internal open fun bindData(push: ServicePushInfo?, serviceInfo: ServiceInfo?, isHistory: Boolean) {

    }
}
