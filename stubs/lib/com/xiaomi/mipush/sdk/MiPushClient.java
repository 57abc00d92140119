// Stand-in for the MiPush SDK's client: the members this app calls. Off a Xiaomi device there is no push service:
// registration is recorded but never confirmed, and accounts set on it are kept in memory.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MiPushClient {
    private static final List<String> ACCOUNTS = new CopyOnWriteArrayList<>();
    private static volatile String appId;

    public static void registerPush(Context context, String id, String key) {
        appId = id;
        Logger.log("registerPush " + id);
    }

    public static void unregisterPush(Context context) {
        appId = null;
        ACCOUNTS.clear();
    }

    public static void setUserAccount(Context context, String account, String category) {
        if (account != null && !ACCOUNTS.contains(account)) {
            ACCOUNTS.add(account);
        }
    }

    public static void unsetUserAccount(Context context, String account, String category) {
        ACCOUNTS.remove(account);
    }

    public static List<String> getAllUserAccount(Context context) {
        return new ArrayList<>(ACCOUNTS);
    }
}
