package com.drarezo.muc.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * <p>Description  : Json解析为String.</p>
 */

public class AllToStringJsonDeserializer implements JsonDeserializer<String>, JsonSerializer<String> {
    @Override
    public String deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        // Null or JSON null deserializes to a null String.
        if (jsonElement == null || jsonElement.isJsonNull()) return null;
        if (!jsonElement.isJsonPrimitive()) {
            // Objects and arrays are kept as their raw JSON text instead of failing, e.g. {"a":1}
            // becomes the string "{\"a\":1}".
            return jsonElement.toString();
        }
        // Numbers and booleans become their text, e.g. 12 becomes "12".
        return jsonElement.getAsJsonPrimitive().getAsString();
    }


    @Override
    public JsonElement serialize(String s, Type type, JsonSerializationContext jsonSerializationContext) {
        if (s == null) return JsonNull.INSTANCE;
        return new JsonPrimitive(s);
    }
}
