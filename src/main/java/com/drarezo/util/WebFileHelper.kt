/*
 * Opens a web link in the app's document viewer. The file type comes from the MIME table first,
 * and otherwise from the text after the last dot of the content disposition. The title comes from
 * that disposition or from the URL's last path segment. DocumentFragmentFactory then decides
 * support: supported types start the viewer through an implicit action built from the package
 * name, and other types show a toast and can finish the calling activity.
 */
package com.drarezo.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import com.drarezo.viewer.DocumentFragmentFactory

object WebFileHelper {
    /** The request code of the viewer started for a page that closes once the document is seen. */
    const val REQUEST_VIEW_DOCUMENT = 1002

    /**
     * Looked up by exact MIME string, so a value with parameters such as "; charset=utf-8" finds
     * no entry.
     */
    private val DOCUMENT_FILE_MIME =
        hashMapOf(
            "application/msword" to "doc",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document" to "docx",
            "application/vnd.ms-excel" to "xls",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" to "xlsx",
            "application/vnd.ms-powerpoint" to "ppt",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation" to "pptx",
            "application/pdf" to "pdf",
            "image/jpeg" to "jpg",
            "text/plain" to "txt"
        )

    fun downloadFile(
            context: Context,
            url: String,
            mime: String,
            contentDisposition: String,
            needFinish: Boolean = false
    ) {
        // 1. 如果是文档类型可以找到 mime 的文件类型
        // 2. 非文档类型，通过 后端 返回的 contentDisposition 来做判断，找不到就提示错误
        var type = DOCUMENT_FILE_MIME[mime]
        var tile: String? = ""
        val uri = Uri.parse(url)
        if (TextUtils.isEmpty(type)) {
            if (TextUtils.isEmpty(contentDisposition)) {
                ToastUtils.showShort(
                    context,
                    "非文档类型，不支持在线预览"
                )
                return
            } else {
                // attachment;filename=描述 说明.docx  格式
                val split = contentDisposition.split(".")
                // With no dot the type stays null and the title stays empty, so the URL segment is
                // used below.
                if (split.size > 1) {
                    type = split.last()
                    // 获取文件名
                    tile = contentDisposition.replace("attachment;fileName=", "", true)
                }
            }
        }
        // 标题为空时强制取uri后段
        if (TextUtils.isEmpty(tile)) {
            // This may be null when the URL has no path.
            tile = uri.lastPathSegment
        }

        if (DocumentFragmentFactory.isSupport(type)) {
            val intent = Intent("${context.packageName}.DocumentViewerActivity")
            intent.putExtra("type", type)
            intent.putExtra("path", url)
            intent.putExtra("title", tile)
            val isActivity = context is Activity
            if (!isActivity) {
                // Starting an activity from a non-activity context needs a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // With needFinish the caller gets the result back through REQUEST_VIEW_DOCUMENT and is
            // not finished here.
            if (isActivity && needFinish) {
                (context as Activity).startActivityForResult(intent, REQUEST_VIEW_DOCUMENT)
            } else {
                context.startActivity(intent)
            }
        } else {
            ToastUtils.showShort(
                context,
                "非文档类型，不支持在线预览"
            )
            // This finishes the caller only when it is an activity and needFinish is set.
            if (context is Activity && needFinish) {
                context.finish()
            }
        }
    }
}
