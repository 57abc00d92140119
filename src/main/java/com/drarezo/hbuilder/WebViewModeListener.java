/*
 * Runs a single page in the DCloud runtime's WebView mode. onCoreReady initialises the SDK and
 * onCoreInitEnd creates an IWebview for the given url. The state callback attaches that web view
 * hidden to the container for type -1 and shows it for type 1. getWebView exposes the instance to
 * the activity for back navigation.
 */
package com.drarezo.hbuilder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.IWebviewStateListener;
import io.dcloud.feature.internal.sdk.SDK;

public class WebViewModeListener implements ICore.ICoreStatusListener {

    IWebview webView = null;
    Activity activity;
    String url;
    ViewGroup mRootView;

    public WebViewModeListener(Activity activity, ViewGroup viewGroup, String url) {
        this.activity = activity;
        this.url = url;
        this.mRootView = viewGroup;
    }

    /**
     * Returns null until onCoreInitEnd has created the web view, which is why the activity checks
     * for null.
     */
    public IWebview getWebView() {
        return webView;
    }

    @Override
    public void onCoreReady(ICore iCore) {
        try {
            SDK.initSDK(iCore);
            SDK.requestAllFeature();
        } catch (Exception e) {
            // Setup exceptions are printed and swallowed rather than passed to the runtime.
            e.printStackTrace();
        }

    }

    @Override
    public void onCoreInitEnd(ICore iCore) {
        //创建WebviewObject对象。

        webView = SDK.createWebview(activity, url, new IWebviewStateListener() {
            @Override
            public Object onCallBack(int pType, Object pArgs) {
                switch (pType) {
                    case -1://先隐藏并挂到容器中
                        IWebview pWebview = (IWebview) pArgs;
                        pWebview.obtainFrameView().obtainMainView().setVisibility(View.INVISIBLE);
                        // SDK.attach places the still-invisible web view into the activity's
                        // container; it becomes visible only on callback type 1.
                        SDK.attach(mRootView, pWebview);
                        break;
                    case 1://显示Webview
                        webView.obtainFrameView().obtainMainView().setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                return null;
            }
        });

    }

    @Override
    public boolean onCoreStop() {
        return false;
    }
}
