/*
 * Gson adapter for Integer fields that reads any number-like JSON value as an int and writes null
 * Integers as JSON null.
 */
package com.drarezo.im.utils;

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
 * <p>Description  : Json解析为Int.</p>
 */

public class AllToIntJsonDeserializer implements JsonDeserializer<Integer>, JsonSerializer<Integer> {
    @Override
    public Integer deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        if (jsonElement == null || jsonElement.isJsonNull()) return null;
        try {
            // Fractions are truncated, so 12.9 becomes 12; objects, arrays and non-numeric text
            // throw inside getAsNumber or intValue and end up as null through the catch below.
            return jsonElement.getAsNumber().intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public JsonElement serialize(Integer integer, Type type, JsonSerializationContext jsonSerializationContext) {
        if(integer == null) return JsonNull.INSTANCE;
        return new JsonPrimitive(integer);
    }


}
