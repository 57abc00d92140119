package com.drarezo.im.utils;

import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads any JSON value into a String field (arrays and objects as their JSON text, numbers and booleans as
 * their text) and writes the String back as it is.
 */
public class AllToStringTypeAdapter extends TypeAdapter<String> {
    @Override
    public void write(JsonWriter out, String value) throws IOException {
        out.value(value);
    }

    @Override
    public String read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // nextString returns a number as it is written in the JSON, e.g. 1.50 stays "1.50" and
        // does not become "1.5".
        if (token == JsonToken.STRING || token == JsonToken.NUMBER) {
            return in.nextString();
        }
        if (token == JsonToken.BOOLEAN) {
            return String.valueOf(in.nextBoolean());
        }
        // Arrays and objects are read whole and given back as compact JSON text, e.g. [1, 2]
        // becomes "[1,2]".
        JsonElement element = Streams.parse(in);
        return element.toString();
    }
}
