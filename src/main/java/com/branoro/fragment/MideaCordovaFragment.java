/*
 * Hosts a Cordova web view inside a fragment. onCreate prepares the preferences, the plugin list
 * and a Cordova interface. The web view itself is built only on the first loadUrl, through init,
 * makeWebView and createViews. Activity results come back through the fragment to the plugin that
 * asked for them. Pause, resume and destroy reach the plugins only once the view exists.
 */
package com.branoro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.branoro.activity.ModuleWebActivity;
import com.drarezo.webcore.McWebViewEngine;

import java.util.ArrayList;

import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginEntry;

/**
 * A Cordova page inside a fragment (what CordovaActivity is for an activity): the same plugins as the H5
 * container, activity results routed back to the plugin that asked, plugins told of pause/resume/destroy.
 * Subclasses add appView's view to their layout.
 */
public abstract class MideaCordovaFragment extends McBaseFragment {
    /**
     * Stays null until the first loadUrl, which is why each lifecycle method checks it first.
     */
    protected CordovaWebView appView;
    protected CordovaInterfaceImpl cordovaInterface;
    protected ArrayList<PluginEntry> pluginEntries;
    protected CordovaPreferences preferences;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = new CordovaPreferences();
        pluginEntries = new ArrayList<>();
        for (String plugin : ModuleWebActivity.PLUGINS) {
            // Each plugin is registered under its simple class name, taken after the last dot:
            // "a.b.FooPlugin" becomes "FooPlugin", and a name without a dot is used whole. The
            // false means the plugin is not loaded at start-up.
            pluginEntries.add(new PluginEntry(plugin.substring(plugin.lastIndexOf('.') + 1), plugin, false));
        }
        cordovaInterface = new CordovaInterfaceImpl(getActivity()) {
            @Override
            public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
                // The asking plugin is stored as the result callback first. The intent is then
                // started from the fragment, so the result arrives in this fragment's
                // onActivityResult.
                setActivityResultCallback(command);
                MideaCordovaFragment.this.startActivityForResult(intent, requestCode);
            }
        };
    }

    /**
     * The order matters: makeWebView and createViews can be overridden by subclasses, and the view
     * is set up before plugins receive the plugin manager through onCordovaInit.
     */
    protected void init() {
        appView = makeWebView();
        createViews();
        // The isInitialized check keeps a web view that is already set up from being initialised
        // twice.
        if (!appView.isInitialized()) {
            appView.init(cordovaInterface, pluginEntries, preferences);
        }
        cordovaInterface.onCordovaInit(appView.getPluginManager());
    }

    protected CordovaWebView makeWebView() {
        return new CordovaWebViewImpl(new McWebViewEngine(getActivity(), preferences).getView());
    }

    protected void createViews() {
        appView.getView().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void loadUrl(String url) {
        // The first call builds the web view, and later calls only load the URL.
        if (appView == null) {
            init();
        }
        appView.loadUrl(url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result goes to the fragment's normal handling only when no Cordova callback took it,
        // or when onCreate has not run yet.
        if (cordovaInterface == null || !cordovaInterface.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (appView != null) {
            appView.getPluginManager().onPause(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (appView != null) {
            appView.getPluginManager().onResume(true);
        }
    }

    @Override
    public void onDestroy() {
        // The web view is torn down before the fragment's own destroy runs.
        if (appView != null) {
            appView.handleDestroy();
        }
        super.onDestroy();
    }
}
