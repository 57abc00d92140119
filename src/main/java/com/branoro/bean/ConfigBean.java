/*
 * Stores configuration values as strings in MMKV-backed preference stores, choosing a store by
 * key. Keys beginning with "user_" go to an encrypted store named after the current user id; all
 * others go to the default store. Typed setters turn their values into text and typed getters
 * parse it back, and reads of non-user keys fall back to the current user's store when the default
 * store returns an empty value. migratedToMcPreferences copies rows from the older SQLite table
 * into these stores, once.
 */
package com.branoro.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.MMKVExtension;
import com.drarezo.util.McPreferences;
import com.branoro.database.McConfigDatabaseHelper;

public class ConfigBean {

    private static ConfigBean configBean = null;
    private static final String PREFIX = "config_";
    private static final String KEY_MIGRATED = "config_migrated";

    private ConfigBean() {
    }

    /**
     * Created lazily on first use with a double null check, so concurrent first callers end up
     * sharing one instance.
     */
    public static ConfigBean getInstance() {
        if (null == configBean) {
            synchronized (ConfigBean.class) {
                if (null == configBean) {
                    configBean = new ConfigBean();
                }
            }
        }
        return configBean;
    }

    @NonNull
    private McPreferences getPreferences(@Nullable String uid, boolean userCase){
        McPreferences prefs;
        // 2: 多进程模式
        if (userCase) {
            String name = PREFIX + uid;
            prefs = MMKVExtension.Companion.mmkvWithIDcrypt(name, 2);
        } else {
            prefs = MMKVExtension.Companion.defaultMMKV(2);
        }
        return prefs;
    }

    /**
     * The Integer is unboxed into the int overload outside its try block, so a null value throws
     * NullPointerException instead of returning false.
     */
    public boolean config(String key, Integer value) {
        return config(key, value, isUserCase(key));
    }

    public boolean config(String key, boolean value) {
        return config(key, value, isUserCase(key));
    }

    public boolean config(String key, String value) {
        return config(key, value, isUserCase(key));
    }

    public boolean config(String key, int value, boolean isUserCase) {
        // Values are stored as text, so 5 becomes "5" and true becomes "true"; getInt and
        // getBoolean parse them back.
        return config(key, value + "", isUserCase);
    }

    public boolean config(String key, boolean value, boolean isUserCase) {
        return config(key, value + "", isUserCase);
    }

    /**
     * A user-scoped write goes to the store of whatever uid MucSdk reports at that moment; any
     * exception is logged and reported as false.
     */
    public boolean config(String key, String value, boolean userCase) {
        try {
            McPreferences prefs;
            if (userCase) {
                prefs = getPreferences(MucSdk.uid(),true);
            } else {
                prefs = getPreferences(null,false);
            }
            prefs.putString(key, value);
        } catch (Exception e) {
            MLog.e(e);
            return false;
        }

        return true;
    }

    /**
     * Returns -1 when the value is missing, empty or not a number, so a stored -1 looks the same
     * as a missing value.
     */
    public int getInt(String key) {
        try {
            return Integer.parseInt(get(key));
        } catch (Exception e) {
            return -1;
        }
    }

    public String get(String key) {
        return get(key, null, isUserCase(key));
    }

    public String get(String key, String defVal) {
        return get(key, defVal, isUserCase(key));
    }

    /**
     * User-scoped reads return defVal when login is not possible or the uid is empty. For other
     * keys, an empty result is looked up again in the current user's store, so get("theme") with
     * nothing stored globally returns the user's "theme"; a non-empty defVal skips that second
     * lookup, because getString already returns it. Any exception yields defVal.
     */
    public String get(String key, String defVal, boolean userCase) {
        try {
            if (userCase) {
                if (!MucSdk.canLogin()) {
                    return defVal;
                } else {
                    if (TextUtils.isEmpty(MucSdk.uid())) {
                        return defVal;
                    }
                }
            }
            String uid = userCase ? MucSdk.uid() : null;
            McPreferences preference = getPreferences(uid,userCase);
            String value = preference.getString(key, defVal);
            if (TextUtils.isEmpty(value)) {
                if (!userCase) {
                    preference = getPreferences(MucSdk.uid(),true);
                    value = preference.getString(key, defVal);
                }
            }

            return value;
        } catch (Exception e) {
        }

        return defVal;
    }

    /**
     * Config differences compatible 配置 区分兼容
     */
    public String getCompat(String key, String defVal, boolean userCase){
        String uid = null;

        if (userCase) {
            uid = get("sys_last_login_uid", null);
            if(TextUtils.isEmpty(uid)){
                return defVal;
            }
        }

        McPreferences preference = getPreferences(uid,userCase);
        return preference.getString(key, defVal);
    }


    /**
     * Clears by writing "" rather than removing the key, so a later get of a non-user key still
     * falls back to the user store and getInt returns -1.
     */
    public void clear(String ...keys) {
        for(String k:keys){
            config(k, "");
        }
    }

    private boolean isUserCase(String key) {
        return key.startsWith("user_");
    }

    public boolean getBoolean(String key) {
        // A missing value yields false, since Boolean.valueOf(null) is false; only "true", in any
        // letter case, gives true.
        return Boolean.valueOf(get(key));
    }

    @WorkerThread
    public void migratedToMcPreferences() {
        McPreferences prefs = getPreferences(null,false);
        boolean migrated = prefs.getBoolean(KEY_MIGRATED, false);
        if (!migrated) {
            Cursor cursor = null;
            try {
                SQLiteDatabase database = McConfigDatabaseHelper.getHelper().getReadableDatabase();
                //查询所有数据
                cursor = database.query("configinfo", new String[]{"config_key", "config_value", "uid"},
                        null, null, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        String key = cursor.getString(0);
                        String value = cursor.getString(1);
                        String uid = cursor.getString(2);
                        McPreferences preferences = TextUtils.isEmpty(uid) ? prefs :getPreferences(uid,true);
                        preferences.putString(key, value);
                    } while (cursor.moveToNext());
                    database.delete("configinfo", null, null);
                }
                prefs.putBoolean(KEY_MIGRATED, true);
            } catch (Exception e) {
                MLog.e(e);
            }finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        }
    }



}
