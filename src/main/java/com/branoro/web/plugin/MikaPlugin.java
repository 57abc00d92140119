/*
 * Forwards the JSON object from a JavaScript "invokeTemplate" call, as a string, to the Mika
 * business interface and reports success or the exception message back to the caller.
 */
package com.branoro.web.plugin;

import com.branoro.web.WebAidlManger;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MikaPlugin extends CordovaPlugin {
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if ("invokeTemplate".equals(action)) {
            try {
                // A missing or non-object first argument throws here and ends in the error
                // callback.
                JSONObject json = args.getJSONObject(0);
                WebAidlManger.getInterface().getIMikaBiz().invokeTemplate(json.toString());
                callbackContext.success();
            } catch (Exception e) {
                callbackContext.error(e.getMessage());
                e.printStackTrace();
            }
            // True even after a failure, because the error was already reported through the
            // callback.
            return true;
        }
        // Any other action returns false, which Cordova treats as an unrecognised action.
        return false;
    }

}
