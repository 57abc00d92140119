/*
 * Computes a request signature from the secret, then each key and value of the map in its
 * iteration order, then the secret again, all hashed with MD5; callers pass TreeMaps, so the order
 * is sorted by key.
 */
package com.drarezo.muc.core;

import android.text.TextUtils;

import com.drarezo.util.AlgorithmUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

class MucSign {

    private static final String SECRET = "mx-muc5.0-sign";

    static String sign(final Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        builder.append(SECRET);
        Set<Map.Entry<String, String>> set = params.entrySet();
        Iterator<Map.Entry<String, String>> iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            // Pairs with an empty or null key or value are skipped, so {a=1, b=, c=3} contributes
            // "a1c3".
            if (TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue())) {
                continue;
            }
            builder.append("" + entry.getKey() + entry.getValue());
        }
        builder.append(SECRET);
        return AlgorithmUtils.MD5.toMD5(builder.toString());
    }
}
