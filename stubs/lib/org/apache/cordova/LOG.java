// Stand-in for Apache Cordova: its log helper, handing on to android.util.Log.
package org.apache.cordova;

import android.util.Log;

public class LOG {
    public static void v(String tag, String s) {
        // Always logs, unlike Cordova's LOG, which drops levels under its LOGLEVEL, ERROR by
        // default.
        Log.v(tag, s);
    }

    public static void e(String tag, String s) {
        Log.e(tag, s);
    }
}
