/*
 * Creates a ProgressDialog for an activity with the given or the default loading message, and
 * returns it without showing it.
 */
package com.branoro.commonui.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.text.TextUtils;

import com.branoro.connect.R;

/** The loading dialog of the web and legacy screens; the caller shows it. */
public final class DialogUtil {
    private DialogUtil() {
    }

    public static Dialog showDialog(Activity activity) {
        return showDialog(activity, null);
    }

    public static Dialog showDialog(Activity activity, String msg) {
        // Returns null when there is no live activity, so callers check before calling show().
        if (activity == null || activity.isFinishing()) return null;
        ProgressDialog dialog = new ProgressDialog(activity);
        // A null or empty msg falls back to the loading string.
        dialog.setMessage(TextUtils.isEmpty(msg) ? activity.getString(R.string.mc_tips_loading) : msg);
        return dialog;
    }
}
