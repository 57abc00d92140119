/*
 * Maps URLs to MD5 strings in memory and mirrors every change to private SharedPreferences. When
 * built, it loads everything already saved, so entries last across app restarts.
 */
package com.drarezo.filedownloader.http;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PersistentMD5Store {
    private static final String MD5_PREFS = "MD5_Prefs";
    private final Map<String, String> md5List;
    private final SharedPreferences md5Prefs;

    public PersistentMD5Store(Context context) {
        md5Prefs = context.getSharedPreferences(MD5_PREFS, Context.MODE_PRIVATE);
        md5List = new HashMap<>();
        // Each saved value is cast to String, so the prefs file must hold only string entries.
        Map<String, ?> prefs = md5Prefs.getAll();
        Set<? extends Map.Entry<String, ?>> entries = prefs.entrySet();
        for (Map.Entry<String, ?> entry : entries) {
            if (!md5List.containsKey(entry.getKey())) {
                md5List.put(entry.getKey(), (String) entry.getValue());
            }
        }
    }

    public void add(String url, String md5) {
        md5List.put(url, md5);
        SharedPreferences.Editor prefsEditor = md5Prefs.edit();
        prefsEditor.putString(url, md5);
        // apply writes to disk in the background. The in-memory map is already updated, so get
        // sees the new value at once.
        prefsEditor.apply();
    }

    public String get(String url) {
        return md5List.get(url);
    }

    public boolean contain(String url) {
        return md5List.containsKey(url);
    }

    public void removeAll() {
        md5List.clear();
        SharedPreferences.Editor prefsEditor = md5Prefs.edit();
        prefsEditor.clear().apply();
    }

    public void remove(String url) {
        md5List.remove(url);
        SharedPreferences.Editor prefsEditor = md5Prefs.edit();
        prefsEditor.remove(url).apply();
    }
}
