package com.drarezo.weex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.branoro.activity.McBaseActivity;
import com.drarezo.log.MLog;
import com.drarezo.util.ToastUtils;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

/**
 * Shows one Weex page: the bundle at bundleUrl, titled with its page name.
 */
public class WeexActivity extends McBaseActivity implements IWXRenderListener {
    private static final String EXTRA_PAGE_NAME = "pageName";
    private static final String EXTRA_BUNDLE_URL = "bundleUrl";

    private WXSDKInstance instance;
    private FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        setContentView(container);
        String pageName = getIntent().getStringExtra(EXTRA_PAGE_NAME);
        setToolbarTitle(pageName);
        instance = new WXSDKInstance(this);
        instance.registerRenderListener(this);
        instance.renderByUrl(pageName, getIntent().getStringExtra(EXTRA_BUNDLE_URL), null, null, WXRenderStrategy.APPEND_ASYNC);
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        container.addView(view);
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        MLog.e(msg);
        ToastUtils.showShort(this, msg);
    }

    @Override
    protected void onDestroy() {
        if (instance != null) instance.destroy();
        super.onDestroy();
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static class IntentBuilder {
        private final Context context;
        private final Intent intent;

        private IntentBuilder(Context context) {
            this.context = context;
            this.intent = new Intent(context, WeexActivity.class);
        }

        public IntentBuilder pageName(String pageName) {
            intent.putExtra(EXTRA_PAGE_NAME, pageName);
            return this;
        }

        public IntentBuilder bundleUrl(String bundleUrl) {
            intent.putExtra(EXTRA_BUNDLE_URL, bundleUrl);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }
    }
}
