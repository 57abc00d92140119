/*
 * Saves the chosen language code in a private preferences file and applies it to a context's
 * resources. onAttach reads the stored code, falling back to the default locale's language when
 * none is stored, and returns a context configured for it. setLocale stores the code first and
 * then applies it the same way. Applying also sets the process-wide default Locale, so code that
 * formats with Locale.getDefault() follows the choice.
 */
package com.drarezo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Keeps the language the user picked ("zh", "en", "ja") and applies it to contexts; without a
 * choice the system language is used.
 */
public final class LocaleHelper {
    private static final String PREFS = "mc_locale";
    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";

    private LocaleHelper() {
    }

    public static Context onAttach(Context context) {
        return updateResources(context, getLanguage(context));
    }

    public static String getLanguage(Context context) {
        String language = prefs(context).getString(SELECTED_LANGUAGE, null);
        return TextUtils.isEmpty(language) ? Locale.getDefault().getLanguage() : language;
    }

    public static Locale getLocale(Context context) {
        return toLocale(getLanguage(context));
    }

    public static Context setLocale(Context context, String language) {
        // commit writes synchronously, so a later onAttach, for example after an activity restart,
        // already reads the new code.
        prefs(context).edit().putString(SELECTED_LANGUAGE, language).commit();
        return updateResources(context, language);
    }

    private static SharedPreferences prefs(Context context) {
        Context app = context.getApplicationContext();
        // The application context makes every caller read the same file even from a short-lived
        // context; the passed context is used only when getApplicationContext returns null.
        return (app != null ? app : context).getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static Locale toLocale(String language) {
        // "zh" maps to Simplified Chinese (zh_CN); any other code, such as "ja", becomes a
        // language-only locale with no country.
        if (Locale.CHINESE.getLanguage().equals(language)) return Locale.SIMPLIFIED_CHINESE;
        return new Locale(language);
    }

    @SuppressWarnings("deprecation")
    private static Context updateResources(Context context, String language) {
        Locale locale = toLocale(language);
        Locale.setDefault(locale);
        Resources res = context.getResources();
        // Works on a copy; the Resources' configuration changes only through updateConfiguration
        // below.
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        // From N on, the caller gets a new configuration context; before N, the passed context is
        // returned with its resources updated in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            res.updateConfiguration(config, res.getDisplayMetrics());
            return context.createConfigurationContext(config);
        }
        res.updateConfiguration(config, res.getDisplayMetrics());
        return context;
    }
}
