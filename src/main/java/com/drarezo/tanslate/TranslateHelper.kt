/*
 * Posts the text and the app's language as JSON to the API's translate endpoint and maps the reply
 * to TranslateResult with Gson. The call blocks inside Observable.fromCallable, so it runs on
 * whatever scheduler the subscriber chooses. A network error or a missing body reaches the
 * subscriber through onError.
 */
package com.drarezo.tanslate

import android.content.Context

import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.type.MessageType
import com.drarezo.util.BuildConfigHelper
import com.drarezo.util.LocaleHelper
import com.google.gson.Gson

import io.reactivex.Observable

import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

import org.json.JSONObject

/**
 * Translates a message's text into the app's language through the translation service.
 */
class TranslateHelper {
    companion object {
        /**
         * A single client, built on first use and shared by every call.
         */
        private val client by lazy { OkHttpClient() }

        fun suit(context: Context, message: IMMessage): Boolean = MessageType.isTextType(message.messageSubType)

        fun translate(context: Context, text: String): Observable<TranslateResult> = Observable.fromCallable {
            val body = JSONObject().put("q", text).put("to", LocaleHelper.getLanguage(context)).toString()
            val request = Request.Builder().url(BuildConfigHelper.api() + "translate")
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body)).build()
            client.newCall(request).execute().use { Gson().fromJson(it.body()!!.string(), TranslateResult::class.java) }
        }
    }
}
