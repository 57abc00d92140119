package com.drarezo.mop.api.model;

import java.util.HashMap;

/**
 * Form fields of a single report: its topic and the JSON body.
 */
public class MopMsgParam extends HashMap<String, String> {
    /**
     * The map holds exactly two fields, "topic" and "msg". msg carries the report as JSON text.
     */
    public MopMsgParam(String topic, String msg) {
        put("topic", topic);
        put("msg", msg);
    }
}
