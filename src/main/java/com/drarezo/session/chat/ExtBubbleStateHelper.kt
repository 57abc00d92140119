/*
 * Tracks, per message id, an extended bubble's state and the text that a success produced. Callers
 * move a message through onLoading, then onSuccess or onFail. getResult reads the stored text, and
 * serial rebuilds a success from the message's local extension. Both maps are keyed by message id,
 * and clear empties them together.
 */
package com.drarezo.session.chat

import android.support.annotation.NonNull
import android.text.TextUtils
import android.util.SparseArray
import android.util.SparseIntArray
import com.drarezo.im.api.model.IMMessage
import com.branoro.ConnectApplication
import com.branoro.connect.R

const val EXT_BUBBLE_STATE_NORMAL = 0
const val EXT_BUBBLE_STATE_SUCCESS = 1
const val EXT_BUBBLE_STATE_FAILED = 2
const val EXT_BUBBLE_STATE_LOADING = 3

class ExtBubbleStateHelper {
    private val extendBubbleStateMap = SparseIntArray()
    private val extendBubbleResultMap = SparseArray<String>()

    fun setState(msg: IMMessage, @ExtState state: Int) {
        extendBubbleStateMap.put(msg.id, state)
    }
    /**
     * An id that was never set reads as 0 from the SparseIntArray, which equals
     * EXT_BUBBLE_STATE_NORMAL.
     */
    fun getState(msg: IMMessage): Int = extendBubbleStateMap[msg.id]

    fun isSuccess(msg: IMMessage): Boolean {
        return getState(msg) == EXT_BUBBLE_STATE_SUCCESS
    }

    fun isLoading(msg: IMMessage): Boolean {
        return getState(msg) == EXT_BUBBLE_STATE_LOADING
    }


    fun isFailed(msg: IMMessage): Boolean {
        return getState(msg) == EXT_BUBBLE_STATE_FAILED
    }

    fun onLoading(msg: IMMessage) {
        extendBubbleStateMap.put(msg.id, EXT_BUBBLE_STATE_LOADING)
    }

    fun onSuccess(msg: IMMessage, result: String?) {
        extendBubbleStateMap.put(msg.id, EXT_BUBBLE_STATE_SUCCESS)
        extendBubbleResultMap.put(msg.id, result)
    }

    /**
     * Only the state changes here, so text stored by an earlier onSuccess stays in the result map.
     */
    fun onFail(msg: IMMessage) {
        extendBubbleStateMap.put(msg.id, EXT_BUBBLE_STATE_FAILED)
    }

    @NonNull
    fun getResult(msg: IMMessage): String {
        val string = extendBubbleResultMap[msg.id]
        // Null or empty text, including an id with no stored result, returns the no-content string
        // resource instead.
        if (TextUtils.isEmpty(string)) {
            return ConnectApplication.getInstance().getString(R.string.p_session_no_content)
        }
        return string!!
    }

    /**
     * Restores a translation or speech-to-text result stored in the message's local extension.
     */
    fun serial(msg: IMMessage) {
        // Returning early keeps a result already held in memory from being replaced by the value
        // stored in the extension.
        if (isSuccess(msg)) {
            return
        }
        if (msg.msgLocalExt == null) {
            return
        }
        val localExtMap = msg.localExtMap
        val string = localExtMap["extra_translate_content"]
        if (string != null) {
            onSuccess(msg, string)
        }
        // When both keys exist, this second onSuccess overwrites the translation, so the
        // speech-to-text value is the one kept.
        val string1 = localExtMap["extra_speech_to_text"]
        if (string1 != null) {
            onSuccess(msg, string1)
        }
    }

    fun clear() {
        extendBubbleStateMap.clear()
        extendBubbleResultMap.clear()
    }
}
