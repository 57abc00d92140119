/*
 * Gson deserializer that builds an IMMessage from a JSON object. Each field is read by name
 * through lenient helpers that yield "" or 0 when a value is absent. The message is then marked as
 * locally read and as sent successfully, whatever the input says.
 */
package com.drarezo.im.api.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

@Deprecated
public class IMMessageJsonDeserializer implements JsonDeserializer<IMMessage> {
    @Override
    public IMMessage deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Gson throws if the element is not a JSON object, so arrays and primitives cannot be read
        // here.
        JsonObject jobject = json.getAsJsonObject();
        IMMessage msg = new IMMessage();

        msg.setMid(optString(jobject, "mid"));
        msg.setBody(optString(jobject, "body"));
        // Fixed value, not read from the JSON.
        msg.setIsLocalRead(1);
        msg.setFId(optString(jobject, "fId"));
        msg.setFName(optString(jobject, "fName"));
        msg.setMid(optString(jobject, "mid"));
        msg.setSId(optString(jobject, "sId"));
        msg.setScene(optString(jobject, "scene"));
        msg.setSetting(optString(jobject, "setting"));
        msg.setSubType(optInt(jobject, "subType"));
        msg.setTimestamp(optLong(jobject, "timestamp"));
        msg.setToId(optString(jobject, "toId"));
        msg.setType(optInt(jobject, "type"));
        msg.setPush(optString(jobject, "push"));
        msg.setReadAppkeys(optString(jobject, "readAppkeys"));
        msg.setReadIds(optString(jobject, "readIds"));
        msg.setAtAppkeys(optString(jobject, "atAppkeys"));
        msg.setAtIds(optString(jobject, "atIds"));
        // Always set to the success state; any delivery state in the JSON is ignored.
        msg.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SEND_SUCCESS.getState());
        return msg;
    }

    private String optString(JsonObject jobject, String name) {
        JsonElement jsonElement = jobject.get(name);
        // A missing key or a JSON null both give "". An object or array is kept as its JSON text
        // rather than failing.
        if (null==jsonElement || jsonElement.isJsonNull()) return "";
        return (jsonElement.isJsonPrimitive()) ? jsonElement.getAsJsonPrimitive().getAsString() : jsonElement.toString();
    }

    private int optInt(JsonObject jobject, String name) {
        JsonElement jsonElement = jobject.get(name);
        // A missing key or a JSON null gives 0. A non-numeric string primitive makes getAsInt
        // throw NumberFormatException.
        return (null != jsonElement && jsonElement.isJsonPrimitive()) ? jsonElement.getAsJsonPrimitive().getAsInt() : 0;
    }

    private long optLong(JsonObject jobject, String name) {
        JsonElement jsonElement = jobject.get(name);
        // Same rules as optInt, applied to a long value such as a millisecond timestamp.
        return (null != jsonElement && jsonElement.isJsonPrimitive()) ? jsonElement.getAsJsonPrimitive().getAsLong() : 0;
    }
}
