package com.branoro.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.branoro.commonui.type.From;
import com.branoro.commonui.util.WebHelper;

/** The net disk's pages. */
public final class NetDiskUtil {
    private NetDiskUtil() {
    }

    /** Opens the list of files that a net disk share link (from a chat message) holds. */
    public static void toNetDiskShareList(Activity activity, String shareLink) {
        // With no activity or an empty link nothing opens. The share link itself is the page the
        // web helper loads.
        if (activity == null || TextUtils.isEmpty(shareLink)) return;
        WebHelper.intent(activity).from(From.MAIN).url(shareLink).start();
    }
}
