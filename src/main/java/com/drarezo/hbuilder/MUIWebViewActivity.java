/*
 * Hosts an installed module's web content inside the DCloud runtime, showing an install and
 * progress panel first when the module is missing or has an update. onCreate reads the module
 * identifier from the intent and looks the module up in the database. showUpdateDialog then either
 * loads the web engine at once or starts an update through ModuleBean. Update progress arrives as
 * RefreshModuleProgressEvent on the main thread, and state 3 calls loadModuleWeb. The EntryProxy
 * built there is driven by the activity's lifecycle callbacks and dropped in onDestroy.
 */
package com.drarezo.hbuilder;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.util.ResUtils;
import com.drarezo.util.SizeUtils;
import com.branoro.common.sdk.util.FileCopeTool;
import com.branoro.common.sdk.util.URL;
import com.branoro.commonui.CommonApplication;
import com.branoro.connect.BuildConfig;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.model.ModuleInfo;

import io.dcloud.EntryProxy;
import io.dcloud.common.DHInterface.ISysEventListener;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.feature.internal.sdk.SDK;

import java.io.File;
import java.sql.SQLException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MUIWebViewActivity extends AppCompatActivity {
    @BindView(R.id.web_app_title)
    TextView webAppTitle;
    @BindView(R.id.web_app_header)
    RelativeLayout webAppHeader;
    @BindView(R.id.update_module_panel)
    RelativeLayout updateModulePanel;
    @BindView(R.id.contain_frame_layout)
    FrameLayout containFrameLayout;
    @BindView(R.id.mui_dialog)
    RelativeLayout muiDialog;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Stays null until loadModuleWeb runs; the lifecycle forwards below only reach the runtime
     * once it is set.
     */
    EntryProxy mEntryProxy = null;
    /**
     * Kept because loadModuleWeb may run later, from a progress event, and still needs the bundle
     * for EntryProxy.onCreate.
     */
    Bundle savedInstanceState;
    Context context;
    /**
     * Read from the "webUrl" extra, but used as the module identifier for the database lookup, the
     * module path and event matching.
     */
    String identifier;
    /**
     * Base directory of the module; isWebApp appends "/www/" to it and WebView mode appends
     * "/index.html".
     */
    String url;
    @BindView(R.id.icon_iv)
    ImageView iconIv;

    @BindView(R.id.process_tv)
    TextView processTv;

    ModuleInfo moduleInfo;
    /**
     * Set only in WebView mode; onBackPressed uses its presence to decide whether web history can
     * be walked back.
     */
    WebViewModeListener webViewModeListener;

    private Drawable navigationIconDrawable;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mui_web_view);
        ButterKnife.bind(this);
        // Registered before showUpdateDialog starts an update, so progress events for it can reach
        // onEvent; unregistered in onDestroy.
        EventBus.getDefault().register(this);

        this.savedInstanceState = savedInstanceState;
        context = getApplicationContext();
        identifier = getIntent().getStringExtra("webUrl");

        url = URL.getModuleMuiPath(identifier, true);

        // Hidden by default; showUpdateDialog makes it visible again only when an update is
        // started.
        muiDialog.setVisibility(View.GONE);
        moduleInfo = queryForIdentifier(identifier);
        showUpdateDialog(moduleInfo);
        initActionbar(toolbar);
        webAppTitle.setText(moduleInfo.getName());
    }

    /**
     * onCreate passes the bound toolbar, so the parameter and this.toolbar are the same view. The
     * default title and home button are turned off and replaced by a back button that goes through
     * onBackPressed and a close button that always finishes.
     */
    protected void initActionbar(@NonNull Toolbar toolbar) {
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // Zero insets let the custom views start at the toolbar's edge; the 16dp left padding on
        // the back button supplies the spacing instead.
        toolbar.setContentInsetsAbsolute(0, 0);

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setId(R.id.toolbar_navigation_layout);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        toolbar.addView(linearLayout, params);

        AppCompatTextView navigationButton = new AppCompatTextView(this);
        navigationButton.setId(R.id.toolbar_navigation_button);
        navigationButton.setCompoundDrawablesWithIntrinsicBounds(getNavigationIconDrawable(), null, null, null);
        navigationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        navigationButton.setBackgroundDrawable(ResUtils.getAttrDrawable(this, R.attr.selectableItemBackgroundBorderless));

        navigationButton.setGravity(Gravity.CENTER);
        navigationButton.setCompoundDrawablePadding(10);
        navigationButton.setTextColor(ResUtils.getAttrColor(this, R.attr.actionbarTitleColor));
        navigationButton.setPadding(SizeUtils.dp2px(this, 16), 0, 0, 0);

        linearLayout.addView(navigationButton, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);


        // Unlike the back button, this finishes the activity directly without stepping back
        // through web history.
        final AppCompatImageButton mCloseButton = new AppCompatImageButton(this, null, R.attr.toolbarNavigationButtonStyle);
        mCloseButton.setImageResource(R.drawable.ic_chat_org_close);
        mCloseButton.setColorFilter(ResUtils.getAttrColor(this, R.attr.actionbarIconColor), PorterDuff.Mode.SRC_IN);
        mCloseButton.setOnClickListener(view -> finish());
        Toolbar.LayoutParams lp = new Toolbar.LayoutParams(SizeUtils.dp2px(this, 40), ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        this.toolbar.addView(mCloseButton, lp);
    }

    /**
     * Resolves the theme's navigationIcon attribute on first use and reuses the cached drawable
     * afterwards.
     */
    public Drawable getNavigationIconDrawable() {
        if (navigationIconDrawable == null) {
            navigationIconDrawable = ResUtils.getAttrDrawable(this, R.attr.navigationIcon);
        }
        return navigationIconDrawable;
    }

    /**
     * On SQLException the stack trace is printed and null is returned to the caller.
     */
    public ModuleInfo queryForIdentifier(String identifier) {
        try {
            return ModuleDao.getInstance(CommonApplication.getApp()).queryForIdentifier(identifier);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A module that is not on disk, or is present but flagged updatable, gets the update panel and
     * an update; only a present, up-to-date module loads immediately.
     */
    private void showUpdateDialog(ModuleInfo moduleInfo) {

        if (!isExits(moduleInfo)) {
            containFrameLayout.setVisibility(View.GONE);
            muiDialog.setVisibility(View.VISIBLE);
            updateModuleV5(moduleInfo, iconIv, processTv);
        } else {
            if (moduleInfo.isUpdatable()) {
                containFrameLayout.setVisibility(View.GONE);
                muiDialog.setVisibility(View.VISIBLE);
                updateModuleV5(moduleInfo, iconIv, processTv);
            } else {
                loadModuleWeb();
            }
        }
    }

    /**
     * With a null module nothing is started, and the panel keeps whatever it already shows.
     */
    private void updateModuleV5(ModuleInfo moduleInfo, ImageView iv, final TextView tv) {

        if (moduleInfo != null) {

            update(moduleInfo);
            GlideUtil.loadModuleIcon(iv, moduleInfo.getIcon());
            tv.setText(R.string.waiting);

        }

    }


    public void update(ModuleInfo moduleInfo) {
        ModuleBean.getInstance(CommonApplication.getApp()).update(moduleInfo);
    }

    /**
     * The mEntryProxy null check means a second call, for example from a later state-3 event, does
     * not create another runtime.
     */
    private void loadModuleWeb() {
        muiDialog.setVisibility(View.GONE);
        containFrameLayout.setVisibility(View.VISIBLE);
        // A "www" directory under the module path selects WebApp mode; otherwise the module's
        // index.html is loaded in WebView mode.
        if (isWebApp()) {
            if (mEntryProxy == null) {
                // WebApp mode receives the module path and identifier, from which the listener
                // derives the download path and app path.
                mEntryProxy = EntryProxy.init(this, new WebAppModeListener(this, containFrameLayout, url, identifier));
                mEntryProxy.onCreate(this, savedInstanceState, SDK.IntegratedMode.WEBAPP, null);

            }
        } else {
            if (mEntryProxy == null) {
                webViewModeListener = new WebViewModeListener(this, containFrameLayout, url + "/index.html");
                mEntryProxy = EntryProxy.init(this, webViewModeListener);
                mEntryProxy.onCreate(this, savedInstanceState, SDK.IntegratedMode.WEBVIEW, null);

            }

        }
    }

    /**
     * Set on the first state-3 event, so repeated completion events do not reload the page.
     */
    private boolean isLoaded = false;


    /**
     * Progress is only shown when the F_H5_QUICK_ENTER build flag is set; without it only the
     * state-3 event is handled, so an updating module still reaches loadModuleWeb.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleProgressEvent event) {

        // Events for other modules are ignored by comparing against this activity's module
        // identifier.
        if (moduleInfo != null && moduleInfo.getIdentifier().equals(event.getModuleId())) {
            if (BuildConfig.F_H5_QUICK_ENTER || event.getState() == 3) {
                // State 3 loads the engine, 2 shows installing, 1 shows a load-failure message,
                // and 6 shows the panel with the waiting text.
                if (event.getState() == 3 && !isLoaded) {//加载web引擎
                    isLoaded = true;
                    containFrameLayout.setVisibility(View.VISIBLE);
                    muiDialog.setVisibility(View.GONE);
                    loadModuleWeb();

                } else if (event.getState() == 2) {//正在安装
                    processTv.setText(R.string.app_installing);
                } else if (event.getState() == 1) {
                    processTv.setText(com.branoro.wrap.R.string.tips_load_fail);
                } else if (event.getState() == 6) {
                    muiDialog.setVisibility(View.VISIBLE);
                    processTv.setText(R.string.waiting);

                } else {
                    // Any other state is treated as download progress, for example progress 45
                    // shows the loading text followed by "45%".
                    processTv.setText(getString(R.string.p_web_loading_process) + event.getProgress() + "%");

                }

            }
        }

    }


    /**
     * Forces the font scale back to 1.0 on every call where the system scale differs, so enlarged
     * system fonts do not resize this screen; a fresh default Configuration carries the 1.0 scale.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1.0f) {//limit font size zoom
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//set 1.0f
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwarded only after loadModuleWeb has created the runtime.
        if (mEntryProxy != null) {
            mEntryProxy.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mEntryProxy != null) {
            mEntryProxy.onResume(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The runtime is stopped and both references are cleared, so onBackPressed falls back to
        // finish afterwards.
        if (mEntryProxy != null) {
            mEntryProxy.onStop(this);
            mEntryProxy = null;
            webViewModeListener = null;
        }
        EventBus.getDefault().unregister(this);
    }


    /**
     * @return 模块目录下是否有 www 目录（WebApp 模式）
     */
    private boolean isWebApp() {
        // Only existence is checked, so a file named "www" would also select WebApp mode.
        String path = url + "/www/";
        File model = new File(path);
        if (model.exists()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param moduleInfo Module
     * @return 模块是否存在
     */
    public static boolean isExits(ModuleInfo moduleInfo) {

        // For type 0, a native module always counts as missing, and a non-native one exists if its
        // directory has either "www" or "index.html". Any other type, 1 or otherwise, counts as
        // present.
        boolean isExit = false;
        if (moduleInfo.getModType() == 0) {

            if (moduleInfo.isNative()) {
                isExit = false;
            } else {
                isExit = FileCopeTool.isFileExist(URL.getModuleMuiPath(moduleInfo.getIdentifier(), true), "/www/");
                if (!isExit) {
                    isExit = FileCopeTool.isFileExist(URL.getModuleMuiPath(moduleInfo.getIdentifier(), true), "/index.html");
                }
            }

        } else if (moduleInfo.getModType() == 1) {
            isExit = true;
        } else {
            isExit = true;

        }
        return isExit;
    }

    @Override
    public void onBackPressed() {
        // In WebView mode with history, one step back is taken; WebApp mode and an empty history
        // close the activity.
        if (webViewModeListener != null) {
            IWebview webview = webViewModeListener.getWebView();
            if (webview != null && webview.canGoBack())
                webViewModeListener.getWebView().goBackOrForward(-1);
            else
                finish();

        } else {
            finish();
        }
    }

    /**
     * Every Boolean posted on the default bus reaches this handler: true shows the web app header
     * and false hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Boolean isHead) {
        webAppHeader.setVisibility(isHead ? View.VISIBLE : View.GONE);
    }

    /**
     * The request code, result code and intent are packed into an array for the runtime, so its
     * features receive activity results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 将结果转交给 DCloud 运行时
        mEntryProxy.onActivityExecute(this, ISysEventListener.SysEventType.onActivityResult, new Object[]{requestCode, resultCode, intent});

    }

}
