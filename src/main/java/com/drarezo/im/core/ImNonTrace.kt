/*
 * Keeps each message's server timestamp in a dedicated MMKV store as a small Gson JSON entity
 * keyed by mid. getRemainingTime reads that entry and counts the seconds left in
 * NON_TRACE_TIME_LIMIT, using IMTime. A message must go through record first to get a countdown;
 * with no entry the result is -1. handleRecNonTraceResponse looks up stored messages for a
 * notice's mids and passes each one to NonTraceMessageListener on the UI thread.
 */
package com.drarezo.im.core

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.drarezo.im.api.listener.NonTraceMessageListener
import com.drarezo.im.api.manager.IMTime
import com.drarezo.im.api.manager.LogManager
import com.drarezo.im.api.manager.MessageManager
import com.drarezo.im.api.manager.MmkvManager
import com.drarezo.im.api.model.IMMessage
import com.drarezo.log.MLog
import org.json.JSONObject

class ImNonTrace {

    /**
     * The mid is kept inside the entity so that getRemainingTime can check it against the key it
     * looked up.
     */
    private data class NonTraceEntity(var mid: String, var time: Long)

    companion object {

        fun record(message: IMMessage?) {
            try {
                if (message != null) {
                    val timestamp = message.timestamp
                    // A malformed body throws here. The try has only a finally, so the exception
                    // reaches the caller.
                    val body = JSONObject(message.body)
                    val mids = body.optJSONArray("mids")
                    if (mids != null) {
                        // Only the first mid in the array is recorded.
                        val mid = mids.optString(0)
                        if (mid != null) {
                            MLog.i("[ImNonTrace] mid:" + mid + " , time:" + timestamp + " , IMTime:" + IMTime.currentTimeMillis() + " , System:" + System.currentTimeMillis())
                            val entity = NonTraceEntity(mid, timestamp)
                            val entityJson = Gson().toJson(entity)
                            // Recording the same mid again overwrites the earlier timestamp.
                            MmkvManager.get().mmkv4NonTrace().putString(mid, entityJson)
                        }
                    }
                }
            } finally {
            }
        }

        /**
         * 获取剩余时间
         */
        fun getRemainingTime(mid: String): Int {
            // Locally created messages have no countdown.
            if (mid.startsWith("local")) {
                //如果是本地消息，则不限时间
                return -1
            }
            val entityJson = MmkvManager.get().mmkv4NonTrace().getString(mid, null)
            if (entityJson != null) {
                val entity = Gson().fromJson<NonTraceEntity>(entityJson, object : TypeToken<NonTraceEntity>() {}.type)
                if (entity.mid == mid) {
                    // For example, with time 1000 and now 13500, diffTime is 12500, so the result
                    // is (30000-12500)/1000 = 17, since integer division drops the half second.
                    val diffTime = IMTime.currentTimeMillis() - entity.time
                    if (0 <= diffTime && NON_TRACE_TIME_LIMIT >= diffTime) {
                        return ((NON_TRACE_TIME_LIMIT - diffTime) / 1000).toInt()
                    } else if (diffTime < 0) {
                        //时间异常，不限时间
                        return -1
                    }
                }
            } else {
                //没有记录，不限时间
                return -1
            }
            // This is reached when diffTime exceeds the limit or the stored mid does not match.
            // The results are -1 for no limit, -2 for past the limit, and zero or more for the
            // seconds left.
            return -2
        }

        /**
         * 处理阅后消失阅读后返回
         * 可能有多条，列出来
         */
        fun handleRecNonTraceResponse(notice: IMMessage) {
            val bodyElement = notice.bodyElement
            val mids = bodyElement?.asJsonObject?.getAsJsonArray("mids")
            if (mids != null && mids.size() > 0) {
                val array = Gson().fromJson(mids, Array<String>::class.java)
                // The mids are spread into the vararg query.
                val messageList = MessageManager.get().queryByMid(*array)
                if (messageList != null) {
                    for (message in messageList) {
                        // Each message gets its own listener dispatch.
                        ImListeners.builder().flowable(NonTraceMessageListener::class.java).ui()
                                .subscribe{t->(t as NonTraceMessageListener).read(message)}
                        LogManager.get().i("无痕消息被阅读 : mid:" + message.mid)
                    }
                }
            }
        }

        fun removeInvalid() {
        }
    }
}
