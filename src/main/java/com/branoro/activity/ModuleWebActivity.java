/*
 * Shows a web page inside a Cordova web view: a wallet page, a plain address, or a local H5 module
 * that it looks up by identifier in the main process over AIDL. onCreate builds the WebView and
 * the Cordova plugins. If the AIDL link is already up, onPostCreate starts loadModule; otherwise
 * BindWebService waits for the sticky connect event and starts it then. loadModule hands the
 * module to openModule, which loads a foreign URL or the installed files, or starts a download
 * whose progress, completion and failure come back as bus events. The `loaded` flag gates those
 * events. The screen also serves Cordova plugins (activity results, thread pool, lifecycle) and
 * the page's ICommon callbacks.
 */
package com.branoro.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarezo.log.MLog;
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.ToastUtils;
import com.drarezo.util.WebFileHelper;
import com.branoro.IApplication;
import com.branoro.common.sdk.util.URL;
import com.branoro.commonui.type.From;
import com.branoro.commonui.type.UserAgentType;
import com.branoro.commonui.util.WebHelper;
import com.branoro.commonui.widget.WaterMarkDrawable;
import com.branoro.connect.R;
import com.branoro.events.AidlKickedEvent;
import com.branoro.events.RefreshWebEvent;
import com.branoro.map.sdk.event.RefreshModuleChangeEvent;
import com.branoro.map.sdk.event.RefreshModuleFailEvent;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.event.UpdatingMapLocationEvent;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.map.sdk.plugin.MideaCommonListener;
import com.branoro.web.IModule;
import com.branoro.web.WebAidlManger;
import com.branoro.web.WebServiceConnectEvent;
import com.branoro.web.inter.ICommon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginEntry;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import com.branoro.commonui.model.H5WalletInfo;

import java.nio.charset.StandardCharsets;

/**
 * H5模块容器：在web进程中用Cordova打开本地H5模块或网页，模块信息经AIDL向主进程查询
 */
public class ModuleWebActivity extends McBaseActivity implements CordovaInterface, MideaCommonListener, ICommon {

    /** The Cordova plugins a page can call, by service name (the plugin's class name without package). */
    public static final String[] PLUGINS = {
            "com.branoro.web.plugin.ConnectCommonPlugin", "com.branoro.web.plugin.MideaCommonPlugin", "com.branoro.web.plugin.McUserPlugin",
            "com.branoro.web.plugin.StatusBarPlugin", "com.branoro.web.plugin.OrganizationPlugin",
            "com.branoro.web.plugin.MideaBarcodePlugin", "com.branoro.web.plugin.MideaMapPlugin",
            "com.branoro.web.plugin.NfcPlugin", "com.branoro.web.plugin.BluetoothAdapterPlugin",
            "com.branoro.web.plugin.AudioPlugin", "com.branoro.web.plugin.PermissionPlugin",
            "com.branoro.web.plugin.MCFileTransferPlugin", "com.branoro.web.plugin.MCDocumentViewerPlugin",
            "com.branoro.web.plugin.MideaFinancePlugin", "com.branoro.web.plugin.MideaWalletPlugin",
            "com.branoro.web.plugin.MideaCoursePlugin", "com.branoro.web.plugin.MideaSalePlugin",
            "com.branoro.web.plugin.MideaUserAnalysis", "com.branoro.web.plugin.MikaPlugin",
            "com.drarezo.plugin.ImapCrcCodePlugin"};

    /**
     * Views of the loading flow: the progress bar and tips text while a page loads, the update
     * panel and its percentage while a module downloads, and the error layout after a failure.
     */
    TextView loadingTipsText;
    RelativeLayout container;
    ImageView goBackButton;
    CoordinatorLayout drag_layout;
    ProgressBar progress_bar;
    View errorLayout;
    View update_module_panel;
    TextView process_tv;
    ImageView icon_iv;

    /**
     * Filled by loadModule, openModule or a RefreshModuleChangeEvent; stays null for wallet pages
     * and plain addresses.
     */
    protected ModuleInfo moduleInfo;
    protected CordovaWebView appView;
    protected WebView webView;
    private Unbinder unbinder;
    /**
     * Non-null only while waiting for the main-process connection; onDestroy unregisters it if the
     * connection never came.
     */
    private BindWebService bindWebService;
    /**
     * The plugin that started the pending activity; it is cleared before it is called, so each
     * result reaches it once.
     */
    private CordovaPlugin activityResultCallback;
    /**
     * Handed to Cordova plugins through getThreadPool and shut down in onDestroy.
     */
    private final ExecutorService threadPool = Executors.newCachedThreadPool();
    /**
     * The module identifier, taken from the intent or derived from an H5 module URL; while it is
     * null, every download event is ignored.
     */
    private String identifier;
    private boolean from;
    /**
     * Set as soon as an address goes to the web view. After that, download events are ignored, and
     * location and refresh events are passed to the page.
     */
    private boolean loaded;
    /**
     * Chooses between onPostCreate and BindWebService as the place the first load starts, so the
     * two start paths never both load.
     */
    private boolean connectedAtCreate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_web);
        // Undone by unbinder in onDestroy.
        unbinder = ButterKnife.bind(this);
        // Must run before any load, because loadUrl and the event handlers use webView and
        // appView.
        initWebView();
        goBackButton.setOnClickListener(v -> goBack());
        // Tapping the error layout retries the whole lookup, including the module query over AIDL.
        errorLayout.setOnClickListener(v -> {
            errorLayout.setVisibility(View.GONE);
            loadModule();
        });
        // A title extra wins; without one, openModule or onReceivedTitle sets the title later.
        String title = getIntent().getStringExtra(WebHelper.TITLE_EXTRA);
        if (!TextUtils.isEmpty(title)) {
            setToolbarTitle(title);
        }
        connectedAtCreate = WebAidlManger.isConnected();
        if (!connectedAtCreate) {
            // 等待与主进程的服务连接后再加载
            bindWebService = new BindWebService();
            // The connect event is sticky, so one posted before this registration is still
            // delivered right after it.
            EventBus.getDefault().register(bindWebService);
            WebAidlManger.bindService(getApplicationContext());
        }
    }

    /** The page loads once the screen is made (a mini-program's slot has its swipe layout by then). */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Without a connection at create time, BindWebService starts the load instead.
        if (connectedAtCreate) {
            loadModule();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAllowFileAccess(true);
        UserAgentType type = (UserAgentType) getIntent().getSerializableExtra(WebHelper.AGENT_EXTRA);
        // With no agent type, "%s_%s" joins the app version and the language with an underscore; a
        // type supplies its own pattern for the same two values.
        String agent = String.format(type == null ? "%s_%s" : type.getAgent(), URL.APP_VERSION, LocaleHelper.getLanguage(this));
        // The result is appended to the WebView's default agent after "/corpConnect ".
        settings.setUserAgentString(settings.getUserAgentString() + String.format("/corpConnect %s", agent));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The loading indicators are hidden once a page finishes.
                progress_bar.setVisibility(View.GONE);
                loadingTipsText.setVisibility(View.GONE);
            }
        });
        // A link that the server answers with a file (a document) opens in the document viewer; a page
        // opened on the file itself has nothing else to show and closes once the viewer is done.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, length) ->
                WebFileHelper.INSTANCE.downloadFile(this, url, mimeType, contentDisposition, !webView.canGoBack()));
        // The web view fills the layout's container.
        container.addView(webView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        // Each plugin is registered under its simple class name, so
        // "com.branoro.web.plugin.NfcPlugin" becomes the service "NfcPlugin"; false means it is
        // not created at startup.
        List<PluginEntry> entries = new ArrayList<>();
        for (String plugin : PLUGINS) {
            entries.add(new PluginEntry(plugin.substring(plugin.lastIndexOf('.') + 1), plugin, false));
        }
        // Cordova wraps the existing WebView, and this activity serves as its CordovaInterface.
        appView = new CordovaWebViewImpl(webView);
        appView.init(this, entries, new CordovaPreferences());
        // Uses PLATFORM_H5 as the tag while no module is known.
        initJSMonitor(webView, moduleInfo == null ? ModuleInfo.PLATFORM_H5 : moduleInfo.getPlatform());
    }

    /** Logs the page's console errors, tagged with the module's platform. */
    protected void initJSMonitor(WebView webView, Integer platform) {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage message) {
                // Only ERROR messages are logged; the super result is returned so default console
                // handling still runs.
                if (message.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                    MLog.e("H5[%d] %s (%s:%d)", platform, message.message(), message.sourceId(), message.lineNumber());
                }
                return super.onConsoleMessage(message);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100, the bar's range.
                progress_bar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page title is used only without a title extra, and never when it starts with
                // "file:" or "http", so a bare address is not shown as a title.
                if (TextUtils.isEmpty(getIntent().getStringExtra(WebHelper.TITLE_EXTRA)) && !TextUtils.isEmpty(title)
                        && !title.startsWith("file:") && !title.startsWith("http")) {
                    setToolbarTitle(title);
                }
            }
        });
    }

    /**
     * 打开网址，或按identifier查询模块：未安装或需更新时先下载，下载完成后(RefreshModuleChangeEvent)再打开
     */
    protected void loadModule() {
        Intent intent = getIntent();
        H5WalletInfo wallet = (H5WalletInfo) intent.getSerializableExtra(WebHelper.H5_WALLET_INFO_EXTRA);
        // A wallet page takes precedence over the URL and identifier extras.
        if (wallet != null && !TextUtils.isEmpty(wallet.getUrl())) {
            // A wallet page: its parameters are posted to it as a form, unless it is asked for by GET.
            if (wallet.isGetRequest() || TextUtils.isEmpty(wallet.getParams())) {
                loadUrl(wallet.getUrl());
            } else {
                // postUrl skips loadUrl, so `loaded` is set here by hand; the params string is
                // sent as the UTF-8 form body.
                loaded = true;
                webView.postUrl(wallet.getUrl(), wallet.getParams().getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        String url = intent.getStringExtra(WebHelper.URL_EXTRA);
        identifier = intent.getStringExtra(WebHelper.IDENTIFIER_EXTRA);
        // An address is turned into an identifier only when WebHelper recognises it as an H5
        // module.
        if (TextUtils.isEmpty(identifier) && WebHelper.isH5Module(url)) {
            identifier = WebHelper.getIdentifierByUrl(url);
        }
        // Without an identifier the address loads as is; with neither, the parameter error is
        // shown.
        if (TextUtils.isEmpty(identifier)) {
            if (TextUtils.isEmpty(url)) {
                showError(R.string.module_param_error);
            } else {
                loadUrl(url);
            }
            return;
        }
        // With no module service from the main process, the module is reported as not existing.
        IModule module = WebAidlManger.getInterface().getIModule();
        if (module == null) {
            showError(R.string.module_not_exist);
            return;
        }
        try {
            moduleInfo = module.queryForIdentifier(identifier);
            if (moduleInfo == null) {
                // When the module is unknown locally, its widget details are fetched first; the
                // callback comes from the other process, hence runOnUiThread.
                loadingTipsText.setText(R.string.get_module_widgets);
                module.getWidgetDetail(identifier, new com.branoro.web.cb.IAfterGetWidgets.Stub() {
                    @Override
                    public void doAfter() {
                        runOnUiThread(() -> openModule(module));
                    }
                });
            } else {
                openModule(module);
            }
        } catch (RemoteException e) {
            MLog.e(e);
            showError(R.string.module_not_exist);
        }
    }

    /**
     * Decides how an identified module is shown; any RemoteException ends in the not-exist error.
     */
    private void openModule(IModule module) {
        try {
            // After a widget fetch, moduleInfo is still null and is queried again here.
            if (moduleInfo == null) {
                moduleInfo = module.queryForIdentifier(identifier);
            }
            if (moduleInfo == null) {
                showError(R.string.module_not_exist);
                return;
            }
            if (TextUtils.isEmpty(getIntent().getStringExtra(WebHelper.TITLE_EXTRA))) {
                setToolbarTitle(moduleInfo.getName());
            }
            // The open count rises each time this runs, even when the visit starts a download.
            module.increaseCount(moduleInfo);
            // Three cases. A foreign-URL module loads its address. An installed module loads its
            // local file unless it is updatable and UPDATE_CHECK is true (the default). Anything
            // else downloads. Example: installed, updatable, no UPDATE_CHECK extra leads to a
            // download; the same with UPDATE_CHECK false loads the local file.
            if (moduleInfo.getModType() == ModuleInfo.MODTYPE_FOREIGN_URL) {
                loadUrl(moduleInfo.getForeignUrl());
            } else if (module.isExits(moduleInfo) && !(moduleInfo.isUpdatable()
                    && getIntent().getBooleanExtra(WebHelper.UPDATE_CHECK, true))) {
                loadUrl(module.getSDFile2(identifier, getIntent().getStringExtra(WebHelper.H5FILE_EXTRA)));
            } else {
                // The panel starts at 0%; the RefreshModuleProgress, Change and Fail events below
                // carry the download on.
                update_module_panel.setVisibility(View.VISIBLE);
                process_tv.setText(getString(R.string.module_downloading, 0));
                module.update(moduleInfo);
            }
        } catch (RemoteException e) {
            MLog.e(e);
            showError(R.string.module_not_exist);
        }
    }

    /**
     * Clears every loading view and shows the error layout, which retries when tapped, plus a
     * toast.
     */
    private void showError(int tips) {
        progress_bar.setVisibility(View.GONE);
        loadingTipsText.setVisibility(View.GONE);
        update_module_panel.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        ToastUtils.showShort(this, tips);
    }

    /**
     * An empty address becomes the parameter error. `loaded` is set before loading, so pending
     * download events stop acting on the screen.
     */
    public void loadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            showError(R.string.module_param_error);
            return;
        }
        loaded = true;
        update_module_panel.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        appView.loadUrl(url);
    }

    public ModuleInfo getModuleInfo() {
        return moduleInfo;
    }

    private boolean isThisModule(ModuleInfo info) {
        // Null-safe: a module without identifier, or a screen without one, never matches.
        return info != null && identifier != null && identifier.equals(info.getIdentifier());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleChangeEvent event) {
        // Only the first completion for this module loads; later ones are ignored once `loaded` is
        // set.
        if (!loaded && isThisModule(event.getModule())) {
            moduleInfo = event.getModule();
            // Without the module service, loadUrl gets null and shows the parameter error.
            loadUrl(WebAidlManger.getInterface().getIModule() == null ? null : sdFile());
        }
    }

    private String sdFile() {
        try {
            // The same file lookup that openModule uses, with the optional H5FILE_EXTRA.
            return WebAidlManger.getInterface().getIModule().getSDFile2(identifier, getIntent().getStringExtra(WebHelper.H5FILE_EXTRA));
        } catch (RemoteException e) {
            MLog.e(e);
            return null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleProgressEvent event) {
        // Progress events are matched by module id; the percentage goes into the downloading text.
        if (!loaded && identifier != null && identifier.equals(event.getModuleId())) {
            process_tv.setText(getString(R.string.module_downloading, event.getProgress()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleFailEvent event) {
        if (!loaded && isThisModule(event.getModule())) {
            showError(R.string.module_download_fail);
        }
    }

    /** 持续定位的结果交给页面的 "updatingLocation" 事件 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatingMapLocationEvent event) {
        // The JSON text is spliced in as the event's argument, so it must be a valid JavaScript
        // literal.
        if (loaded && event.getJson() != null) {
            webView.evaluateJavascript("cordova.fireDocumentEvent('updatingLocation'," + event.getJson() + ");", null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshWebEvent event) {
        // A reload only happens after a page has been loaded.
        if (loaded) {
            webView.reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AidlKickedEvent event) {
        // Closes the screen on this event.
        finish();
    }

    /** 等待web进程与主进程WebService连接成功(粘性事件)后加载模块 */
    public class BindWebService {
        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
        public void onEvent(WebServiceConnectEvent event) {
            // Other statuses leave the subscriber registered and waiting.
            if (event.getStatus() == WebServiceConnectEvent.Status.Connected) {
                // Unregistered so a later sticky repeat cannot load twice; nulled so onDestroy
                // does not unregister it again.
                EventBus.getDefault().unregister(this);
                bindWebService = null;
                // The screen may already be closing when the connection arrives.
                if (!isFinishing()) {
                    loadModule();
                }
            }
        }
    }

    @Override
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
        setActivityResultCallback(command);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void setActivityResultCallback(CordovaPlugin plugin) {
        activityResultCallback = plugin;
    }

    @Override
    public ModuleWebActivity getWebActivity() {
        return this;
    }

    @Override
    public ExecutorService getThreadPool() {
        return threadPool;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A return from the document viewer closes the screen; it is checked first, so the result
        // never reaches a plugin.
        if (requestCode == WebFileHelper.REQUEST_VIEW_DOCUMENT) {
            finish();
            return;
        }
        // The field is cleared before the call, so a plugin that starts another activity from its
        // callback can register again.
        CordovaPlugin callback = activityResultCallback;
        if (callback != null) {
            activityResultCallback = null;
            callback.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each plugin gets the new intent.
        appView.getPluginManager().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // true is Cordova's multitasking flag, passed on to the plugins.
        appView.getPluginManager().onPause(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        appView.getPluginManager().onResume(true);
    }

    @Override
    protected void onDestroy() {
        // A connection wait still pending at this point is dropped.
        if (bindWebService != null) {
            EventBus.getDefault().unregister(bindWebService);
        }
        // Cordova and its plugins are torn down before the views are unbound; shutdown lets
        // running pool tasks finish but accepts no new ones.
        appView.handleDestroy();
        threadPool.shutdown();
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back walks the web history first and closes the screen only at its start.
        goBack();
    }

    @Override
    public void logout() {
        try {
            // Logout runs in the main process; the screen closes even if the call fails.
            IApplication application = WebAidlManger.getInterface().getIApplication();
            if (application != null) {
                application.logout();
            }
        } catch (RemoteException e) {
            MLog.e(e);
        }
        finish();
    }

    @Override
    public void showMenu() {
        openOptionsMenu();
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void hideFloat() {
        getContentResolver().call(appBrandUri(), "hideFloatWindow", null, null);
    }

    @Override
    public void showFloat() {
        getContentResolver().call(appBrandUri(), "showFloatWindow", null, null);
    }

    private Uri appBrandUri() {
        return Uri.parse("content://" + getPackageName() + ".AppBrandContentProvider");
    }

    @Override
    public void setFrom(boolean from) {
        this.from = from;
    }

    @Override
    public void showTitle() {
        if (getToolbar() != null) {
            getToolbar().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideTitle() {
        if (getToolbar() != null) {
            getToolbar().setVisibility(View.GONE);
        }
    }

    @Override
    public void h5LoginCallBack(String token) {
        // The token goes back to the caller as the "token" extra with RESULT_OK.
        setResult(RESULT_OK, new Intent().putExtra("token", token));
        finish();
    }

    @Override
    public void screenOrientation(int i) {
        // i is passed straight to setRequestedOrientation, so it is one of the ActivityInfo
        // orientation values.
        setRequestedOrientation(i);
    }

    @Override
    public void umengEvent(HashMap<String, String> map, int i) {
        // Only logs the event number and the map as JSON.
        MLog.i("umengEvent %d %s", i, new JSONObject(map));
    }

    @Override
    public void showWaterMark(WaterMarkDrawable markDrawable) {
        // The watermark is the drag layout's foreground, drawn over the page.
        drag_layout.setForeground(markDrawable);
    }

    @Override
    public boolean hasActionbar() {
        // False only for From.WEB_NO_TITLE; a missing extra counts as having an action bar.
        return getIntent().getSerializableExtra(WebHelper.FROM_EXTRA) != From.WEB_NO_TITLE;
    }
}
