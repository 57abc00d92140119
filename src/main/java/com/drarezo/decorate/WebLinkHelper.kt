package com.drarezo.decorate

import android.content.Context
import android.text.TextUtils
import android.webkit.MimeTypeMap
import com.branoro.commonui.type.From
import com.branoro.commonui.util.WebHelper

/**
 * Opens a link (ad, login link, password page) in the app's web page; [share] lets the page be
 * shared, [title] is shown until the page names itself. An empty link opens nothing.
 */
fun toWeb(url: String?, context: Context, share: Boolean, title: String?) {
    // A null or empty url returns before anything is built.
    if (TextUtils.isEmpty(url)) return
    WebHelper.intent(context)
            .from(From.MAIN)
            .url(url)
            .title(title)
            .shareFlag(share)
            .start()
}

object WebLinkHelper {
    /** The mime type a link's file extension stands for, or null when it names none. */
    fun getMimeTypeByUrl(url: String): String? {
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        // The extension is lowercased because the mime map is keyed by lowercase extensions, so
        // "PDF" would otherwise find nothing.
        return if (TextUtils.isEmpty(extension)) null else MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())
    }
}
