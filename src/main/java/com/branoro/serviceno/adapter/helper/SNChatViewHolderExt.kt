/*
 * Setter-style extension functions that assign the click and long-click callbacks of the chat view
 * holders, plus the click callback and data list of SNMultiAdapter; passing null clears a
 * callback.
 */
package com.branoro.serviceno.adapter.helper

import android.view.View
import com.branoro.serviceno.info.ServiceMessageInfo
import com.branoro.serviceno.info.ServicePushInfo
import java.util.Locale

/**
 * The app's language, which picks the localized message list and text of a push.
 */
val local: Locale
    get() = getLocal()

fun SNChatViewHolder.setOnClick(listener: ((View, ServicePushInfo?, ServiceMessageInfo?) -> Unit)?) {
    onClick = listener
}

fun SNChatViewHolder.setOnLongClick(listener: ((View, ServicePushInfo?, ServiceMessageInfo?) -> Unit)?) {
    onLongClick = listener
}

/**
 * Unlike SNChatViewHolder, a ContentHolder callback always receives a non-null push.
 */
fun ContentHolder.setOnClick(listener: ((View, ServicePushInfo, ServiceMessageInfo?) -> Unit)?) {
    onClick = listener
}

fun ContentHolder.setOnLongClick(listener: ((View, ServicePushInfo, ServiceMessageInfo?) -> Unit)?) {
    onLongClick = listener
}

fun SNMultiAdapter.setOnClick(listener: ((View, ServiceMessageInfo) -> Unit)?) {
    onClick = listener
}

fun SNMultiAdapter.setData(list: List<ServiceMessageInfo>) {
    data = list
}
