package com.drarezo.favorites

import com.google.gson.Gson
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.type.MessageType

/**
 * A saved favourite: favoriteType 1 is a chat message, 2 an item a service pushed (a shared link or
 * an image); the content is kept as the server sent it and read by serial().
 */
class Favorite(
        val id: String,
        val favoriteType: Int,
        val favoriteSubtype: Int,
        val favoriteTime: Long,
        val sourceName: String?,
        val content: String?
) {
    /**
     * Being transient, the parsed object is skipped by Gson and other field serialisers, so only
     * the raw content is saved.
     */
    @Transient
    private var serialized: Any? = null

    /** The content as an object: the chat message, the shared link's info, or a pushed image's address. */
    fun serial(): Any {
        // Content is parsed once; later calls return the cached object.
        serialized?.let { return it }
        val obj: Any = when {
            favoriteType == 2 && favoriteSubtype == MessageType.SubType.MESSAGE_CHAT_SHARE.value ->
                Gson().fromJson(content, IMMessage.ElementShareInfo::class.java)
            // A pushed image with null content becomes an empty string.
            favoriteType == 2 -> content ?: ""
            else -> IMMessage.getGson().fromJson(content, IMMessage::class.java)
        }
        serialized = obj
        return obj
    }
}
