// Stand-in for the MiPush SDK (no Xiaomi push service here): registration and user accounts are kept locally.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MiPushClient {
    private static final String PREFS = "mipush_stand_in";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void registerPush(Context context, String appId, String appKey) {
        prefs(context).edit().putString("app_id", appId).apply();
        Logger.log("registerPush " + appId);
    }

    /** Unregistering also drops the accounts bound to this device. */
    public static void unregisterPush(Context context) {
        prefs(context).edit().clear().apply();
        Logger.log("unregisterPush");
    }

    public static void setUserAccount(Context context, String userAccount, String category) {
        Set<String> accounts = new HashSet<>(prefs(context).getStringSet("accounts", new HashSet<>()));
        accounts.add(userAccount);
        prefs(context).edit().putStringSet("accounts", accounts).apply();
    }

    public static void unsetUserAccount(Context context, String userAccount, String category) {
        Set<String> accounts = new HashSet<>(prefs(context).getStringSet("accounts", new HashSet<>()));
        accounts.remove(userAccount);
        prefs(context).edit().putStringSet("accounts", accounts).apply();
    }

    public static List<String> getAllUserAccount(Context context) {
        return new ArrayList<>(prefs(context).getStringSet("accounts", new HashSet<>()));
    }
}
