// Stand-in for the DCloud 5+ SDK (its runtime is not available here): a small replacement on android.webkit.WebView.
// Makes web views (single pages, or a stream app's www/ folder opened at its manifest's launch_path) and tracks them.
// A page calls the app's native features as in the runtime: plus.bridge.exec(feature, method, [callbackId, ...]) with
// plus.bridge.callbackId(success, fail), after the document's "plusready" event; the features are the classes named in
// data/dcloud_properties.xml (<feature name="..." value="class"/>), each method called with (IWebview, JSONArray).
package io.dcloud.feature.internal.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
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

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SDK {
    public enum IntegratedMode {
        WEBAPP, WEBVIEW
    }

    private static final List<WebView> sWebViews = new ArrayList<>();
    private static final Map<String, String> sFeatures = new HashMap<>();
    private static final String BRIDGE_JS = "window.plus=window.plus||{};plus.bridge={_cb:{},_n:0,"
            + "callbackId:function(s,f){var id='plus'+(++this._n);this._cb[id]={s:s,f:f};return id;},"
            + "exec:function(feature,method,args){__dcloud.exec(feature,method,JSON.stringify(args||[]));}};"
            + "window.__JSUtil_execCallback=function(id,msg,status,keep){var c=plus.bridge._cb[id];if(!c)return;"
            + "var f=status==1?c.s:c.f;if(!keep)delete plus.bridge._cb[id];if(f)f(msg);};"
            + "document.dispatchEvent(new Event('plusready'));";

    public static List<WebView> webViews() {
        return sWebViews;
    }

    /**
     * Does nothing in this stub, whereas in the DCloud runtime this call starts the runtime's core
     * before any web app or web view is made.
     */
    public static void initSDK(ICore core) {
    }

    public static void setGlobalDownloadsPath(String path) {
        BaseInfo.sDownloadFullPath = path;
    }

    /** Reads the features (name to class) of data/dcloud_properties.xml; their objects are made on the first call. */
    public static void requestAllFeature() {
        try (InputStream in = SDK.class.getClassLoader().getResourceAsStream("data/dcloud_properties.xml")) {
            if (in == null) return;
            Matcher m = Pattern.compile("<feature\\s+name=\"([^\"]+)\"\\s+value=\"([^\"]+)\"").matcher(new String(in.readAllBytes(), "UTF-8"));
            while (m.find()) sFeatures.put(m.group(1), m.group(2));
        } catch (Exception e) {
            // no features: pages run without native calls
        }
    }

    /** The page's side of plus.bridge: a call runs the feature's method on the main thread. */
    public static class Bridge {
        private final IWebview webview;
        private final Map<String, Object> features = new HashMap<>();

        Bridge(IWebview webview) {
            this.webview = webview;
        }

        @JavascriptInterface
        public void exec(String feature, String method, String args) {
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    String type = sFeatures.get(feature);
                    if (type == null) return;
                    if (!features.containsKey(feature)) features.put(feature, Class.forName(type).getConstructor().newInstance());
                    Object target = features.get(feature);
                    target.getClass().getMethod(method, IWebview.class, JSONArray.class).invoke(target, webview, new JSONArray(args));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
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
        webView.addJavascriptInterface(new Bridge(iWebview), "__dcloud");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String finishedUrl) {
                view.evaluateJavascript(BRIDGE_JS, null);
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
        webView.loadUrl(url.startsWith("/") ? "file://" + url : url); // a page of the app's folder may come as its path
        return iWebview;
    }
}
