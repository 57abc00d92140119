/*
 * Null-tolerant getters over Gson trees. Each returns null, 0 or false when the object, the name
 * or the member is missing, and otherwise hands off to Gson's own conversion.
 */
package com.drarezo.im.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class GsonHelper {

    public static String getString(JsonElement json) {
        // Arrays and JSON null return null here, since they are neither primitives nor objects.
        if (json != null) {
            if (json.isJsonPrimitive()) {
                return json.getAsString();
            } else if (json.isJsonObject()) {
                return json.toString();
            }
        }
        return null;
    }

    /**
     * 获取JsonElement里面的字符串
     */
    public static String getString(JsonObject json, String name) {
        // A member that is present but JSON null is not a primitive, so it comes back as the
        // four-letter string "null" rather than Java null.
        if (json == null || name == null || !json.has(name)) {
            return null;
        }
        JsonElement jsonElement = json.get(name);
        if (jsonElement.isJsonPrimitive()) {
            return jsonElement.getAsString();
        } else {
            return jsonElement.toString();
        }
    }

    public static JsonObject getJsonObject(JsonObject json, String name) {
        if (json == null || name == null || !json.has(name)) {
            return null;
        }
        // A present member of another kind, such as an array or a string, fails the cast to
        // JsonObject with an exception instead of returning null.
        return json.getAsJsonObject(name);
    }

    public static JsonArray getJsonArray(JsonObject json, String name) {
        if (json == null || name == null || !json.has(name)) {
            return null;
        }
        // As in getJsonObject, a present member that is not an array throws.
        return json.getAsJsonArray(name);
    }


    public static int getInt(JsonObject json, String name) {
        if (json == null || name == null || !json.has(name)) {
            return 0;
        }
        // Gson converts strings too, so "42" gives 42; a JSON null member or non-numeric text
        // throws rather than falling back to 0.
        return json.get(name).getAsInt();
    }

    public static long getLong(JsonObject json, String name) {
        if (json == null || name == null || !json.has(name)) {
            return 0;
        }
        return json.get(name).getAsLong();
    }

    public static boolean getBoolean(JsonObject json, String name) {
        if (json == null || name == null || !json.has(name)) {
            return false;
        }
        return json.get(name).getAsBoolean();
    }

    public static float getFloat(JsonObject json, String name) {
        if (json == null || name == null || !json.has(name)) {
            return 0;
        }
        return json.get(name).getAsFloat();
    }

    public static double getDouble(JsonObject json, String name) {
        if (json == null || name == null || !json.has(name)) {
            return 0;
        }
        return json.get(name).getAsDouble();
    }


}
