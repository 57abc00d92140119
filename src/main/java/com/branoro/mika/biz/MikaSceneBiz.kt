/*
 * Runs a configured scene either by posting a form request or by opening an H5 page, then turns
 * the result into a text message. sceneRequest picks the path from invokeWay: 1 is the API call, 2
 * is the page, and any other value emits false without doing any work. Both paths fill the scene's
 * URL and params templates through placeHolder and turn the params into key/value pairs with
 * getParamMap. A successful API response, or a page response routed back through handleFromH5,
 * goes to handlerApiTemplate, which saves the filled text through ServiceBean and posts a
 * ServiceRecPushEvent.
 */
package com.branoro.mika.biz

import com.drarezo.log.MLog
import com.drarezo.muc.api.MucSdk
import com.drarezo.muc.api.interceptor.MucRestInterceptor
import com.branoro.commonui.CommonApplication
import com.branoro.commonui.type.From
import com.branoro.commonui.util.WebHelper
import com.branoro.mika.rest.result.MikaScene
import com.branoro.serviceno.bean.ServiceBean
import com.branoro.serviceno.event.ServiceRecPushEvent

import io.reactivex.Observable

import java.util.concurrent.Callable

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class MikaSceneBiz {
    /**
     * Built lazily by getOkHttpClient and reused by later API calls on the same instance.
     */
    private var okHttpClient: OkHttpClient? = null
    fun sceneRequest(sid: Int, scene: MikaScene, slots: Map<String, Any>): Observable<Boolean> {
        return if (scene.invokeWay == 1) {
            handleApi(sid, scene, slots)
        } else if (scene.invokeWay == 2) {
            handleJump(sid, scene, slots)
        } else {
            Observable.just(false)
        }
    }

    /**
     * Emits true once the page start call returns, not when the page answers; an exception while
     * starting emits false.
     */
    private fun handleJump(sid: Int, scene: MikaScene, slots: Map<String, Any>): Observable<Boolean> {
        return Observable.fromCallable(object : Callable<Boolean> {
            override fun call(): Boolean {
                val url = placeHolder(scene.invokeUrl, slots)
                val params = placeHolder(scene.invokeParams, slots)
                val paramMap = getParamMap(params)
                try {
                    // Remembered before the page starts, so handleFromH5 renders the page's
                    // response with the same scene and slots however soon the page answers (this
                    // runs on an io thread, the page on the main one).
                    lastSid = sid
                    lastScene = scene
                    lastSlots = slots
                    WebHelper.intent(CommonApplication.getAppContext())
                            .url(url)
                            .extra(paramMap)
                            .from(From.WEB)
                            .start()
                    return true
                } catch (e: Exception) {
                    MLog.e("调用H5页面,scene:" + scene.toString() + " , url:" + url)
                }
                return false
            }
        })
    }

    /**
     * The blocking execute runs inside fromCallable, so the network call happens on whatever
     * scheduler subscribes. A non-2xx status or any exception logs and emits false.
     */
    private fun handleApi(sid: Int, scene: MikaScene, slots: Map<String, Any>): Observable<Boolean> {
        return Observable.fromCallable(object : Callable<Boolean> {
            override fun call(): Boolean {
                val url = placeHolder(scene.invokeUrl, slots)
                val params = placeHolder(scene.invokeParams, slots)
                val formBody = FormBody.Builder()
                val paramMap = getParamMap(params)
                for ((key, value) in paramMap) {
                    formBody.add(key, value)
                }
                val requestBody = formBody.build()
                val request = Request.Builder().post(requestBody)
                val build = request.url(url!!).build()
                try {
                    val response = getOkHttpClient().newCall(build).execute()
                    if (response.isSuccessful) {
                        val responseStr = response.body()!!.string()
                        handlerApiTemplate(sid, scene, slots, responseStr)
                        return true
                    }
                } catch (e: Exception) {
                    MLog.e(e)
                }
                MLog.e("调用接口失败,scene:" + scene.toString() + " , url:" + url)
                return false
            }
        })
    }

    /**
     * Slots are applied first, then response data, so template "Hi {M_NAME}, {R_COUNT} left" with
     * slot name=Ann and data {"count":3} yields "Hi Ann, 3 left".
     */
    fun handlerApiTemplate(sid: Int, scene: MikaScene, slots: Map<String, Any>, responseStr: String) {
        val msgTemplate = placeHolder(scene.msgTemplate, slots)
        val text = placeHolderResponse(msgTemplate, responseStr)
        val info = ServiceBean.getInstance().saveText(sid, false, text)
        val event = ServiceRecPushEvent(sid, info)
        EventBus.getDefault().post(event)
    }

    private fun getOkHttpClient(): OkHttpClient {
        if (okHttpClient == null) {
            val builder = OkHttpClient.Builder()
            builder.addInterceptor(MucRestInterceptor())
            okHttpClient = builder.build()
        }
        return okHttpClient!!
    }

    /**
     * Splits on unescaped commas, then each piece on unescaped equals signs; pieces that don't
     * give exactly two parts are dropped, and a repeated key overwrites the earlier value.
     * Example: a=1,b\=x=2,c gives a→1 and b=x→2, and c is dropped. Null params gives an empty map.
     */
    private fun getParamMap(params: String?): Map<String, String> {
        val map: MutableMap<String, String> = LinkedHashMap()
        if (params == null) {
            return map
        }
        val split = R_SPLIT_PARAM.split(params);
        for (i in split) {
            val split1 = R_SPLIT_PARAM_KEY_VALUE.split(i);
            if (split1.size == 2) {
                // unescape delimiters that were written with a leading backslash
                val key = split1[0].replace("\\" + DELIMITER_PARAM, DELIMITER_PARAM.toString())
                        .replace("\\" + DELIMITER_PARAM_KV, DELIMITER_PARAM_KV.toString())
                val value = split1[1].replace("\\" + DELIMITER_PARAM, DELIMITER_PARAM.toString())
                        .replace("\\" + DELIMITER_PARAM_KV, DELIMITER_PARAM_KV.toString())
                map[key] = value
            }
        }
        return map
    }

    /**
     * A nonzero code replaces the whole message with msg, and a missing code counts as 0. Each
     * data field k fills {R_K}, with k upper-cased. An empty response or any exception returns the
     * template as filled so far.
     */
    private fun placeHolderResponse(templateStr: String?, responseStr: String): String? {
        var text: String? = templateStr
        try {
            if (!responseStr.isNullOrEmpty()) {
                val responseObj = JSONObject(responseStr)
                val retCode = responseObj.optInt("code")
                if (retCode != 0) {
                    return responseObj.optString("msg")
                }

                val dataObj = responseObj.optJSONObject("data")
                val keys = dataObj.keys()
                for (key in keys) {
                    text = text?.let { placeHolder(it, "R_"+key.uppercase(), dataObj.optString(key)) }
                }
            }
        } catch (e: Exception) {
            MLog.e(e)
        }
        return text
    }

    /**
     * A null template stays null. Client values fill the {C_...} placeholders first, then each
     * slot fills {M_KEY} with its toString; for example, slot orderId=42 fills {M_ORDERID} with
     * 42.
     */
    private fun placeHolder(templateStr: String?, slots: Map<String, Any>): String? {
        var text = templateStr
        text = text?.let { placeHolder(it, "C_ACCESS_TOKEN", MucSdk.accessToken()) }
        text = text?.let { placeHolder(it, "C_APPKEY", CommonApplication.getApp().baseAppKey) }
        text = text?.let { placeHolder(it, "C_UID", CommonApplication.getApp().lastUid) }
        text = text?.let { placeHolder(it, "C_EMPID", MucSdk.empId()) }
        text = text?.let { placeHolder(it, "C_USERNAME", MucSdk.curUserInfo().name) }
        for ((key, value) in slots) {
            text = text?.let { placeHolder(it, "M_" + key.uppercase(), value.toString()) }
        }
        return text
    }

    // replaces every "{key}" in the template with the value
    private fun placeHolder(templateStr: String, key: String, value: String): String {
        // The replace is plain text, not regex, and case-sensitive, so {c_uid} is left as is.
        return templateStr.replace("{" + key + "}", value)
    }
}
