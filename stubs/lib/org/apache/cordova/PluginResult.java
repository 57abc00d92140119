// Stand-in for Apache Cordova: a plugin's answer (status, JSON-encoded message, keep-callback flag).
package org.apache.cordova;

import org.json.JSONArray;
import org.json.JSONObject;

public class PluginResult {
    public enum Status {
        NO_RESULT, OK, CLASS_NOT_FOUND_EXCEPTION, ILLEGAL_ACCESS_EXCEPTION, INSTANTIATION_EXCEPTION,
        MALFORMED_URL_EXCEPTION, IO_EXCEPTION, INVALID_ACTION, JSON_EXCEPTION, ERROR
    }

    private final int status;
    private final String encodedMessage;
    private boolean keepCallback = false;

    public PluginResult(Status status) {
        // The message is the enum constant's name (for example INVALID_ACTION), where Cordova
        // gives each status its own readable text instead.
        this(status, status.name());
    }

    public PluginResult(Status status, String message) {
        this.status = status.ordinal();
        this.encodedMessage = message == null ? "null" : JSONObject.quote(message);
    }

    public PluginResult(Status status, JSONArray message) {
        this.status = status.ordinal();
        this.encodedMessage = String.valueOf(message);
    }

    public PluginResult(Status status, JSONObject message) {
        this.status = status.ordinal();
        this.encodedMessage = String.valueOf(message);
    }

    public PluginResult(Status status, int i) {
        this.status = status.ordinal();
        this.encodedMessage = Integer.toString(i);
    }

    public PluginResult(Status status, boolean b) {
        this.status = status.ordinal();
        this.encodedMessage = Boolean.toString(b);
    }

    public void setKeepCallback(boolean b) {
        keepCallback = b;
    }

    public boolean getKeepCallback() {
        return keepCallback;
    }

    public int getStatus() {
        return status;
    }

    public boolean isOk() {
        return status == Status.OK.ordinal() || status == Status.NO_RESULT.ordinal();
    }

    /** The message as JSON text (a quoted string, an object, an array or a number). */
    public String getMessage() {
        return encodedMessage;
    }
}
