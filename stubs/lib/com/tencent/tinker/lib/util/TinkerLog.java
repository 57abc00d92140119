// Stand-in for the Tinker hot-fix library's log, which Bugly's TinkerManager writes to (e.g. "ApplicationLike is null").
package com.tencent.tinker.lib.util;

import android.util.Log;

public class TinkerLog {
    public static void e(String tag, String format, Object... args) {
        Log.e(tag, args == null || args.length == 0 ? format : String.format(format, args));
    }
}
