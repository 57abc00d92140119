package com.branoro.commonui.event;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

/** A finance (liveness detection) request; handleResult turns its result intent into JSON. */
public class FinanceEvent extends BaseEvent {

    /** The "result" extra when the detector sent JSON, else a JSON object of all extras. */
    public static String handleResult(Intent data) {
        // A null intent gives an empty JSON object.
        if (data == null) return "{}";
        String result = data.getStringExtra("result");
        // A "result" string extra is returned as is, without checking that it is JSON.
        if (result != null) return result;
        JSONObject json = new JSONObject();
        Bundle extras = data.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                try {
                    // Values that wrap can't convert become null and are left out.
                    json.put(key, JSONObject.wrap(extras.get(key)));
                } catch (Exception ignored) {
                }
            }
        }
        return json.toString();
    }
}
