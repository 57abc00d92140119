/*
 * Forwards the page's user-analysis data, unparsed, as the raw argument string to the IMop
 * service.
 */
package com.branoro.web.plugin;

import android.os.RemoteException;

import com.branoro.web.IMop;
import com.branoro.web.WebAidlManger;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;

/**
 * @Description 用户分析数据上报
 */
public class MideaUserAnalysis extends CordovaPlugin {

    @Override
    public boolean execute(String action, String rawArgs, CallbackContext callbackContext) throws JSONException {
        if (action.equals("upLoadUserAnalysisData")) {
            IMop iMop = WebAidlManger.getInterface().getIMop();
            // Skipped silently when no IMop is available; remote errors are only printed.
            if (iMop != null) {
                try {
                    iMop.h5ExtraAction(rawArgs);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        // True is returned for every action, so unknown actions are never rejected and no callback
        // result is ever sent.
        return true;
    }
}
