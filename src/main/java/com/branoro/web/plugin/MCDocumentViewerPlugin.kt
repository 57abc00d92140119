/*
 * Cordova plugin that handles the previewWithFiles action. It reads type, url and title from the
 * first argument object and checks the type and the url prefix against fixed lists. It then starts
 * an activity whose action is the app package name plus a suffix, passing type, url and title as
 * extras. Failures are reported to the JavaScript callback as a serialized Result with code 1 or
 * 2, or as the exception message.
 */
package com.branoro.web.plugin

import android.content.Intent
import com.drarezo.http.result.Result
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray

class MCDocumentViewerPlugin : CordovaPlugin() {

    override fun execute(action: String, args: JSONArray, callbackContext: CallbackContext): Boolean {
        try {
            when (action) {
                METHOD_SHOW_DOCUMENT -> {
                    val type = args.getJSONObject(0).optString("type")
                    val url = args.getJSONObject(0).optString("url")// 文档地址可能是本地file路径，也可能是网络url
                    // The type must match exactly, so "PDF" is rejected with code 2.
                    if (SUPPORT_TYPE.contains(type)) {
                        if (SUPPORT_PROTOCOL.any { url?.startsWith(it) == true }) {
                            // For package "com.example" the action is
                            // "com.example.DocumentViewerActivity", which resolves to an activity
                            // inside this app.
                            val action = cordova.activity.packageName + ACTION_NAME
                            val intent = Intent(action)
                            intent.putExtra(EXTRA_TYPE, type)
                            // The url is sent under the "path" extra key.
                            intent.putExtra(EXTRA_PATH, url)
                            intent.putExtra(EXTRA_TITLE, args.getJSONObject(0).optString("title"))
                            cordova.activity.startActivity(intent)
                            callbackContext.success()
                        } else {
                            val result = Result.empty<Void>()
                            result.code = 1
                            result.msg = "文档地址无效"
                            callbackContext.error(result.toString())
                        }
                    } else {
                        val result = Result.empty<Void>()
                        result.code = 2
                        result.msg = "不支持的文档类型"
                        callbackContext.error(result.toString())
                    }
                }
            }
        } catch (e: Exception) {
            // Catches a missing or non-object first argument, since getJSONObject throws, and a
            // failing startActivity.
            callbackContext.error(e.message)
        }
        // True is returned for unknown actions too, so the callback is never called for them.
        return true
    }

    companion object {
        /**
         * 文档查看器页面相互调用的action
         */
        private const val ACTION_NAME = ".DocumentViewerActivity"
        /**
         * 文档类型：1、doc，2、docx，3、txt，4、xls,5、xlsx,6,ppt，7、pptx,8、pdf
         */
        private const val EXTRA_TYPE = "type"
        /**
         * 文档路径
         */
        private const val EXTRA_PATH = "path"
        /**
         * 文档url
         */
        private const val EXTRA_URL = "url"
        /**
         * 文档title
         */
        private const val EXTRA_TITLE = "title"
        /**
         * 打开文档
         */
        private const val METHOD_SHOW_DOCUMENT = "previewWithFiles"
        /**
         * 文档查看器支持的文档类型：1、doc，2、docx，3、txt，4、xls,5、xlsx,6,ppt，7、pptx,8、pdf
         */
        private val SUPPORT_TYPE = arrayOf("doc", "docx", "txt", "xls", "xlsx", "ppt", "pptx", "pdf")
        /**
         * 文档查看器支持的协议：http、https、file
         */
        private val SUPPORT_PROTOCOL = arrayOf("http://", "https://", "file://")
    }
}
