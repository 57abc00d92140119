// Stand-in for the DCloud 5+ SDK (its runtime is not available here): a small replacement on android.webkit.WebView.
// The runtime's entry: onCreate makes the core and tells the listener it is ready and initialised; the activity's
// lifecycle is passed to the web views.
package io.dcloud;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.IOnCreateSplashView;
import io.dcloud.common.DHInterface.ISysEventListener;
import io.dcloud.common.util.BaseInfo;
import io.dcloud.feature.internal.sdk.SDK;

public class EntryProxy {
    private final ICore.ICoreStatusListener mListener;
    private ICore mCore;

    private EntryProxy(ICore.ICoreStatusListener listener) {
        mListener = listener;
    }

    public static EntryProxy init(Activity activity, ICore.ICoreStatusListener listener) {
        return new EntryProxy(listener);
    }

    public void onCreate(Activity activity, Bundle savedInstanceState, SDK.IntegratedMode mode, IOnCreateSplashView splashView) {
        if (mCore == null) {
            // the mode only steers the runtime's own stream downloader, which this replacement has not got
            mCore = streamAppMode -> {
            };
            mListener.onCoreReady(mCore);
            mListener.onCoreInitEnd(mCore);
        }
    }

    public void onResume(Activity activity) {
        for (WebView webView : SDK.webViews()) {
            webView.onResume();
        }
    }

    public void onPause(Activity activity) {
        for (WebView webView : SDK.webViews()) {
            webView.onPause();
        }
    }

    /** When the activity is going away, its web views are destroyed and the stream app stops. */
    public void onStop(Activity activity) {
        if (activity.isFinishing() && !mListener.onCoreStop()) {
            for (WebView webView : SDK.webViews()) {
                webView.destroy();
            }
            SDK.webViews().clear();
            BaseInfo.isStreamAppRuning = false;
        }
    }

    /** System events for the runtime's features; none listens in this replacement. */
    public boolean onActivityExecute(Activity activity, ISysEventListener.SysEventType type, Object args) {
        return false;
    }
}
