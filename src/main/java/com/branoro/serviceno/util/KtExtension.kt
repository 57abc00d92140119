/*
 * Passes each JSONObject element of a JSONArray to a callback and skips every other element.
 */
package com.branoro.serviceno.util

import org.json.JSONArray
import org.json.JSONObject

/**
 * JsonArray转换为自定义的系列对象
 */
inline fun <reified T> JSONArray.forEach(clazz: Class<T>, each: (T) -> Unit) {
    for (i in 0..length()) {
        var item: Any? = null
        try {
            if (clazz == JSONObject::class.java) {
                item = optJSONObject(i)
            }
            // A null item, such as an index past the end or a non-JSONObject clazz, is skipped,
            // and any exception, including one thrown by the callback, is swallowed.
            item?.let { each(it as T) }
        } catch (e: Exception) {
        }
    }
}
