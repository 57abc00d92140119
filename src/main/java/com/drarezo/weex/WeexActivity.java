package com.drarezo.weex;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The developer tools' way into a Weex page: starts the page screen, {@link WXPageActivity}, on the bundle at
 * bundleUrl, titled with its page name.
 */
public class WeexActivity {

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static class IntentBuilder {
        private final Context context;
        private final Intent intent;

        private IntentBuilder(Context context) {
            this.context = context;
            // The intent targets WXPageActivity; this class is only the builder's entry point.
            this.intent = new Intent(context, WXPageActivity.class);
        }

        public IntentBuilder pageName(String pageName) {
            intent.putExtra("title", pageName);
            return this;
        }

        public IntentBuilder bundleUrl(String bundleUrl) {
            // WXPageActivity reads this back with getDataString(). A null bundleUrl throws in
            // Uri.parse.
            intent.setData(Uri.parse(bundleUrl));
            return this;
        }

        public void start() {
            // Each call starts the same intent, so start can be called more than once.
            context.startActivity(intent);
        }
    }
}
