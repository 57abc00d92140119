/*
 * Keeps the chat font size choice as one of three FontSize values, persisted by name under
 * "user_font_size" in ConfigBean. init must run first: it restores the saved choice and fills each
 * value's cached size in sp. getChatFontSize returns that cache, which is 0 before init.
 */
package com.branoro.utils;

import android.content.Context;
import android.support.annotation.DimenRes;
import android.support.annotation.StringRes;

import com.branoro.ConnectApplication;
import com.branoro.bean.ConfigBean;
import com.branoro.connect.R;

/**
 * <p>
 * Description: 字体帮助类
 */

public class FontSizeHelper {

    private static FontSize curFontSize = FontSize.NORMAL;

    /**
     * The stored string must equal an enum constant's name, or valueOf throws
     * IllegalArgumentException.
     */
    public static void init() {
        curFontSize = FontSize.valueOf(ConfigBean.getInstance().get("user_font_size", FontSize.NORMAL.name()));
        for (FontSize size : FontSize.values()) {
            size.fontSizeCache = px2sp(ConnectApplication.getInstance(), ConnectApplication.getInstance().getResources().getDimension(size.fontSizeRes));
        }
    }

    /**
     * Only the name is saved; the cached sizes filled by init are left untouched.
     */
    public static void setCurFontSize(FontSize curFont) {
        curFontSize = curFont;
        ConfigBean.getInstance().config("user_font_size", curFont.name());
    }

    public static float getChatFontSize() {
        return curFontSize.fontSizeCache;
    }

    public static FontSize getCurFontSize() {
        return curFontSize;
    }

    /**
     * Converts pixels to sp and rounds to the nearest whole number: 48px at scaledDensity 3 gives
     * 16.
     */
    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public enum FontSize {
        NORMAL(R.dimen.mc_chat_fontsize_normal, R.string.mc_chat_fontsize_normal),
        BIG(R.dimen.mc_chat_fontsize_big, R.string.mc_chat_fontsize_big),
        HUGE(R.dimen.mc_chat_fontsize_huge, R.string.mc_chat_fontsize_huge);


        /**
         * The dimension resource read in init. fontSizeTagRes is the string resource that labels
         * the same size.
         */
        public int fontSizeRes = 0;
        public int fontSizeTagRes = 0;
        /**
         * Holds the sp value filled by init; it keeps the Java default of 0 until then.
         */
        float fontSizeCache;

        FontSize(@DimenRes int fontSize, @StringRes int fontSizeTag) {
            this.fontSizeRes = fontSize;
            this.fontSizeTagRes = fontSizeTag;
        }
    }
}
