/*
 * Cordova plugin that lets web code query, show, hide and recolor the Android status bar. execute
 * dispatches on the action name. "_ready" answers synchronously from the window flags. "show",
 * "hide" and "backgroundColorByHexString" post their window changes to the UI thread and return
 * true at once, before the change is applied. Unknown actions return false, which Cordova reports
 * as an invalid action.
 */
package com.branoro.web.plugin;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.drarezo.base.StatusBarUtil;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.LOG;
import org.apache.cordova.PluginResult;
import org.json.JSONException;

public class StatusBarPlugin extends CordovaPlugin {

    private static final String TAG = "StatusBar";

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        LOG.v(TAG, "StatusBar: initialization");
        super.initialize(cordova, webView);
    }
    @Override
    public boolean execute(String action, CordovaArgs args, final CallbackContext callbackContext) throws JSONException {
        LOG.v(TAG, "Executing action: " + action);
        // The window fetched here is captured by the runnables below, and each one changes it only
        // from the UI thread.
        final Window window = cordova.getActivity().getWindow();
        if ("_ready".equals(action)) {
            // True when FLAG_FULLSCREEN is clear. The system UI visibility bits that "hide" sets
            // are not checked here.
            boolean ready = (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, ready));
            return true;
        }
        if ("show".equals(action)) {


            cordova.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    // On KitKat and later the decor view's system UI bits can also hide the bar,
                    // so both fullscreen bits are cleared as well as the window flag. Masking
                    // keeps the other visibility bits intact.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        int uiOptions = window.getDecorView().getSystemUiVisibility();
                        uiOptions &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                        uiOptions &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
                        window.getDecorView().setSystemUiVisibility(uiOptions);
                    }
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            });
            return true;
        }else if ("hide".equals(action)) {

            cordova.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    // Mirror of "show": both bits are OR-ed into the existing flags so other
                    // visibility settings survive. The window flag is then added, which also
                    // covers devices below KitKat.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        int uiOptions = window.getDecorView().getSystemUiVisibility();
                        uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                        uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
                        window.getDecorView().setSystemUiVisibility(uiOptions);
                    }
                    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            });
            return true;
        }
        else if ("backgroundColorByHexString".equals(action)) {

            // No result is sent back for this action, so failures only reach the log.
            cordova.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        // Color.parseColor throws IllegalArgumentException on a malformed string,
                        // which is logged just like a missing argument.
                        setStatusBarBackgroundColor(args.getString(0));
                    } catch (JSONException e) {
                        LOG.e(TAG, "Invalid hexString argument, use f.i. '#777777'");
                    } catch (IllegalArgumentException e) {
                        LOG.e(TAG, "Invalid hexString argument, use f.i. '#777777'");
                    }
                }
            });
            return true;
        }
        else {
            return false;
        }
    }

    private void setStatusBarBackgroundColor(String colorPref) {
        // The color is applied only on Lollipop and later. On older devices, or for a null or
        // empty string, the call silently does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && colorPref != null && !colorPref.isEmpty()) {
            setStatusBarBackgroundColor(Color.parseColor(colorPref));
        }
    }
    /**
     * Hands the parsed ARGB color and the current activity to StatusBarUtil.
     */
    private void setStatusBarBackgroundColor(final int color) {
        StatusBarUtil.setColorForSwipeBack(cordova.getActivity(), color);
    }

}
