package com.branoro.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.branoro.commonui.CommonApplication;

/**
 * Per-user settings: one preferences file for each account, so switching users keeps each
 * user's locks, reminders and history apart.
 */
public class PreferencesBean {
    private static PreferencesBean instance;

    public static PreferencesBean getInstance() {
        if (instance == null) {
            synchronized (PreferencesBean.class) {
                if (instance == null)
                    instance = new PreferencesBean();
            }
        }
        return instance;
    }

    public SharedPreferences getUserPreferences(String uid) {
        // uid "42" opens "user_42"; a null uid opens "user_", which all calls without a user
        // share.
        return CommonApplication.getAppContext().getSharedPreferences("user_" + (uid == null ? "" : uid), Context.MODE_PRIVATE);
    }
}
