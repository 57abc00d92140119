package com.drarezo.weex.module

import android.content.ComponentName
import android.content.Intent
import android.text.TextUtils

import com.alibaba.fastjson.JSONObject
import com.drarezo.log.MLog
import com.drarezo.mail.MailAuthException
import com.drarezo.weex.UNKNOWN_WX_ERROR_RESULT
import com.drarezo.weex.WXErrorResult
import com.drarezo.weex.WXSuccessResult
import com.branoro.commonui.type.From
import com.branoro.utils.MailUtil
import com.branoro.web.WebAidlManger
import com.branoro.wrap.R
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.bridge.JSCallback
import com.taobao.weex.common.WXModule

class RouterModule: WXModule() {

    @JSMethod(uiThread = true)
    fun jump(path: String?, params: JSONObject?, jsCallback: JSCallback?) {
        MLog.i("weex routerModule jump: $path , params:$params")
        try {
            when (path) {
                null -> {}
                "mail.send" -> {
                    val name = params?.getString("name")
                    val email = params?.getString("email")
                    MailUtil.sendMail(mWXSDKInstance.context, name, email)
                    jsCallback?.invoke(WXSuccessResult())
                }
                "mail.list" -> {
                    MailUtil.openMail(mWXSDKInstance.context)
                    jsCallback?.invoke(WXSuccessResult())
                }
                "mail.detail" -> {
                    try {
                        val id = params?.getString("id")
                        val accountUuid = params?.getString("accountUuid")
                        val folderName = params?.getString("folderName")
                        MailUtil.detail(mWXSDKInstance.context, id, accountUuid, folderName)
                        jsCallback?.invoke(WXSuccessResult())
                    } catch (e: MailAuthException) {
                        e.printStackTrace()
                        jsCallback?.invoke(WXErrorResult(e.code, e.message))
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        jsCallback?.invoke(UNKNOWN_WX_ERROR_RESULT)
                    }
                }
                "h5" -> {
                    val identifier = params?.getString("identifier")
                    if (TextUtils.isEmpty(identifier)){
                        jsCallback?.invoke(WXErrorResult(mWXSDKInstance.context.getString(R.string.tips_module_id_null)))
                        return
                    }else{
                        val iModule = WebAidlManger.getInterface().iModule?:throw NullPointerException()
                        if (null == iModule.queryForIdentifier(identifier)){
                            jsCallback?.invoke(WXErrorResult(mWXSDKInstance.context.getString(R.string.tips_module_id_null)))
                            return
                        }else{
                            val extra = params?.getString("extra")
                            if (null != extra) {
                                val obj = org.json.JSONObject()
                                obj.put("showWidgetKey", extra)
                                WebAidlManger.getInterface().iPlugin.setExtra(obj.toString())
                            }
                            val intent = Intent()
                            intent.component = ComponentName(mWXSDKInstance.context, "com.branoro.activity.ModuleWebActivity")
                            intent.putExtra("identifier", identifier)
                            intent.putExtra("from", From.MAIN)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            mWXSDKInstance.context.startActivity(intent)
                            jsCallback?.invoke(WXSuccessResult())
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
