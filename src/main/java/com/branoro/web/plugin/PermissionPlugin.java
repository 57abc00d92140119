/*
 * Parent plugin that passes initialize, execute and onDestroy on to the sub-plugins a subclass
 * returns from attachSubPluginList. It also offers requestPermissions, which asks for permissions
 * through RxPermissions and opens a settings dialog for a permission the system will no longer
 * prompt for.
 */
package com.branoro.web.plugin;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.branoro.fragment.PermissionSettingDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.annotation.Nullable;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONException;

/**
 * 申请权限的顶层插件基类，并把调用分发给子插件
 */
public class PermissionPlugin extends CordovaPlugin {

    /**
     * Null unless a subclass overrides attachSubPluginList, which is why each loop checks it
     * first.
     */
    private List<CordovaPlugin> pluginList;

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        this.pluginList = attachSubPluginList();
        if (pluginList != null) {
            for (CordovaPlugin plugin : pluginList) {
                // Each sub-plugin gets this plugin's service name, Cordova interface, web view and
                // preferences, so it runs under the parent's registration.
                plugin.privateInitialize(getServiceName(), cordova, webView, this.preferences);
            }
        }
    }

    @Override
    public boolean execute(String action, String rawArgs, CallbackContext callbackContext) throws JSONException {
        if (pluginList != null) {
            for (CordovaPlugin plugin : pluginList) {
                if (plugin.execute(action, rawArgs, callbackContext)) {
                    return true;
                }
            }
        }
        return super.execute(action, rawArgs, callbackContext);
    }

    /**
     * Emits the combined grant result. When it is false, the first permission that is denied with
     * no rationale to show opens one PermissionSettingDialog, and the loop stops. The activity
     * must be a FragmentActivity for the cast.
     */
    protected Observable<Boolean> requestPermissions(final String... permissions) {
        return Observable.just(permissions)
                .subscribeOn(AndroidSchedulers.mainThread())
                .concatMap(s -> new RxPermissions(cordova.getActivity())
                        .request(permissions))
                .doOnNext(success -> {
                    if (!success) {
                        for (String permission : permissions) {
                            if (ContextCompat.checkSelfPermission(cordova.getActivity(), permission) == PackageManager.PERMISSION_DENIED
                                    && !ActivityCompat.shouldShowRequestPermissionRationale(cordova.getActivity(), permission)) {
                                FragmentActivity activity = (FragmentActivity) cordova.getActivity();
                                new PermissionSettingDialog().showDialog(activity.getSupportFragmentManager(), permission);
                                break;
                            }
                        }
                    }

                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pluginList != null) {
            for (CordovaPlugin plugin : pluginList) {
                plugin.onDestroy();
            }
        }
    }


    /**
     * 子类如果有需要，则重写这个方法 把子类自己对应的plugin 通过这种方法关联起来
     */
    @Nullable
    protected List<CordovaPlugin> attachSubPluginList() {
        // Default of no sub-plugins, so dispatch goes straight to the base class.
        return null;
    }

}
