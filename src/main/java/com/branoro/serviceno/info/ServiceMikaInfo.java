package com.branoro.serviceno.info;

import com.branoro.serviceno.util.AllToStringTypeAdapter;
import com.google.gson.annotations.JsonAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Mika part of a push (msgMika): the row type to show and the answer's json.
 */
public class ServiceMikaInfo {

    private int viewType;

    /**
     * The adapter lets answerData arrive as a json object or array and still be kept as its text.
     */
    @JsonAdapter(AllToStringTypeAdapter.class)
    private String answerData;

    public int getViewType() {
        return viewType;
    }

    /**
     * Parses again on every call; gives null when absent or not a json object, and never throws.
     */
    public JSONObject getAnswerData() {
        if (answerData == null) {
            return null;
        }
        try {
            return new JSONObject(answerData);
        } catch (JSONException e) {
            return null;
        }
    }
}
