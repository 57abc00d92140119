/*
 * Process-wide holder that returns the error-message properties matching the device language. The
 * single instance keeps the application context of the first caller. Each language's file is read
 * only on first use and then cached in its own field.
 */
package com.drarezo.http.error;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.drarezo.http.util.PropertiesUtil;

import java.util.Locale;

public class HttpMessage {

    @SuppressLint("StaticFieldLeak")
    private static HttpMessage mInstance;

    private PropertiesUtil pEn;
    private PropertiesUtil pCn;
    private PropertiesUtil pJp;

    private Context mContext;

    public static HttpMessage getInstance(Context context) {
        if (null == mInstance) {
            // Only the application context is stored, so an Activity passed in is not held by the
            // static field.
            mInstance = new HttpMessage(context.getApplicationContext());
        }
        return mInstance;
    }

    private HttpMessage(Context context) {
        mContext = context;
    }

    /**
     * Chinese selects msg_cn.properties, Japanese msg_jp.properties, and every other language
     * falls back to msg_en.properties; the locale is read on every call, so a language change
     * picks a different cached set.
     */
    public PropertiesUtil getHttpProperties() {
        Locale currentLocale = getCurrentLocale(mContext);
        PropertiesUtil prop;
        if (currentLocale.getLanguage().equals(Locale.CHINESE.getLanguage())) {
            if (null == pCn) {
                pCn = PropertiesUtil.readProperties(mContext, "msg_cn.properties");
            }
            prop = pCn;
        } else if (currentLocale.getLanguage().equals(Locale.JAPANESE.getLanguage())) {
            if (null == pJp) {
                pJp = PropertiesUtil.readProperties(mContext, "msg_jp.properties");
            }
            prop = pJp;
        } else {
            if (null == pEn) {
                pEn = PropertiesUtil.readProperties(mContext, "msg_en.properties");
            }
            prop = pEn;
        }
        return prop;
    }

    public static Locale getCurrentLocale(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        return configuration.locale;
    }
}
