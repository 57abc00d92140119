package com.drarezo.decorate

import android.content.Context
import android.text.TextUtils
import com.branoro.commonui.type.From
import com.branoro.commonui.util.WebHelper

/**
 * Opens a link (ad, login link, password page) in the app's web page; [share] lets the page be
 * shared, [title] is shown until the page names itself. An empty link opens nothing.
 */
fun toWeb(url: String?, context: Context, share: Boolean, title: String?) {
    if (TextUtils.isEmpty(url)) return
    WebHelper.intent(context)
            .from(From.MAIN)
            .url(url)
            .title(title)
            .shareFlag(share)
            .start()
}
