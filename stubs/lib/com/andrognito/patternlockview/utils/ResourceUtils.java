// Stand-in for PatternLockView 1.0: resource helpers.
package com.andrognito.patternlockview.utils;

import android.content.Context;

public class ResourceUtils {
    public static float getDimensionInPx(Context context, int dimentionRes) {
        return context.getResources().getDimension(dimentionRes);
    }
}
