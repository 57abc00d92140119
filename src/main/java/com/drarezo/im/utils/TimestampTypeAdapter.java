/*
 * Gson adapter for Long timestamps that writes millisecond values as seconds plus a microsecond
 * member and reads numbers leniently.
 */
package com.drarezo.im.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class TimestampTypeAdapter extends TypeAdapter<Long> {

    @Override
    public void write(JsonWriter out, Long value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // 13-digit values are millisecond timestamps: split into seconds and microseconds
        if (String.valueOf(value).length() == 13) {
            out.value(value / 1000);
            // Writes a sibling "timestamp_u" member into the enclosing object, so 1234567890123
            // becomes 1234567890 plus timestamp_u 123000.
            out.name("timestamp_u").value(value % 1000 * 1000);
        } else {
            out.value((long) value);
        }
    }

    @Override
    public Long read(JsonReader in) throws IOException {
        final JsonToken token = in.peek();
        if (token == JsonToken.NUMBER) {
            // The fraction is dropped; quoted numbers, null and other tokens take the branch below
            // and read as 0.
            return (long) in.nextDouble();
        } else {
            // Non-numeric tokens are skipped and return 0.
            in.skipValue();
            return 0L;
        }
    }
}
