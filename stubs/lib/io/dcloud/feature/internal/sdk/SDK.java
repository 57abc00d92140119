// Stand-in for the DCloud 5+ SDK (its runtime is not available here): a small replacement on android.webkit.WebView.
// Makes web views (single pages, or a stream app's www/ folder opened at its manifest's launch_path) and tracks them.
package io.dcloud.feature.internal.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.IFrameView;
import io.dcloud.common.DHInterface.IOnCreateSplashView;
import io.dcloud.common.DHInterface.IWebAppRootView;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.IWebviewStateListener;
import io.dcloud.common.util.BaseInfo;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SDK {
    public enum IntegratedMode {
        WEBAPP, WEBVIEW
    }

    private static final List<WebView> sWebViews = new ArrayList<>();

    public static List<WebView> webViews() {
        return sWebViews;
    }

    public static void initSDK(ICore core) {
    }

    public static void setGlobalDownloadsPath(String path) {
        BaseInfo.sDownloadFullPath = path;
    }

    /** Features are plain classes here, looked up when called; nothing to load ahead. */
    public static void requestAllFeature() {
    }

    public static IWebview createWebview(Activity activity, String url, IWebviewStateListener listener) {
        return create(activity, url, null, listener, null);
    }

    public static void attach(ViewGroup parent, IWebview webview) {
        View view = webview.obtainFrameView().obtainMainView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Opens the stream app in appBasePath (www/manifest.json names the launch page, index.html by default). */
    public static IApp startWebApp(Activity activity, String appBasePath, String args, IWebviewStateListener listener, IOnCreateSplashView splash) {
        String launch = "index.html";
        try {
            File manifest = new File(appBasePath, "www/manifest.json");
            if (manifest.exists()) {
                String text = new String(java.nio.file.Files.readAllBytes(manifest.toPath()), "UTF-8");
                launch = new JSONObject(text).optString("launch_path", launch);
            }
        } catch (Exception e) {
            // a broken manifest falls back to index.html
        }
        FrameLayout root = new FrameLayout(activity);
        IApp app = () -> new IWebAppRootView() {
            @Override
            public View obtainMainView() {
                return root;
            }
        };
        BaseInfo.isStreamAppRuning = true;
        create(activity, "file://" + new File(appBasePath, "www/" + launch).getAbsolutePath(), app, listener, splash);
        return app;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private static IWebview create(Activity activity, String url, IApp app, IWebviewStateListener listener, IOnCreateSplashView splash) {
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        IWebview iWebview = new IWebview() {
            @Override
            public IApp obtainApp() {
                return app;
            }

            @Override
            public IFrameView obtainFrameView() {
                return () -> webView;
            }

            @Override
            public boolean canGoBack() {
                return webView.canGoBack();
            }

            @Override
            public void goBackOrForward(int steps) {
                webView.goBackOrForward(steps);
            }

            @Override
            public void evalJS(String js) {
                new Handler(Looper.getMainLooper()).post(() -> webView.evaluateJavascript(js, null));
            }
        };
        if (app != null) {
            ((ViewGroup) app.obtainWebAppRootView().obtainMainView()).addView(webView);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String finishedUrl) {
                if (listener != null) {
                    listener.onCallBack(IWebviewStateListener.ON_PAGE_FINISHED, iWebview);
                }
                if (splash != null) {
                    splash.onCloseSplash();
                }
            }
        });
        sWebViews.add(webView);
        if (listener != null) {
            listener.onCallBack(IWebviewStateListener.ON_WEBVIEW_READY, iWebview);
        }
        webView.loadUrl(url);
        return iWebview;
    }
}
