// Stand-in for the Weex SDK (no JS engine is available here): only the members this app uses.
// A page instance: with no Weex JS engine in this build, rendering a bundle reports an exception to the
// render listener (after checking the bundle can be read), so callers take their error path. The modules a page asks
// for (its JS's weex.requireModule) are made for the instance, and the results its screen receives go on to them.
package com.taobao.weex;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.utils.WXFileUtils;

import java.util.HashMap;
import java.util.Map;

public class WXSDKInstance {
    public static final String ERR_NO_ENGINE = "wx_no_js_engine";
    public static final String ERR_BUNDLE = "wx_bundle_unreadable";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private IWXRenderListener mRenderListener;
    private boolean mDestroyed;
    private final Map<String, WXModule> mModules = new HashMap<>();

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
        // Only local files or assets are read here; Weex also fetches http URLs through its HTTP
        // adapter.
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

    /** The page's module of a name registered with the engine (null for none), made for this instance at its first use. */
    public WXModule requireModule(String name) {
        WXModule module = mModules.get(name);
        Class<? extends WXModule> moduleClass = WXSDKEngine.MODULES.get(name);
        if (module == null && moduleClass != null) {
            try {
                module = moduleClass.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            module.mWXSDKInstance = this;
            mModules.put(name, module);
        }
        return module;
    }

    /** A result that the page's screen receives goes on to the page's modules. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (WXModule module : mModules.values()) {
            module.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void destroy() {
        mModules.clear();
        mDestroyed = true;
        mRenderListener = null;
        mContext = null;
    }
}
