/*
 * Runs a module in the DCloud runtime's WebApp mode. onCoreReady initialises the SDK and sets the
 * global download path, and onCoreInitEnd starts the app from BaseInfo.sDownloadFullPath plus the
 * identifier. The app's root view is attached hidden to the activity's container and made visible
 * in onCloseSplash. iApp is only assigned in onCoreInitEnd, so onCloseSplash depends on that call
 * having run first.
 */
package com.drarezo.hbuilder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.IOnCreateSplashView;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.IWebviewStateListener;
import io.dcloud.common.util.BaseInfo;
import io.dcloud.common.util.ImageLoaderUtil;
import io.dcloud.feature.internal.sdk.SDK;

public class WebAppModeListener implements ICore.ICoreStatusListener, IOnCreateSplashView {

    IApp iApp = null;
    Activity activity;
    String url;
    ViewGroup mRootView;
    String identifier;

    public WebAppModeListener(Activity activity, ViewGroup viewGroup, String url, String identifier) {
        this.activity = activity;
        this.url = url;
        this.mRootView = viewGroup;
        this.identifier = identifier;
    }

    @Override
    public void onCoreReady(ICore iCore) {
        try {
            iCore.setIsStreamAppMode(true);
            SDK.initSDK(iCore);
            // Removing the identifier from the module path leaves its parent directory, for
            // example "/data/mods/abc" with identifier "abc" becomes "/data/mods/"; every
            // occurrence of the identifier is removed.
            SDK.setGlobalDownloadsPath(url.replace(identifier, ""));
            SDK.requestAllFeature();
            // 初始化UIL图片框架
            ImageLoaderUtil.initImageLoaderL(activity);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCoreInitEnd(ICore iCore) {
        iApp = SDK.startWebApp(activity, BaseInfo.sDownloadFullPath + identifier + "/", "", new IWebviewStateListener() {
            @Override
            public Object onCallBack(int pType, Object pArgs) {
                switch (pType) {
                    // Callback type -1: the view is detached from any current parent first, since
                    // Android refuses to add a view that already has one.
                    case -1://先隐藏应用根视图并挂到容器中，等关闭启动页后再显示
                        IWebview pWebview = (IWebview) pArgs;
                        View view = pWebview.obtainApp().obtainWebAppRootView().obtainMainView();
                        view.setVisibility(View.INVISIBLE);
                        if (view.getParent() != null) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                        // Index 0 places the app view beneath the container's other children.
                        mRootView.addView(view, 0);
                        break;
                    default:
                        break;
                }
                return null;
            }
        }, this);

    }

    @Override
    public void onCloseSplash() {
        iApp.obtainWebAppRootView().obtainMainView().setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCoreStop() {
        return false;
    }

    @Override
    public Object onCreateSplash(Context context) {
        // No splash view object is created; null is returned.
        return null;
    }
}
