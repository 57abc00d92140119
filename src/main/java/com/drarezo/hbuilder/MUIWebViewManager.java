/*
 * Starts MUIWebViewActivity from the given activity, passing the value as the "webUrl" extra,
 * which the activity reads as the module identifier.
 */
package com.drarezo.hbuilder;

import android.app.Activity;
import android.content.Intent;

public class MUIWebViewManager {

    public static void startWebView(Activity context, String url) {
        Intent intent = new Intent(context, MUIWebViewActivity.class);
        intent.putExtra("webUrl", url);
        context.startActivity(intent);
    }

}
