/*
 * Exposes logging calls to Weex JavaScript on the UI thread; log and tlog ignore their arguments,
 * and isLogEnable answers through its callback that logging is off.
 */
package com.drarezo.weex.module;

import com.google.gson.Gson;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

public class LogModule extends WXModule {

    @JSMethod(uiThread = true)
    public void log(String message) {
    }

    @JSMethod(uiThread = true)
    public void tlog(String tag, String message) {
    }

    @JSMethod(uiThread = true)
    public void isLogEnable(JSCallback jsCallback) {
        // With no callback there is nowhere to send the reply, so nothing is built.
        if (jsCallback == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The value is a string, so Gson serialises the map as {"logEnable":"0"}.
        map.put("logEnable", String.valueOf("0"));

        Gson gson = new Gson();
        String jsonString = gson.toJson(map);

        jsCallback.invoke(jsonString);
    }
}
