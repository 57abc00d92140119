package com.branoro.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drarezo.muc.api.MucSdk;
import com.google.gson.Gson;
import com.lemon.live.activity.PlayerActivity;
import com.lemon.live.activity.PublishActivity;
import com.lemon.live.activity.VerticalPlayerActivity;
import com.lemon.live.activity.VerticalPublishActivity;
import com.lemon.live.entity.StartLiveEntity;

/**
 * A plain web page of an outside module, opened at its URL (links stay in the page). The live
 * module's page opens its lives natively through the "live" bridge: watch (a viewer) or host (the
 * anchor) with the live as StartLiveEntity JSON; liveType 1 is a portrait live.
 */
public class WebViewActivity extends McBaseActivity {
    private static final String EXTRA_URL = "url";
    private WebView webView;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class).putExtra(EXTRA_URL, url);
        // Starting from a non-Activity context needs a new task.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain client keeps followed links inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        // The page calls these as live.watch(json) and live.host(json).
        webView.addJavascriptInterface(new LiveBridge(), "live");
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    /** The live module page's calls into the app. */
    public class LiveBridge {
        /**
         * Bridge methods run on a WebView background thread, not the UI thread.
         */
        @JavascriptInterface
        public void watch(String live) {
            open(live, false);
        }

        @JavascriptInterface
        public void host(String live) {
            open(live, true);
        }

        private void open(String live, boolean host) {
            StartLiveEntity entity = new Gson().fromJson(live, StartLiveEntity.class);
            // Values the page sends win. Only empty fields are filled from the signed-in account.
            if (TextUtils.isEmpty(entity.accessToken)) {
                // The live service knows the user by the account's token, as the page's address does.
                entity.accessToken = MucSdk.accessToken();
            }
            if (TextUtils.isEmpty(entity.nickname)) {
                // The room names the viewer by the account's name.
                entity.nickname = MucSdk.curUserInfo().getName();
            }
            if (TextUtils.isEmpty(entity.username)) {
                entity.username = MucSdk.uid();
            }
            // Any liveType other than 1 opens the landscape screen.
            boolean portrait = entity.liveType == 1;
            Class<?> screen = host ? (portrait ? VerticalPublishActivity.class : PublishActivity.class)
                    : (portrait ? VerticalPlayerActivity.class : PlayerActivity.class);
            startActivity(new Intent(WebViewActivity.this, screen).putExtra(PlayerActivity.EXTRA_ENTITY, entity));
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the web history before closing the screen.
        if (webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
