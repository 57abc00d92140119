/*
 * Top-level entry points for scenes. sceneBiz fetches the scene list on an io thread with retry,
 * finds the scene whose sceneCode matches and hands it to MikaSceneBiz. The lastSid, lastScene and
 * lastSlots globals are set when a scene opens a page, so handleFromH5 can later render that
 * page's response. getSceneParam and getSubTitle read the list and text fields from a push's
 * answer data.
 */
@file:JvmName("MikaSceneBizKt")

package com.branoro.mika.biz

import android.text.TextUtils

import com.drarezo.http.result.Result
import com.drarezo.log.MLog
import com.drarezo.muc.rx.Retry
import com.branoro.mika.rest.result.MikaScene
import com.branoro.serviceno.bean.ServiceBean
import com.branoro.serviceno.info.ServicePushInfo
import com.branoro.serviceno.util.forEach

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

// split on delimiters that are not escaped with a backslash
internal val R_SPLIT_PARAM = "(?<!\\\\),".toRegex()
internal val R_SPLIT_PARAM_KEY_VALUE = "(?<!\\\\)=".toRegex()

fun handleFromH5(responseStr: String) {
    if (lastSid != null && lastScene != null && lastSlots != null) {
        val biz = MikaSceneBiz()
        biz.handlerApiTemplate(lastSid!!, lastScene!!, lastSlots!!, responseStr)
    }
}

/**
 * For type time the value is read as a number, so a non-numeric value becomes 0; other types keep
 * the string. Any exception, including a missing serviceMikaInfo, returns whatever was collected
 * so far.
 */
fun getSceneParam(push: ServicePushInfo): HashMap<String, String> {
    val sceneParams = HashMap<String, String>()
    try {
        push.serviceMikaInfo!!.answerData?.let {
            val listArray = it.optJSONArray("list")
            listArray?.forEach<JSONObject>(JSONObject::class.java) {
                var key = it.optString("key")
                var value = it.optString("value")
                if ("time" == it.optString("type")) {
                    value = it.optLong("value").toString()
                }
                if(value != null){
                    sceneParams[key] = value
                }
            }
        }
    } catch (e: Exception) {
        MLog.e(e)
    }
    return sceneParams;
}

var lastSid: Int? = null
var lastScene: MikaScene? = null
var lastSlots: Map<String, Any>? = null
var lastChat: () -> Unit = {}

/**
 * Only the first scene with a matching code runs; a failed result or no match logs and emits
 * false. slots must be non-null once a match is found.
 */
fun sceneBiz(sid: Int, scene: String, slots: Map<String, Any>?):Observable<Boolean> {
   return ServiceBean.getInstance().mikaClient.sceneList()
        .subscribeOn(Schedulers.io())
        .compose(Retry())
        .flatMap { value: Result<List<MikaScene>> ->
            if (value.isSuccess) {
                val mikaScenes = value.data
                for (mikaScene in mikaScenes) {

                    if (scene == mikaScene.sceneCode) {
                        val biz = MikaSceneBiz()
                        return@flatMap biz.sceneRequest(sid, mikaScene,slots!!)
                    }
                }
            }
            MLog.e("获取场景失败,scene:$scene")
            Observable.just(false)
        }
}

/**
 * Returns an empty string for a null push or missing text.
 */
fun getSubTitle(push: ServicePushInfo?): String{
    try {
        val subTitle = push?.serviceMikaInfo?.answerData?.optString("text");
        if(!TextUtils.isEmpty(subTitle)) return subTitle!!;
    } catch (ignored: Exception) {
    }
    return "";
}
const val DELIMITER_PARAM = ','
const val DELIMITER_PARAM_KV = '='
