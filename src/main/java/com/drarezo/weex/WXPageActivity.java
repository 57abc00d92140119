/*
 * Renders one Weex page into this screen. onCreate reads the title, the bundle address from the
 * intent's data and an optional map of options, then asks a WXSDKInstance to render
 * asynchronously. The instance calls back onViewCreated with the page's root view, which is added
 * to the container. Activity results are passed on to the instance, so page modules that started
 * other screens get their answers. Render errors are logged and shown as a short toast, and the
 * instance is destroyed in onDestroy before the activity itself.
 */
package com.drarezo.weex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import com.branoro.commonui.activity.BaseActivity;
import com.branoro.wrap.R;
import com.drarezo.log.MLog;
import com.drarezo.util.ToastUtils;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.Map;

/**
 * Shows one Weex page: the bundle at the intent's data, titled with the extra "title", the extra "param" its options;
 * the results this screen receives go on to the page's modules.
 */
public class WXPageActivity extends BaseActivity implements IWXRenderListener {
    private WXSDKInstance instance;
    private FrameLayout container;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_page);
        String title = getIntent().getStringExtra("title");
        Toolbar toolbar = findViewById(R.id.wx_page_toolbar);
        toolbar.setTitle(title);
        toolbar.setNavigationOnClickListener(v -> finish());
        container = findViewById(R.id.wx_page_container);
        instance = new WXSDKInstance(this);
        instance.registerRenderListener(this);
        // The title doubles as the page name given to the instance. The unchecked cast expects
        // callers to put a Map under "param"; when the extra is absent, the options are null.
        instance.renderByUrl(title, getIntent().getDataString(), (Map<String, Object>) getIntent().getSerializableExtra("param"), null, WXRenderStrategy.APPEND_ASYNC);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the activity's own handling, so a page module sees the results of
        // screens it started.
        instance.onActivityResult(requestCode, resultCode, data);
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
        instance.destroy();
        super.onDestroy();
    }
}
