/*
 * Resolves theme attributes by passing a one-element array to obtainStyledAttributes and reading
 * index 0. Each attribute getter recycles the TypedArray in finally, so it is released even when
 * reading throws. Drawable ids are looked up by name in the app's own package.
 */
package com.drarezo.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;

/** Values of theme attributes, and resources looked up by name. */
public final class ResUtils {
    private ResUtils() {
    }

    public static int getAttrColor(Context context, @AttrRes int attr) {
        TypedArray ta = context.obtainStyledAttributes(new int[]{attr});
        try {
            // Color.BLACK when the theme does not define the attribute.
            return ta.getColor(0, Color.BLACK);
        } finally {
            ta.recycle();
        }
    }

    public static Drawable getAttrDrawable(Context context, @AttrRes int attr) {
        TypedArray ta = context.obtainStyledAttributes(new int[]{attr});
        try {
            // null when the theme does not define the attribute.
            return ta.getDrawable(0);
        } finally {
            ta.recycle();
        }
    }

    public static boolean getAttrBoolValue(Context context, @AttrRes int attr) {
        TypedArray ta = context.obtainStyledAttributes(new int[]{attr});
        try {
            // false when the theme does not define the attribute.
            return ta.getBoolean(0, false);
        } finally {
            ta.recycle();
        }
    }

    public static int getDrawableIdByName(Context context, String name) {
        // 0 when the package has no drawable of that name.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
