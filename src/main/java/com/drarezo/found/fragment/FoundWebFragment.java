/*
 * Shows either a plain web page or a locally installed module page inside a Cordova web view,
 * chosen from the URL passed to newInstance. onViewCreated builds the Cordova view (init),
 * configures the WebView (afterViews), then getUrl and initByUrl resolve a ModuleInfo and call
 * setUserVisibleHint(true), which starts lazyLoad while firstLoad is still true. loadModule then
 * loads a foreign URL, loads the module's local file, or requests a module update, whose progress,
 * change and failure come back as EventBus events keyed by module identifier. Navigation passes
 * through MyWebViewClient, which handles special links and fills user credentials into URLs, and
 * every loadUrl here also writes a token cookie.
 */
package com.drarezo.found.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.base.annotation.McAspect;
import com.drarezo.decorate.WebLinkHelper;
import com.drarezo.found.event.RefreshFoundCountEvent;
import com.drarezo.log.MLog;
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.RxBus;
import com.drarezo.util.ToastUtils;
import com.drarezo.webcore.McWebView;
import com.drarezo.webcore.McWebViewChromeClient;
import com.drarezo.webcore.McWebViewClient;
import com.drarezo.webcore.McWebViewEngine;
import com.branoro.activity.PdfDisplayActivity;
import com.branoro.bean.ModuleUIHelper;
import com.branoro.common.sdk.util.URL;
import com.branoro.common.sdk.util.URLParser;
import com.branoro.common.sdk.util.rxpermissions.RxPermissionsUtils;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.type.From;
import com.branoro.commonui.type.UserAgentType;
import com.branoro.commonui.util.WebHelper;
import com.branoro.connect.R;
import com.branoro.events.TitleBarEvent;
import com.branoro.fragment.MideaCordovaFragment;
import com.branoro.map.sdk.MapSDK;
import com.branoro.map.sdk.bean.AfterGetWidgets;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.bean.PluginBean;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.event.RefreshModuleChangeEvent;
import com.branoro.map.sdk.event.RefreshModuleFailEvent;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.web.WebAidlManger;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.MalformedURLException;
import java.sql.SQLException;
import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class FoundWebFragment extends MideaCordovaFragment {

    @BindView(R.id.drag_layout)
    RelativeLayout drag_layout;
    @BindView(R.id.loading_tv)
    TextView loading_tv;


    /**
     * The Cordova web view is added here in afterViews, filling the whole area.
     */
    @BindView(com.lemon.live.R.id.container)
    RelativeLayout container;//内容显示区域
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;

    @BindView(com.branoro.wrap.R.id.loading_layout)
    View loadingLayout;
    @BindView(R.id.loading_pb)
    MaterialProgressBar loadingPb;

    /**
     * Shown or hidden by the sticky TitleBarEvent handler.
     */
    @BindView(R.id.mc_common_title_rl)
    public View mc_common_title_rl;

    /**
     * Filled from the "extras" key of the URL's extra JSON in initByUrl, and handed to PluginBean
     * at the start of loadModule.
     */
    private String h5ExtraStr;//外部传入额外数据
    /**
     * Stays null until initByUrl resolves it. setUserVisibleHint, onResume and loadModule check
     * it, and the event handlers compare its identifier with the event's module.
     */
    private ModuleInfo moduleInfo;

    private McWebView webView;

    /**
     * Cleared only in onPageFinished. While it is true, any visible hint with a non-null
     * moduleInfo starts a load. resetLoad sets it back to true.
     */
    private boolean firstLoad = true;
    /**
     * Supplies the format string for the user agent suffix built in afterViews.
     */
    private UserAgentType userAgentType = UserAgentType.FOUND;
    private String url;
    private boolean loadFailed = false;

    /**
     * The URL goes into the arguments bundle under "url", and getUrl reads it back from there. The
     * arguments bundle is restored when the fragment is recreated.
     */
    public static FoundWebFragment newInstance(String url) {
        Bundle arg = new Bundle();
        arg.putString("url", url);
        FoundWebFragment foundWebFragment = new FoundWebFragment();
        foundWebFragment.setArguments(arg);
        return foundWebFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_found_web, container, false);
        // Binding has to happen here, because onViewCreated and afterViews use the bound views
        // right away.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run before afterViews, because afterViews reads the web view that init stores
        // in appView.
        setHeaderPadding(drag_layout);
        init();
        afterViews();
    }

    /**
     * Builds the Cordova web view and its plugin manager, and logs how many milliseconds each
     * phase took. init() runs only when the view reports it is not yet initialized, so a view that
     * is already set up is not initialized a second time.
     */
    @Override
    protected void init() {
        long s = System.currentTimeMillis();
        appView = this.makeWebView();
        MLog.d("Cordova#makeWebView >>> time: %d", (System.currentTimeMillis() - s));
        long s2 = System.currentTimeMillis();
        this.createViews();
        if (!this.appView.isInitialized()) {
            this.appView.init(this.cordovaInterface, this.pluginEntries, this.preferences);
        }
        this.cordovaInterface.onCordovaInit(this.appView.getPluginManager());
        MLog.d("Cordova#init other >>> time: %d", (System.currentTimeMillis() - s2));
    }

    public void afterViews() {
        webView = (McWebView) appView.getView();
        // Kept hidden until real content loads. loadModule, loadModuleWeb and loadModuleWebInit
        // make it visible after calling loadUrl.
        webView.setVisibility(View.INVISIBLE);

        // Both clients are built on the web view's parent engine, and their overrides call super,
        // so the base client's handling still runs.
        webView.setWebViewClient(new MyWebViewClient((McWebViewEngine) webView.getParentEngine()));
        webView.setWebChromeClient(new MyWebChromeClient((McWebViewEngine) webView.getParentEngine()));
        container.addView(webView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        WebSettings settings = webView.getSettings();
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // The geolocation database lives in the app's files directory. Together with
        // setGeolocationEnabled, this lets pages reach the permission prompt in MyWebChromeClient.
        settings.setGeolocationDatabasePath(getContext().getFilesDir().getPath());

        String agent = userAgentType.getAgent();
        // The agent template has two placeholders, filled in order with the app version and the
        // current language.
        agent = String.format(agent, URL.APP_VERSION, LocaleHelper.getLanguage(getContext()));

        // The suffix is appended to the WebView's default agent, so a default of "Mozilla/5.0 …"
        // becomes "Mozilla/5.0 …/<fixed marker> <formatted agent>".
        String userAgentString = settings.getUserAgentString() + String.format("/corpConnect %s", agent);

        MLog.d("ModuleWebActivity#UserAgent : %s", userAgentString);

        settings.setUserAgentString(userAgentString);

        // Below KitKat, image loading starts off. onPageFinished turns it back on after the first
        // page completes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }

        getUrl();
    }

    /**
     * If there is no arguments bundle, nothing loads and no message is shown. An empty "url" shows
     * a toast and stops.
     */
    @McAspect
    private void getUrl() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url");
            if (!TextUtils.isEmpty(url)) {
                initByUrl(url);
            } else {
                ToastUtils.showShort(mContext, "url is null!");
            }
        }
    }

    /**
     * Stores the URL so that loadModule can call this method again if moduleInfo is still missing
     * when loading starts.
     */
    public void initByUrl(String url) {
        if (TextUtils.isEmpty(url)) return;
        this.url = url;
        // A URL that is not a web URL names a module by identifier and may carry extra JSON.
        if (!WebHelper.isWebUrl(url)) {
            try {
                final String identifier = WebHelper.getIdentifierByUrl(url);
                JSONObject xs = WebHelper.getExtraByUrl(url);
                if (xs != null) {
                    h5ExtraStr = xs.optString("extras");
                }
                if (TextUtils.isEmpty(identifier)) {
                    MLog.e(getString(R.string.module_param_error));
                    finish();
                } else {
                    // The database lookup runs on an IO thread, and map yields true when no local
                    // record exists. bindToLifecycle drops the result if the fragment's lifecycle
                    // ends first. The consumer runs on the main thread.
                    Observable.just(identifier).subscribeOn(Schedulers.io()).map(new Function<String, Boolean>() {
                        @Override
                        public Boolean apply(String s) throws Exception {
                            moduleInfo = ModuleDao.getInstance(CommonApplication.getApp()).queryForIdentifier(identifier);
                            return moduleInfo == null;
                        }
                    }).compose(this.<Boolean>bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean emptyLocalData) throws Exception {
                                    if (emptyLocalData) {
                                        // When there is no local record, the widget list is
                                        // fetched first and the query is repeated. If it still
                                        // finds nothing, moduleInfo stays null and
                                        // setUserVisibleHint loads nothing.
                                        ModuleBean.getInstance(CommonApplication.getApp()).getWidgets(new AfterGetWidgets() {
                                            @Override
                                            public void doAfter() {
                                                try {
                                                    moduleInfo = ModuleDao.getInstance(CommonApplication.getApp()).queryForIdentifier(identifier);
                                                    setUserVisibleHint(true);
                                                } catch (SQLException e1) {
                                                    e1.printStackTrace();
                                                }
                                            }
                                        }, false);
                                    } else {
                                        setUserVisibleHint(true);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    MLog.e(throwable);
                                }
                            });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // For a web URL, a ModuleInfo is built in memory with mod type 1 and the URL as its
            // foreign URL, so loadModule takes the direct-load branch without touching the
            // database.
            moduleInfo = new ModuleInfo();
            moduleInfo.setModType(1);
            moduleInfo.setWidgetType(1);
            moduleInfo.setForeignUrl(url);
            setUserVisibleHint(true);
        }
    }

    /**
     * Covers the case where moduleInfo resolved before the fragment resumed. Because firstLoad is
     * checked, this does not reload a page that has already finished.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (firstLoad && moduleInfo != null) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // All three conditions must hold. firstLoad clears only when a page finishes, so every
        // visible hint that arrives before that starts lazyLoad again.
        if (isVisibleToUser && firstLoad && moduleInfo != null) {
            lazyLoad();
        }
    }

    private void lazyLoad() {
        loadModule();
    }

    private void loadModule() {
        // The extras are stored on the shared PluginBean before any page or module loads.
        if (!TextUtils.isEmpty(h5ExtraStr)) {
            PluginBean.getInstance(getActivity()).setExtrasStr(this.h5ExtraStr);
        }

        // For module URLs, initByUrl resolves asynchronously, so moduleInfo may still be null
        // right after this call.
        if (this.moduleInfo == null && !TextUtils.isEmpty(url)) {
            initByUrl(url);
        }

        if (this.moduleInfo == null) {
            ToastUtils.showShort(mContext, R.string.module_not_exist);
        }

        // Runs the branch on the main thread. Mod type 1 loads the foreign URL directly. Every
        // other type needs checkModule to pass first. A module that is not hidden loads straight
        // away. A hidden module loads only if it is not updatable and already exists locally;
        // otherwise update is requested, and loading continues from the module events.
        Flowable.just(0).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    if (moduleInfo.getModType() == 1) {
                        loadUrl(moduleInfo.getForeignUrl());
                        webView.setVisibility(View.VISIBLE);
                    } else {
                        if (ModuleUIHelper.checkModule(FoundWebFragment.this.getActivity(), moduleInfo, false)) {
                            if (moduleInfo.isHidden()) {
                                if (!moduleInfo.isUpdatable()) {
                                    if (ModuleBean.getInstance(CommonApplication.getApp()).isExits(moduleInfo)) {
                                        loadModuleWeb(moduleInfo);
                                    } else {
                                        ModuleBean.getInstance(CommonApplication.getApp()).update(moduleInfo);
                                    }
                                } else {
                                    ModuleBean.getInstance(CommonApplication.getApp()).update(moduleInfo);
                                }
                            } else {
                                loadModuleWeb(moduleInfo);
                            }
                        }
                    }
                });
    }

    /**
     * Posts to the UI thread and dispatches on mod type. Type 0 loads the module's local file by
     * identifier, type 1 loads the foreign URL, and any other type is handed to
     * ModuleUIHelper.callForeignApp.
     */
    private void loadModuleWeb(final ModuleInfo moduleInfo) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (moduleInfo.getModType() == 0) {
                    loadModuleWebInit(moduleInfo.getIdentifier());
                } else if (moduleInfo.getModType() == 1) {
                    loadUrl(moduleInfo.getForeignUrl());
                    webView.setVisibility(View.VISIBLE);
                } else {
                    ModuleUIHelper.callForeignApp(getActivity(), moduleInfo);
                }
            }
        });
    }

    /**
     * An empty identifier shows a toast and returns. Otherwise the click listener on the loading
     * layout is removed, the spinner is shown and the status text is set to the widget-fetch
     * message.
     */
    private void handleLoadModule(String identifier) {
        if (TextUtils.isEmpty(identifier)) {
            ToastUtils.showShort(mContext, R.string.module_param_error);
            return;
        }
        this.loadingLayout.setOnClickListener(null);
        this.loadingPb.setVisibility(View.VISIBLE);
        this.loading_tv.setText(R.string.get_module_widgets);
    }

    /**
     * Loads the module's local file only if ModuleBean reports that the module exists; otherwise
     * finish shows the reload prompt. It calls super.loadUrl, so this class's token cookie step is
     * skipped for local module files.
     */
    private void loadModuleWebInit(String identifier) {
        if (ModuleBean.getInstance(CommonApplication.getApp()).isExits(moduleInfo)) {
            try {
                super.loadUrl(URL.getSDFile(identifier));
                webView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                MLog.e(e);
            }
        } else {
            finish();
        }
    }

    /**
     * Acts only on the module this fragment holds, matched by identifier. It hides the status text
     * and loads the module's local file.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleChangeEvent event) {
        if (this.moduleInfo != null && event.getModule() != null && moduleInfo.getIdentifier().equals(event.getModule().getIdentifier())) {
            loading_tv.setVisibility(View.GONE);
            loadModuleWebInit(this.moduleInfo.getIdentifier());
        }
    }

    /**
     * For this module only: state 3 goes through loadModuleWeb, state 2 shows the installing text,
     * and state 6 shows the waiting text. Any other state shows the downloading text with the
     * percentage appended, so progress 42 reads "<downloading text>42%".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleProgressEvent event) {
        if (this.moduleInfo != null && this.moduleInfo.getIdentifier().equals(event.getModuleId())) {
            if (event.getState() == 3) {
                loadModuleWeb(moduleInfo);
            } else if (event.getState() == 2) {
                this.loading_tv.setText(R.string.app_installing);
                this.loading_tv.setVisibility(View.VISIBLE);
            } else if (event.getState() == 6) {
                this.loading_tv.setText(R.string.waiting);
                this.loading_tv.setVisibility(View.VISIBLE);
            } else {
                this.loading_tv.setText(getString(com.branoro.wrap.R.string.downloading) + event.getProgress() + "%");
                this.loading_tv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A failure for this module's identifier switches the view to the reload prompt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleFailEvent event) {
        if (this.moduleInfo != null && this.moduleInfo.getIdentifier().equals(event.getModule().getIdentifier())) {
            this.finish();
        }
    }

    /**
     * Does not close the activity. It only hides the spinner and sets the status text to the
     * reload prompt. Leaving the screen is done by the mc_exit link in overrideUrlLoading.
     */
    public void finish() {
        this.loadingPb.setVisibility(View.GONE);
        this.loading_tv.setText(R.string.pdf_click_reload);
    }

    /**
     * Adds user credentials to a URL. URLs containing the fixed host fragment or "articleDetail"
     * get "token" and "username" set without encoding; if that fails, the URL is kept unchanged.
     * Other URLs have these parameters rewritten only when the URL already contains "username" or
     * "token". The token step parses rsult, so both rewrites build on each other. A null URL is
     * returned as null.
     */
    private String fillInUrl(String url) throws RemoteException {
        String rsult = null;
        if (null != url) {
            if (url.contains("corp.example") || url.contains("articleDetail")) {
                try {
                    URLParser parser = new URLParser(url);
                    parser.updateParamsWithOutEncode("token", WebAidlManger.getInterface().getIApplication().getAccessToken());
                    parser.updateParamsWithOutEncode("username", WebAidlManger.getInterface().getIApplication().getLastUid());
                    rsult = parser.toStringWithOutEncode();
                } catch (Exception e) {
                    MLog.e(e);
                    e.printStackTrace();
                    rsult = url;
                }
            } else {
                rsult = url;
                if (url.contains("username")) {
                    try {
                        URLParser parser = new URLParser(url);
                        parser.updateParams("username", WebAidlManger.getInterface().getIApplication().getLastUid());
                        rsult = parser.toStringWithOutEncode();
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                }
                if (url.contains("token")) {
                    try {
                        URLParser parser = new URLParser(rsult);
                        parser.updateParams("token", WebAidlManger.getInterface().getIApplication().getAccessToken());
                        rsult = parser.toStringWithOutEncode();
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The presence checks look at the original URL, but the replacements apply to rsult,
            // so they act on whatever the parameter rewriting already produced.
            if (url.contains("$username")) {
                rsult = rsult.replace("$username", WebAidlManger.getInterface().getIApplication().getLastUid());
            }
            if (url.contains("$mam_token")) {
                rsult = rsult.replace("$mam_token", WebAidlManger.getInterface().getIApplication().getAccessToken());
            }
            // An empty language falls back to "zh", and the value is lower-cased, so
            // "?lang=$language" with language "EN" becomes "?lang=en".
            if (url.contains("$language")) {
                try {
                    String language = WebAidlManger.getInterface().getIApplication().getLanguage();
                    if (TextUtils.isEmpty(language)) {
                        language = "zh";
                    }
                    rsult = rsult.replace("$language", language.toLowerCase());
                } catch (Exception e) {
                    MLog.e(e);
                }
            }
            url = rsult;
        }
        return url;
    }

    /**
     * Returns true when the link has been handled here, and false to let the WebView continue. The
     * checks are substring tests taken in order, so the first match wins: a URL containing both
     * "mc_exit" and "tel:" closes the activity.
     */
    private boolean overrideUrlLoading(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                // Worked out up front, but used only by the PDF check at the end.
                String mimeType = WebLinkHelper.INSTANCE.getMimeTypeByUrl(url);
                if (url.toLowerCase().contains("mc_exit")) {
                    getActivity().finish();
                    return true;
                }
                if (url.toLowerCase().contains("mc_open_file")) {
                    String openFile = "mc_open_file";
                    int startPos = url.indexOf(openFile);
                    int endPos = startPos + openFile.length() + 1;
                    url = url.substring(endPos);
                    WebAidlManger.getInterface().getIAttachment().downloadFile1(url);
                    return true;
                }
                if (url.toLowerCase().contains("mc_widget_identifier")) {
                    // The URL's extras come back as a JSON string, and the widget identifier
                    // inside it opens a new module screen.
                    String params = WebAidlManger.getInterface().getIPlugin().getUrlExtras(url);
                    JSONObject jsonObject = new JSONObject(params);
                    String identify = jsonObject.optString("mc_widget_identifier");
                    WebHelper.intent(getActivity()).identifier(identify).from(From.MAIN).start();
                    return true;
                }
                if (url.toLowerCase().contains("com/map/mam/apps/download")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                    return true;
                }
                if (url.contains("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                if (url.contains("sms:")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                // "mcwidgetidentifier:abc" splits on ":" into ["mcwidgetidentifier", "abc"], which
                // gives uid "abc". If there is no part after the colon, the method returns false
                // and the WebView handles the link.
                if (url.toLowerCase().startsWith("mcwidgetidentifier:")) {
                    String uid = "";
                    String[] strs = url.split(":");
                    if (strs.length >= 2) {
                        uid = strs[1];
                    }
                    if (TextUtils.isEmpty(uid)) {
                        return false;
                    }
                    WebHelper.intent(getActivity()).identifier(uid).from(From.MAIN).start();
                    return true;
                }
                // A PDF link opens PdfDisplayActivity with a one-item list under "pdfs", using
                // request code 1024.
                if (TextUtils.equals(mimeType,"application/pdf")) {
                    ArrayList<String> pdfList = new ArrayList<>();
                    pdfList.add(url);
                    Intent intent = new Intent(getActivity(), PdfDisplayActivity.class);
                    intent.putExtra("pdfs", pdfList);
                    startActivityForResult(intent, 1024);
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            MLog.e(e);
        }
        return false;
    }

    /**
     * Because the subscription is sticky, the most recent TitleBarEvent is delivered when the
     * subscriber registers, so title bar state posted earlier still applies.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(TitleBarEvent event) {
        if (event.show) {
            mc_common_title_rl.setVisibility(View.VISIBLE);
        } else {
            mc_common_title_rl.setVisibility(View.GONE);
        }
    }

    private class MyWebViewClient extends McWebViewClient {

        public MyWebViewClient(McWebViewEngine mcWebViewEngine) {
            super(mcWebViewEngine);
        }

        /**
         * Clears firstLoad, so later visibility changes do not reload. It also turns on image
         * loading that was deferred below KitKat, and posts a RefreshFoundCountEvent on RxBus for
         * every finished page.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            try {
                firstLoad = false;
                if (webView.getSettings() != null && !webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }
                RxBus.Companion.getDefault().post(new RefreshFoundCountEvent());
            } catch (Exception e) {
                MLog.e(e);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            MLog.i("overrideUrlLoading:"+url);
            try {
                // Links handled by overrideUrlLoading are consumed. All others have credentials
                // filled in by fillInUrl and are passed to the base client. A RemoteException
                // during the credential lookup cancels the navigation by returning true.
                return FoundWebFragment.this.overrideUrlLoading(url) ? true : super.shouldOverrideUrlLoading(view, fillInUrl(url));
            } catch (RemoteException e) {
                e.printStackTrace();
                return true;
            }
        }

    }

    private class MyWebChromeClient extends McWebViewChromeClient {
        public MyWebChromeClient(McWebViewEngine mcWebViewEngine) {
            super(mcWebViewEngine);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            try {
                // At 100 the bar is hidden. Below that, it shows the progress and is made visible
                // if it is not already shown.
                if (newProgress >= 100) {
                    progress_bar.setVisibility(View.GONE);
                } else {
                    progress_bar.setProgress(newProgress);
                    if (!progress_bar.isShown()) {
                        progress_bar.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                MLog.e(e);
            }
        }

        /**
         * The body is empty and super is not called, so the page title is not passed on.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        /**
         * Requests coarse and fine location at runtime and passes the result to the WebView. The
         * retain flag is true, so the WebView keeps the decision for that origin.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            RxPermissionsUtils.request(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granter) throws Exception {
                    callback.invoke(origin, granter, true);
                }
            });
        }
    }

    // 将 token 写入当前 url 上级域名的 Cookie
    private void setTokenInCookies() {
        // Uses the fragment's url field, not the URL passed to loadUrl. For host "m.a.b.com", the
        // first dot is at index 1, so the cookie "token=<access token>" is set on ".a.b.com". A
        // host without a dot gets no cookie, and a malformed URL is caught and printed.
        try {
            CookieSyncManager.createInstance(getContext());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            String host = new java.net.URL(url).getHost();
            if(host!=null&&host.contains(".")) {
                int index = host.indexOf(".");
                String domain = host.substring(index, host.length());
                cookieManager.setCookie(domain, "token=" + MapSDK.getAccessToken());
                // Flushes the cookie store so the new cookie takes effect.
                CookieSyncManager.getInstance().sync();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every load routed through this method also writes the token cookie, after the load call.
     */
    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        setTokenInCookies();
    }



    /**
     * Lets the next visible hint or onResume load the module again.
     */
    public void resetLoad() {
        firstLoad = true;
    }

    @McAspect
    private void setHeaderPadding(RelativeLayout drag_layout) {
    }


}
