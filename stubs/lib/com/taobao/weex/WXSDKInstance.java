// Stand-in for the Weex SDK (no JS engine is available here): only the members this app uses.
// A page instance: with no Weex JS engine in this build, rendering a bundle reports an exception to the
// render listener (after checking the bundle can be read), so callers take their error path.
package com.taobao.weex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.utils.WXFileUtils;

import java.util.Map;

public class WXSDKInstance {
    public static final String ERR_NO_ENGINE = "wx_no_js_engine";
    public static final String ERR_BUNDLE = "wx_bundle_unreadable";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private IWXRenderListener mRenderListener;
    private boolean mDestroyed;

    public WXSDKInstance(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /** With no engine, no page is rendered, so there is no root view. */
    public View getRootView() {
        return null;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        mRenderListener = listener;
    }

    public void render(String pageName, String template, Map<String, Object> options, String jsonInitData, WXRenderStrategy flag) {
        fail(template == null || template.isEmpty() ? ERR_BUNDLE : ERR_NO_ENGINE, pageName);
    }

    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData, WXRenderStrategy flag) {
        String path = url != null && url.startsWith("file://") ? url.substring("file://".length()) : url;
        render(pageName, path == null ? null : WXFileUtils.loadFileOrAsset(path, mContext), options, jsonInitData, flag);
    }

    private void fail(String errCode, String pageName) {
        handler.post(() -> {
            if (!mDestroyed && mRenderListener != null) {
                mRenderListener.onException(this, errCode, "cannot render Weex page " + pageName + ": " + errCode);
            }
        });
    }

    /** Global events go to the page's JS, which this build cannot run; they are dropped. */
    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
    }

    public void destroy() {
        mDestroyed = true;
        mRenderListener = null;
        mContext = null;
    }
}
