/*
 * Renders a Weex page from the url typed into the field. Each press of Render destroys any
 * previous WXSDKInstance, clears the container and starts a new asynchronous render. This activity
 * is the render listener: the created view goes into the container, and the status line shows the
 * rendered size or the error message. The live instance is destroyed again when the screen ends.
 */
package com.drarezo.dev.uikit.activity.weex;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branoro.activity.McBaseActivity;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

/**
 * Renders a Weex bundle by its url inside this screen and shows the render result or error.
 */
public class WeexDemoActivity extends McBaseActivity implements IWXRenderListener {
    /**
     * The one live render instance; it is null until the first render and replaced on each one
     * after that.
     */
    private WXSDKInstance instance;
    private FrameLayout container;
    private TextView state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText url = new EditText(this);
        url.setText("http://dev-server.example/weex/index.js");
        Button render = new Button(this);
        render.setText("Render");
        render.setOnClickListener(v -> render(url.getText().toString()));
        state = new TextView(this);
        container = new FrameLayout(this);
        root.addView(url);
        root.addView(render);
        root.addView(state);
        // A height of 0 with weight 1 lets the container take all the space left below the field,
        // the button and the status line.
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        setToolbarTitle("Weex Demo");
    }

    private void render(String url) {
        // Destroying the previous instance before clearing its views leaves a single instance
        // feeding the container.
        if (instance != null) instance.destroy();
        container.removeAllViews();
        state.setText("Rendering " + url);
        instance = new WXSDKInstance(this);
        instance.registerRenderListener(this);
        instance.renderByUrl("WeexDemo", url, null, null, WXRenderStrategy.APPEND_ASYNC);
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        container.addView(view);
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        state.setText("Rendered " + width + "x" + height);
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        state.setText(msg);
    }

    @Override
    protected void onDestroy() {
        if (instance != null) instance.destroy();
        super.onDestroy();
    }
}
