/*
 * Singleton for subscribed service accounts. It calls the service REST API, copies subscriptions
 * and their pushed messages into a local ORMLite database, and routes taps on message content to
 * web pages or native screens. Network calls run on the io scheduler with Retry and end in
 * SNRestObserver callbacks. These callbacks write the database and then post EventBus events so
 * screens can refresh. An in-memory sid-to-title map sits in front of the service table;
 * loadService rebuilds it and getServiceNoName refills it lazily. The instance registers on the
 * default EventBus when first created, so its subscriber methods receive events only after
 * getInstance has been called once.
 */
package com.branoro.serviceno.bean;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.error.McHttpException;
import com.drarezo.http.interceptor.McLanguageInterceptor;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.muc.rx.Retry;
import com.branoro.common.sdk.ICommonContext;
import com.branoro.common.sdk.util.URLParser;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.fragment.McDialogFragment;
import com.branoro.commonui.type.From;
import com.branoro.commonui.type.UserAgentType;
import com.branoro.commonui.util.WebHelper;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.map.sdk.util.pinyin.PinyinFormat;
import com.branoro.map.sdk.util.pinyin.PinyinHelper;
import com.branoro.mika.rest.MikaClient;
import com.branoro.serviceno.R;
import com.branoro.serviceno.SNSDK;
import com.branoro.serviceno.dao.ServiceDao;
import com.branoro.serviceno.dao.ServiceMessageDao;
import com.branoro.serviceno.dao.ServicePushDao;
import com.branoro.serviceno.dao.db.ServiceDatabaseHelper;
import com.branoro.serviceno.event.ServiceDisableEvent;
import com.branoro.serviceno.event.ServiceMessageChangeEvent;
import com.branoro.serviceno.event.ServiceOpenContentEvent;
import com.branoro.serviceno.event.ServiceOpenIdentifierEvent;
import com.branoro.serviceno.event.ServiceRecModeChangeRequestEvent;
import com.branoro.serviceno.event.ServiceRecPushEvent;
import com.branoro.serviceno.event.ServiceSavePushEvent;
import com.branoro.serviceno.event.ServiceSubscribeChangeEvent;
import com.branoro.serviceno.event.SubscribeRefreshFailEvent;
import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.serviceno.info.ServiceMessageInfo;
import com.branoro.serviceno.info.ServicePushInfo;
import com.branoro.serviceno.info.ServiceWelcomeInfo;
import com.branoro.serviceno.rest.SNRestObserver;
import com.branoro.serviceno.rest.ServiceRestClient;
import com.branoro.serviceno.rest.ServiceSearchResult;
import com.tencent.wcdb.database.SQLiteDatabase;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ServiceBean {


    public static final int TYPE_WELCOME = 1;//欢迎语
    public static final int TYPE_REPLY = 2;//自动回复

    public static final String MODULE_NATIVE_SCHEDULE = "com.branoro.mission.schedule";//日程
    public static final String MODULE_CONFERENCE = "com.branoro.mission.videoConference";//视频会议

    /**
     * Marker that handleJumpUrl looks for inside a URL. Whatever follows it is treated as a widget
     * identifier instead of a web address.
     */
    private static final String pre = "mc_widget_identifier=";


    /**
     * Created on the first getInstance call; creating it also registers it for EventBus events.
     */
    private static ServiceBean instance;
    /**
     * Maps Locale.toString() values to the locale code that authInterceptor adds to requests. For
     * example "zh_CN" becomes "cn_ZH", and both "en" and "en_US" become "en_US". Locales with no
     * entry fall back to "cn_ZH".
     */
    private static HashMap<String, String> languageMap = new HashMap<>();
    /**
     * Cache from service id to title, read by getServiceNoName. Every access locks on the map
     * itself because io threads fill it while callers read it on their own threads. The same lock
     * also guards hasLoadService.
     */
    private static  HashMap<Integer,String> sidMap=new HashMap<>();

    static {
        languageMap.put(Locale.SIMPLIFIED_CHINESE.toString(), "cn_ZH");
        languageMap.put(Locale.ENGLISH.toString(), "en_US");
        languageMap.put(Locale.US.toString(), "en_US");

        languageMap.put(Locale.JAPAN.toString(), "ja_JP");
    }



    private ServiceRestClient serviceRestClient;
    private MikaClient mikaClient;

    /**
     * Set once getServiceNoName has started a server reload because the local table was empty, so
     * that path calls loadService at most once per instance.
     */
    private boolean hasLoadService = false;
    /**
     * Static so it can run without creating the singleton; it only delegates to the database
     * helper.
     */
    public static void doLogout() {
        ServiceDatabaseHelper.logout();
    }

    private ServiceBean() {
        EventBus.getDefault().register(this);
    }

    public static ServiceBean getInstance() {
        if (instance == null)
            instance = new ServiceBean();
        return instance;
    }

    /**
     * Adds appKey, locale and accessToken query parameters to every request of both REST clients.
     * base_appkey is read when a request runs, not when the interceptor is built, so its later
     * declaration does not matter.
     */
    private Interceptor authInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            // The locale is read from the current configuration on each request, so a language
            // change applies without rebuilding the clients. For example, "fr_FR" has no entry and
            // is sent as "cn_ZH".
            String lan = CommonApplication.getAppContext().getResources().getConfiguration().locale.toString();
            if (TextUtils.isEmpty(languageMap.get(lan))) {
                lan = "cn_ZH";
            } else {
                lan = languageMap.get(lan);
            }
            String accessToken = CommonApplication.getAppContext().getAccessToken();
            HttpUrl originalHttpUrl = request.url();
            HttpUrl url = originalHttpUrl.newBuilder().addQueryParameter("appKey", base_appkey).addQueryParameter("locale", lan).addQueryParameter("accessToken", accessToken).build();
            request = request.newBuilder().url(url).build();
            return chain.proceed(request);
        }
    };

    /**
     * Read from SNSDK when the singleton is constructed; this instance keeps those values
     * afterwards.
     */
    private String base_appkey = SNSDK.getAPPKEY();
    private String base_mxp = SNSDK.getSnHost();
    private String service_imgtext_detail_url = SNSDK.getSnImgtextDetailUrl();

    /**
     * Builds the service REST client once and reuses it. McLanguageInterceptor is added before
     * authInterceptor, so it sees each request first.
     */
    public ServiceRestClient getSnRestClient() {
        if (serviceRestClient == null) {
            OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder();
            okhttpBuilder.addInterceptor(new McLanguageInterceptor(CommonApplication.getAppContext()));
            okhttpBuilder.addInterceptor(authInterceptor);
            // Dates in responses are parsed in the "yyyy-MM-dd HH:mm:ss" form.
            Gson mGson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

            // A trailing separator is added to the host when missing, so a host ending in "/sn"
            // becomes "/sn/" before endpoint paths are resolved against it.
            serviceRestClient = new HttpClientFactory.Builder()
                    .okHttpClientBuilder(okhttpBuilder)
                    .gson(mGson)
                    .url(base_mxp.endsWith(File.separator) ? base_mxp : base_mxp + File.separator).build(ServiceRestClient.class);
        }
        return serviceRestClient;
    }

    /**
     * Same lazy pattern as getSnRestClient, but against the app host. Only authInterceptor is
     * added, and the host is used exactly as returned.
     */
    public MikaClient getMikaClient() {
        if (mikaClient == null) {
            OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder();
            okhttpBuilder.addInterceptor(authInterceptor);
            Gson mGson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

            mikaClient = new HttpClientFactory.Builder()
                    .okHttpClientBuilder(okhttpBuilder)
                    .gson(mGson)
                    .url(CommonApplication.getApp().getHost()).build(MikaClient.class);
        }
        return mikaClient;
    }

    /**
     * Replaces the local subscription list with the server's. On failure it logs and posts
     * SubscribeRefreshFailEvent so screens can stop waiting.
     */
    public void loadService() {
        getSnRestClient()
                .getSubService()
                .subscribeOn(Schedulers.io())
                .compose(new Retry<>())
               .subscribe(new SNRestObserver<Result<List<ServiceInfo>>>() {
                    @Override
                    public void onSuccess(Result<List<ServiceInfo>> result) throws Exception {
                        final Dao<ServiceInfo, Integer> dao = new ServiceDao(CommonApplication.getAppContext()).getDao();
                        // One transaction covers the delete and all inserts, so the table is never
                        // left with a mix of old and new rows once the transaction succeeds.
                        TransactionManager.callInTransaction(dao.getConnectionSource(),
                                (Callable<Void>) () -> {
                                    DeleteBuilder<ServiceInfo, Integer> deleteBuilder = dao.deleteBuilder();
                                    deleteBuilder.delete();
                                    synchronized (sidMap) {
                                        // sidMap is cleared together with the table and refilled
                                        // entry by entry in the loop below, so it mirrors exactly
                                        // the list the server returned.
                                        sidMap.clear();
                                    }
                                    List<ServiceInfo> list = result.getData();
                                    for (int i = 0, l = list.size(); i < l; i++) {
                                        ServiceInfo info = list.get(i);
                                        synchronized (sidMap) {
                                            sidMap.put(info.getSid(),info.getTitle());
                                        }

                                        // The letter is the title's toneless pinyin, upper-cased,
                                        // and is stored with each row.
                                        info.setLetter(PinyinHelper.convertToPinyinString(info.getTitle(), "", PinyinFormat.WITHOUT_TONE).toUpperCase());
                                        dao.create(info);
                                    }
                                    return null;
                                });
                        // REFRESH is posted only after the transaction has returned.
                        EventBus.getDefault().post(new ServiceSubscribeChangeEvent(ServiceSubscribeChangeEvent.Action.REFRESH));
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        MLog.e(e);
                        EventBus.getDefault().post(new SubscribeRefreshFailEvent());
                    }

                });
    }

    /**
     * A language change reloads the list, so it is fetched again with the new locale parameter.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(MdEvent.RefreshLanguageEvent event) {
        loadService();
    }


    /**
     * Returns the cached title for sid, or the caller's name when none is cached. An empty cache
     * starts an asynchronous fill, so the current call still returns name. For example, with an
     * empty cache sid 7 returns name now; after REFRESH, a second call returns the stored title.
     */
    public String getServiceNoName(int sid,String name){

        boolean empty;
        synchronized (sidMap) {
            empty = sidMap.size()==0;
        }
        if(empty){
               // The fill copies every local row with a positive sid into sidMap and posts
               // REFRESH. When the table is empty it calls loadService instead, but only the first
               // time.
               Flowable.fromCallable(()-> new ServiceDao(CommonApplication.getAppContext()).getDao().queryForAll())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(serviceInfos -> {
                if (serviceInfos != null && serviceInfos.size() > 0) {
                    for (ServiceInfo info : serviceInfos) {
                        if (info != null && info.getSid()>0) {
                            synchronized (sidMap) {
                                sidMap.put(info.getSid(),info.getTitle());
                            }
                        }
                    }
                    EventBus.getDefault().post(new ServiceSubscribeChangeEvent(ServiceSubscribeChangeEvent.Action.REFRESH));
                } else {
                    // The test and the set happen under the same lock, so two concurrent fills
                    // cannot both start loadService.
                    boolean load;
                    synchronized (sidMap) {
                        load = !hasLoadService;
                        hasLoadService = true;
                    }
                    if (load) {
                        loadService();
                    }
                }
            }, MLog::e);
        }

        String cached;
        synchronized (sidMap) {
            cached = sidMap.get(sid);
        }
        // An empty cached title counts as missing, so the caller's name is returned.
        if(!TextUtils.isEmpty(cached)){
            return cached;
        }else
            return name;

    }

    /**
     * Subscribes to the service on the server. On success, on the main thread, it stores the
     * service locally, shows a success toast, runs the callback and posts ADD, in that order. On
     * failure it only shows a toast with the error message.
     */
    public void addSubscribe(final ServiceInfo info,Runnable runnable) {
        if (info == null) {
            return;
        }
        getSnRestClient()
                .addSubcription("" + info.getSid())
                .subscribeOn(Schedulers.io())
                .compose(new Retry<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SNRestObserver<Result>() {
                    @Override
                    public void onSuccess(Result result) throws Exception {

                        info.setLetter(PinyinHelper.convertToPinyinString(info.getTitle(), "", PinyinFormat.WITHOUT_TONE).toUpperCase());
                        // The row is tagged with the current uid before insert.
                        info.setUid(CommonApplication.getAppContext().getLastUid());
                        // A failed local insert is only logged, so the toast, the callback and the
                        // event still follow.
                        try {
                            new ServiceDao(CommonApplication.getAppContext()).insert(info);
                        } catch (Exception e) {
                            MLog.e(e);
                        }
                        String toast = CommonApplication.getAppContext().getResources().getString(R.string.service_add_success);
                        SNToastBean.getInstance(CommonApplication.getAppContext()).showToast(toast);

                        ServiceSubscribeChangeEvent event = new ServiceSubscribeChangeEvent(ServiceSubscribeChangeEvent.Action.ADD);
                        event.setServiceId("" + info.getSid());
                        runnable.run();
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        SNToastBean.getInstance(CommonApplication.getAppContext()).showToast(e.getMessage());
                    }
                });

    }

    /**
     * Same as the callback variant, but without observeOn and without a callback. onSuccess stays
     * on the thread that delivers the result.
     */
    public void addSubscribe(final ServiceInfo info) {
        if (info == null) {
            return;
        }
        getSnRestClient()
                .addSubcription("" + info.getSid())
                .subscribeOn(Schedulers.io())
                .compose(new Retry<>())
                .subscribe(new SNRestObserver<Result>() {
                    @Override
                    public void onSuccess(Result result) throws Exception {

                        info.setLetter(PinyinHelper.convertToPinyinString(info.getTitle(), "", PinyinFormat.WITHOUT_TONE).toUpperCase());
                        info.setUid(CommonApplication.getAppContext().getLastUid());
                        try {
                            new ServiceDao(CommonApplication.getAppContext()).insert(info);
                        } catch (Exception e) {
                            MLog.e(e);
                        }
                        String toast = CommonApplication.getAppContext().getResources().getString(R.string.service_add_success);
                        SNToastBean.getInstance(CommonApplication.getAppContext()).showToast(toast);

                        ServiceSubscribeChangeEvent event = new ServiceSubscribeChangeEvent(ServiceSubscribeChangeEvent.Action.ADD);
                        event.setServiceId("" + info.getSid());

                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        SNToastBean.getInstance(CommonApplication.getAppContext()).showToast(e.getMessage());
                    }
                });

    }


    /**
     * Fetches the service's welcome text, stores it as a received text push and posts
     * ServiceMessageChangeEvent. The observer's showToast hook returns false for this request.
     */
    public void welcome(final String lastUid, final int sid, final ServiceInfo info, final String defaultMsg) {
            getSnRestClient()
                    .welcome(lastUid, sid)
                    .subscribeOn(Schedulers.io())
                    .compose(new Retry<>())
                    .subscribe(new SNRestObserver<Result<ServiceWelcomeInfo>>() {
                        @Override
                        public boolean showToast(Throwable e) {
                            return false;
                        }

                        @Override
                        public void onSuccess(Result<ServiceWelcomeInfo> result) throws Exception {
                            ServiceWelcomeInfo serviceWelcomeInfo = result.getData();
                            String replyMsg = null;
                            if (serviceWelcomeInfo != null) {
                                replyMsg = serviceWelcomeInfo.getReplyText();
                            }
                            // Reply text that is null, empty or only whitespace is replaced by
                            // defaultMsg. For example, "  " with defaultMsg "Hi" stores "Hi". If
                            // defaultMsg is also empty, nothing is stored or posted.
                            if (TextUtils.isEmpty(replyMsg) || TextUtils.isEmpty(replyMsg.trim()))
                                replyMsg = defaultMsg;

                            if (!TextUtils.isEmpty(replyMsg)) {
                                ServicePushInfo pushInfo = new ServicePushInfo();
                                pushInfo.setPushType("text");
                                pushInfo.setContent(replyMsg);
                                // The two-argument savePush records the push as received.
                                savePush(pushInfo, info);

                                ServiceMessageChangeEvent event = new ServiceMessageChangeEvent(pushInfo, info);
                                EventBus.getDefault().post(event);
                            }
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            // A request failure falls back to defaultMsg in the same way, with
                            // nothing stored when it is empty.
                            if (!TextUtils.isEmpty(defaultMsg)) {
                                ServicePushInfo pushInfo = new ServicePushInfo();
                                pushInfo.setPushType("text");
                                pushInfo.setContent(defaultMsg);
                                savePush(pushInfo, info);

                                ServiceMessageChangeEvent event = new ServiceMessageChangeEvent(pushInfo, info);
                                EventBus.getDefault().post(event);
                            }
                        }
                    });

    }

    /**
     * Unsubscribes on the server, then cleans up locally on the main thread. Errors show nothing
     * unless they are McHttpException, whose message appears in a dialog.
     */
    public void delSubscribe(final ServiceInfo info) {
        if (info == null) {
            return;
        }
        getSnRestClient()
                .delSubcription("" + info.getSid())
                .subscribeOn(Schedulers.io())
                .compose(new Retry<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SNRestObserver<Result>() {
                    @Override
                    public boolean showToast(Throwable e) {
                        return false;
                    }

                    @Override
                    public void onSuccess(Result result) throws Exception {
                        // Order on success: post ServiceRecModeChangeRequestEvent with the sid and
                        // 0, delete the stored pushes, then delete the service row. Only
                        // SQLException is caught here, and the toast and DELETE event still follow
                        // it.
                        try {
                            EventBus.getDefault().post(new ServiceRecModeChangeRequestEvent(info.getSid(), 0));
                            clearMessage(info);
                            new ServiceDao(CommonApplication.getAppContext()).deleteForId(info.getSid());
                        } catch (SQLException e) {
                            MLog.e(e);
                        }

                        String toast = CommonApplication.getAppContext().getResources().getString(R.string.service_delete_success);
                        SNToastBean.getInstance(CommonApplication.getAppContext()).showToast(toast);

                        ServiceSubscribeChangeEvent event = new ServiceSubscribeChangeEvent(ServiceSubscribeChangeEvent.Action.DELETE);
                        event.setServiceId("" + info.getSid());
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // The dialog is built on the app's current activity.
                        Activity content = ((ICommonContext) CommonApplication.getApp()).getCurrentActivity();
                        if (e instanceof McHttpException) {
                            AlertDialog alertDialog = new AlertDialog.Builder(content)
                                    .setMessage(e.getMessage())
                                    .setPositiveButton(R.string.sn_i_known, null)
                                    .create();
                            // Inside a FragmentActivity the dialog is wrapped in McDialogFragment
                            // and shown through the support fragment manager; otherwise it is
                            // shown directly.
                            if (content instanceof FragmentActivity) {
                                McDialogFragment
                                        .newInstance(alertDialog)
                                        .show(((FragmentActivity) content).getSupportFragmentManager());
                            } else {
                                alertDialog.show();

                            }

                        }
                    }

                    @Override
                    public void onFinal() {
                        super.onFinal();
                    }
                });

    }

    /**
     * Deletes the stored pushes for the service's sid and posts an empty
     * ServiceMessageChangeEvent. If the delete throws, the error is logged and no event is posted.
     */
    public void clearMessage(ServiceInfo info) {
        if (info == null) {
            return;
        }
        try {
            new ServicePushDao(CommonApplication.getAppContext()).deleteForSid(info.getSid());
            EventBus.getDefault().post(new ServiceMessageChangeEvent());
        } catch (Exception e) {
            MLog.e(e);
        }
    }

    /**
     * Returns whatever queryForSid yields for sid, or null if the query throws.
     */
    public ServiceInfo fetchSubscribeLocal(Integer sid) {
        ServiceInfo serviceInfo = null;
        try {
            serviceInfo = new ServiceDao(CommonApplication.getAppContext()).queryForSid(sid);
        } catch (Exception e) {
            MLog.e(e);
        }
        return serviceInfo;
    }

    /**
     * Receives the parsed service, or null, together with the raw Result so the caller can inspect
     * its code and message.
     */
    public interface GetServiceInfoCallBack {
        void callBack(ServiceInfo info, Result result);
    }

    /**
     * Fetches one service by id. The showToast argument is handed back through the observer's
     * showToast hook. No observeOn is applied, so the callback is not moved to the main thread.
     */
    public void fetchSubscribe(Integer sid, GetServiceInfoCallBack getServiceInfoCallBack, boolean showToast) {

        getSnRestClient()
                .getServiceById(sid + "")
                .subscribeOn(Schedulers.io())
                .compose(new Retry<>())
                .subscribe(new SNRestObserver<Result<ServiceInfo>>() {
                    @Override
                    public boolean showToast(Throwable e) {
                        return showToast;
                    }

                    @Override
                    public void onSuccess(Result<ServiceInfo> result) throws Exception {
                        ServiceInfo info = null;
                        // With data present, the letter is set and the matching local row is
                        // updated. An ORMLite update does not insert, so a service not stored yet
                        // stays unstored.
                        if (result.getData() != null) {
                            info = result.getData();
                            info.setLetter(PinyinHelper.convertToPinyinString(info.getTitle(), "", PinyinFormat.WITHOUT_TONE).toUpperCase());
                            try {
                                new ServiceDao(CommonApplication.getAppContext()).getDao().update(info);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                        if (getServiceInfoCallBack != null)
                            getServiceInfoCallBack.callBack(info, result);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // Failures reach the callback as a synthetic result with code -100 and the
                        // error message. As in onSuccess, a null callback is skipped.
                        Result<ServiceInfo> result = new Result();
                        result.setCode(-100);
                        result.setMsg(e.getMessage());
                        if (getServiceInfoCallBack != null)
                            getServiceInfoCallBack.callBack(null, result);
                    }
                });
    }

    /**
     * Stores a push as received.
     */
    public void savePush(ServicePushInfo info, ServiceInfo subInfo) {
        savePush(info, subInfo, false);
    }

    /**
     * Stores a push and its messages once per pushId. If a push with the same pushId already
     * exists, nothing is written and no event is posted. Any exception is printed and swallowed,
     * and rows created before it stay in place.
     */
    public void savePush(ServicePushInfo info, ServiceInfo subInfo, boolean isSend) {
        try {
            info.setSubscribe(subInfo);
            info.setSend(isSend);

            ServicePushInfo result = new ServicePushDao(CommonApplication.getAppContext()).queryServiceMsgForPushId(info.getPushId());
            if (result != null)
                return;

            // The push row is created before its messages, so each message can be linked to the
            // stored push.
            new ServicePushDao(CommonApplication.getAppContext()).getDao().create(info);
            List<ServiceMessageInfo> msgList = info.getMsgList();
            List<ServiceMessageInfo> enList = info.getEnMsgList();
            List<ServiceMessageInfo> jpList = info.getJpMsgList();
            // The three lists are detached while their message rows are created; new ArrayList
            // copies are put back afterwards.
            info.setMsgList(null);
            info.setJpMsgList(null);
            info.setEnMsgList(null);
            if (msgList != null) {
                for (int i = 0; i < msgList.size(); i++) {
                    ServiceMessageInfo item = msgList.get(i);
                    item.setServicePush(info);
                    // Type codes 1, 2 and 3 for msgList, enMsgList and jpMsgList are the codes
                    // classifyServiceMessageInfo uses to sort messages back into these lists.
                    item.setLanguageType(1);
                    new ServiceMessageDao(CommonApplication.getAppContext()).getDao().create(item);
                }
                info.setMsgList(new ArrayList<>(msgList));
            }
            if (enList != null) {
                for (int i = 0; i < enList.size(); i++) {
                    ServiceMessageInfo item = enList.get(i);
                    item.setServicePush(info);
                    item.setLanguageType(2);
                    new ServiceMessageDao(CommonApplication.getAppContext()).getDao().create(item);
                }
                info.setEnMsgList(new ArrayList<>(enList));
            }
            if (jpList != null) {
                for (int i = 0; i < jpList.size(); i++) {
                    ServiceMessageInfo item = jpList.get(i);
                    item.setServicePush(info);
                    item.setLanguageType(3);
                    new ServiceMessageDao(CommonApplication.getAppContext()).getDao().create(item);
                }
                info.setJpMsgList(new ArrayList<>(jpList));
            }

            // The event carries the service's sid, title and icon along with the push.
            EventBus.getDefault().post(new ServiceSavePushEvent(info, subInfo, subInfo.getSid(), subInfo.getTitle(), subInfo.getIcon()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Variant of savePush. It links the push to a bare ServiceInfo carrying only the sid, marks it
     * as received unconditionally, and stores it without the pushId duplicate check. Messages get
     * the same language codes 1, 2 and 3. No ServiceSavePushEvent is posted, and errors are only
     * logged.
     */
    public void savePushFromSession(ServicePushInfo info, int sid) {
        //消息同步收取的用户消息
        ServiceInfo subInfo = new ServiceInfo();
        subInfo.setSid(sid);
        try {
            info.setSubscribe(subInfo);
            info.setSend(false);
            new ServicePushDao(CommonApplication.getAppContext()).getDao().create(info);
            List<ServiceMessageInfo> msgList = info.getMsgList();
            List<ServiceMessageInfo> enList = info.getEnMsgList();
            List<ServiceMessageInfo> jpList = info.getJpMsgList();
            info.setMsgList(null);
            info.setJpMsgList(null);
            info.setEnMsgList(null);
            if (msgList != null) {
                for (int i = 0; i < msgList.size(); i++) {
                    ServiceMessageInfo item = msgList.get(i);
                    item.setServicePush(info);
                    item.setLanguageType(1);
                    new ServiceMessageDao(CommonApplication.getAppContext()).getDao().create(item);
                }
                info.setMsgList(new ArrayList<>(msgList));
            }
            if (enList != null) {
                for (int i = 0; i < enList.size(); i++) {
                    ServiceMessageInfo item = enList.get(i);
                    item.setServicePush(info);
                    item.setLanguageType(2);
                    new ServiceMessageDao(CommonApplication.getAppContext()).getDao().create(item);
                }
                info.setEnMsgList(new ArrayList<>(enList));
            }
            if (jpList != null) {
                for (int i = 0; i < jpList.size(); i++) {
                    ServiceMessageInfo item = jpList.get(i);
                    item.setServicePush(info);
                    item.setLanguageType(3);
                    new ServiceMessageDao(CommonApplication.getAppContext()).getDao().create(item);
                }
                info.setJpMsgList(new ArrayList<>(jpList));
            }
        } catch (Exception e) {
            MLog.e(e);
        }
    }


    /**
     * Returns the paged search request with Retry but no scheduler. The caller chooses subscribeOn
     * and observeOn, and nothing is sent until it subscribes.
     */
    public Observable<Result<ServiceSearchResult>> getServiceForName(String name, int pageIndex, int pageNum) {
        return getSnRestClient()
                .getServiceForName(name, pageIndex, pageNum)
                .compose(new Retry<>());

    }

    /**
     * Runs on an EventBus background thread. When a push arrives for a sid with no local row, the
     * service is fetched from the server and inserted with its pinyin letter. Fetch failures are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventRecPush(ServiceRecPushEvent event) {
        int sid = event.sid;
        try {
            // The lookup matches the sid column and takes the first row.
            ServiceInfo info = new ServiceDao(CommonApplication.getAppContext()).getDao().queryBuilder().where().eq("sid", sid).queryForFirst();
            if (info == null) {
                getSnRestClient()
                        .getServiceById(sid + "")
                        .subscribeOn(Schedulers.io())
                        .compose(new Retry<>())
                        .subscribe(new SNRestObserver<Result<ServiceInfo>>() {
                            @Override
                            public void onSuccess(Result<ServiceInfo> result) throws Exception {
                                ServiceInfo info = result.getData();
                                if (info != null) {
                                    info.setLetter(PinyinHelper.convertToPinyinString(info.getTitle(), "", PinyinFormat.WITHOUT_TONE).toUpperCase());
                                }
                                try {
                                    new ServiceDao(CommonApplication.getAppContext()).getDao().create(info);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailed(Throwable e) {
                            }
                        });
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs in the background. It copies the block and deleted flags from the event's service onto
     * the stored row for the same sid. Other columns keep their stored values.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventRemoveService(ServiceDisableEvent event) {

        int sid = event.getServiceInfo().getSid();
        try {
            ServiceInfo info = new ServiceDao(CommonApplication.getAppContext()).queryForSid(sid);
            info.setIsBlock(event.getServiceInfo().getIsBlock());
            info.setIsDeleted(event.getServiceInfo().getIsDeleted());
            new ServiceDao(CommonApplication.getAppContext()).getDao().update(info);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread and opens the content of a tapped message. A message with a widget
     * identifier is routed by that identifier. Otherwise a type 1 message gets its detail-page URL
     * built, and any non-empty jump URL is opened through handleJumpUrl.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServiceOpenContentEvent event) {
        ServiceMessageInfo info = event.getInfo();

        ServiceInfo mServiceInfo = event.getServiceInfo();
        if (info != null) {
            // Open type 1 and any open type of 4 or more are not handled here, so the method
            // returns without opening anything.
            if (info.getOpenType() == 1 || info.getOpenType() >= 4)
            {
                return;
            }

            // A jump URL that carries openType=1 is also left alone.
            if (info.getJumpUrl() != null && info.getJumpUrl().contains("openType=1")) {
                return;
            }


            // With an identifier present, this branch returns in every case and never reaches the
            // jump URL handling below.
            if(!TextUtils.isEmpty(info.getMc_widget_identifier())){

                if (TextUtils.equals(info.getMc_widget_identifier(), MODULE_CONFERENCE)) {
                    Intent intent = new Intent();
                    // The conference screen is started by class name with FLAG_ACTIVITY_NEW_TASK,
                    // because it is started from the application context rather than an activity.
                    intent.setComponent(new ComponentName(CommonApplication.getAppContext(), "com.branoro.videoconference.activity.VideoConferenceActivity"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    CommonApplication.getAppContext().startActivity(intent);
                    return;
                }

                if (TextUtils.equals(info.getMc_widget_identifier(), MODULE_NATIVE_SCHEDULE)) {
                    gotoNativeScheduleInfo(info);
                    return;
                }
                // Apps whose package name has this prefix receive the identifier as a
                // ServiceOpenIdentifierEvent instead of having it opened in the web helper.
                if (CommonApplication.getAppContext().getPackageName().startsWith("com.saic")) {
                    ServiceOpenIdentifierEvent e = new ServiceOpenIdentifierEvent(info.getMc_widget_identifier(), info.getExtras());
                    EventBus.getDefault().post(e);
                    return;
                }

                // Default route: opens the identified widget in the web helper with the message
                // extras and the ServiceNo user agent.
                WebHelper.intent(CommonApplication.getAppContext())
                        .extra(info.getExtras())
                        .from(From.MAIN)
                        .identifier(info.getMc_widget_identifier())
                        .userAgent(UserAgentType.ServiceNo).start();
                  return;
            }

            switch (info.getMsgType()) {
                // Type 1 fills the configured detail-page template with token, message id, appkey,
                // sid and pushId, unencoded, and adds snoVersion v4. The sid comes from the
                // event's service when present, else from the message.
                case 1:
                    String url1 = service_imgtext_detail_url;
                    try {
                        URLParser parser = new URLParser(url1);
                        parser.updateParamsWithOutEncode("token", CommonApplication.getAppContext().getAccessToken());
                        parser.updateParamsWithOutEncode("id", info.getMsgId() + "");
                        parser.updateParamsWithOutEncode("base_appkey", base_appkey);
                        if (mServiceInfo != null) {
                            parser.updateParamsWithOutEncode("sid", mServiceInfo.getSid() + "");
                        } else {
                            parser.updateParamsWithOutEncode("sid", info.getSid() + "");
                        }
                        parser.updateParamsWithOutEncode("pushId", info.getPushId() + "");
                        parser.addParam("snoVersion", "v4");
                        String url = parser.toStringWithOutEncode();
                        // The built URL is written back onto the message. If the template cannot
                        // be parsed, the message keeps its previous jump URL.
                        info.setJumpUrl(url);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
            // Messages of types other than 1 need a jump URL of their own to open anything.
            if (TextUtils.isEmpty(info.getJumpUrl())) {
                return;
            }
            String title = info.getTitle();
            // handleJumpUrl reads subscribeInfo.getSid() on the web path, so a null mServiceInfo
            // is replaced by a placeholder service that carries only the message's sid.
            ServiceInfo subscribeInfo = mServiceInfo;
            // handleJumpUrl reads the sid from the service it is given, so a placeholder holding
            // the message's sid stands in when the event has no service.
            if (subscribeInfo == null) {
                subscribeInfo = new ServiceInfo();
                subscribeInfo.setSid(info.getSid());
            }
            // The page title prefers the service's title; the message title is passed separately
            // as the default title.
            handleJumpUrl(subscribeInfo, mServiceInfo != null ? mServiceInfo.getTitle() : title, info.getJumpUrl(), info.getShareRange(), info.getSummary(), info.getImgurlS(), info.getTitle());
        }
    }

    /**
     * Reads calendarType and userId from the message's JSON extras and opens a schedule screen by
     * class name. Type 0 opens the schedule detail and type 1 the meeting detail, both with userId
     * and calendarId extras. Type 2 opens the schedule list and passes the user under the key
     * "uid".
     */
    private void gotoNativeScheduleInfo(ServiceMessageInfo info) {
        String extras = info.getExtras();
        JsonObject jsonObject=new Gson().fromJson(extras,JsonObject.class);
        int type =jsonObject.get("calendarType").getAsInt();//日程类型
        String uid =jsonObject.get("userId").getAsString();//用户id
        String className=null;
        Intent intent = new Intent();
        if(type==0){
            int aid=jsonObject.get("calendarId").getAsInt();//日程id
              className="com.branoro.schedule.activity.ScheduleEditInfoActivity";
              intent.putExtra("userId",uid);
              intent.putExtra("calendarId",aid);
        }else if(type==1){
            int aid=jsonObject.get("calendarId").getAsInt();//日程id
              className="com.branoro.schedule.activity.MeetingEditInfoActivity";
              intent.putExtra("userId",uid);
              intent.putExtra("calendarId",aid);
        }else if(type==2) {
            className = "com.branoro.schedule.activity.ScheduleActivity";
            intent.putExtra("uid", uid);
        }
        intent.setComponent(new ComponentName(CommonApplication.getAppContext(),className));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CommonApplication.getAppContext().startActivity(intent);
    }

    /**
     * Opens a message link. An empty URL only shows a toast.
     */
    public void handleJumpUrl(ServiceInfo subscribeInfo, String title, String url, int shareRange, String summary, String imgUrl, String defTitle) {
        if (TextUtils.isEmpty(url)) {
            SNToastBean.getInstance(CommonApplication.getAppContext()).showToast(R.string.mc_url_cant_be_null);
            return;
        }

        if (!TextUtils.isEmpty(url) && url.contains(pre)) {
            // Everything after the marker becomes the identifier, including later parameters. For
            // example, "...?mc_widget_identifier=abc&x=1" yields "abc&x=1".
            String name = url.substring(url.indexOf(pre) + pre.length());
            WebHelper.Builder builder = WebHelper
                    .intent(CommonApplication.getAppContext())
                    .from(From.MAIN);
            if (name != null) {

                builder.identifier(name);
            }
            builder.userAgent(UserAgentType.ServiceNo);
            builder.start();
        } else {
            try {
                // Outside the marker case, a username parameter holding the last uid is set on the
                // URL. If parsing throws, the URL is opened exactly as given.
                URLParser us = new URLParser(url);
                us.updateParams("username", CommonApplication.getAppContext().getLastUid());
                // For this one host the rebuilt URL keeps its encoding; all other hosts get the
                // unencoded form.
                if (us.getHost().toLowerCase().equals("mp.weixin.qq.com")) {
                    url = us.toString();
                } else {
                    url = us.toStringWithOutEncode();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Opens as a shareable web page carrying the service sid, summary, image, default
            // title and share range.
            WebHelper.intent(CommonApplication.getAppContext()).url(url)
                    .shareFlag(true)
                    .title(title)
                    .from(From.WEB)
                    .imageUrl(imgUrl)
                    .sid(subscribeInfo.getSid())
                    .content(summary)
                    .defTitle(defTitle)
                    .shareRange(shareRange)
                    .userAgent(UserAgentType.ServiceNo)
                    .start();
        }
    }

    /**
     * Same lookup as fetchSubscribeLocal, but the error is printed instead of logged.
     */
    public ServiceInfo getServiceNo(Integer sid) {
        ServiceInfo serviceInfo=null;
        try {
            serviceInfo =new ServiceDao(CommonApplication.getAppContext()).queryForSid(sid);
            return serviceInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Selects only the id column, so each returned object has only its id filled in. Returns null
     * if the query throws.
     */
    public List<ServiceInfo> getAllServiceNoIds() {
        try {

            List<ServiceInfo> list = new ServiceDao(CommonApplication.getAppContext())
                    .getDao()
                    .queryBuilder()
                    .selectColumns("id")
                    .query();
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Empties the message, push and menu tables with raw SQL on the writable database; the service
     * table is not touched. If one statement throws, the remaining ones are skipped.
     */
    public void clearData() {
        try {
            SQLiteDatabase db = ServiceDatabaseHelper.getHelper(CommonApplication.getAppContext()).getWritableDatabase();
            db.execSQL("DELETE FROM ServiceMessageTable;");
            db.execSQL("DELETE FROM ServicePushInfo;");
            db.execSQL("DELETE FROM ServiceMenuTable;");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Delegates to the push DAO for the latest push of the sid; SQL errors reach the caller.
     */
    public ServicePushInfo queryLatestPushInfo(int sid) throws SQLException {
        return new ServicePushDao(CommonApplication.getAppContext()).queryLatest(sid);
    }

    /**
     * Builds, without saving, an empty text push marked as sent and linked to whatever queryForSid
     * returns for the sid.
     */
    public  ServicePushInfo createEmptyPushInfo(int sid) throws SQLException{
        ServiceInfo info = new ServiceDao(CommonApplication.getAppContext()).queryForSid(sid);
        ServicePushInfo pushInfo = new ServicePushInfo();
        pushInfo.setSubscribe(info);
        pushInfo.setContent("");
        pushInfo.setPushType("text");
        pushInfo.setSend(true);
        return pushInfo;
    }

    /**
     * Stores a text push for a locally stored service and returns it. The send flag is set on the
     * push and also passed to savePush. Returns null if queryForSid yields null or anything
     * throws.
     */
    public ServicePushInfo saveText(int sid, boolean send,@Nullable String content) {
        try {
            ServiceInfo info = new ServiceDao(CommonApplication.getAppContext()).queryForSid(sid);
            if (info != null) {
                ServicePushInfo pushInfo = new ServicePushInfo();
                pushInfo.setSubscribe(info);
                pushInfo.setContent(content);
                pushInfo.setPushType("text");
                pushInfo.setSend(send);
                savePush(pushInfo, info, send);
                return pushInfo;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Sets isRead on the stored row with this push's pid and returns the number of rows changed.
     * Returns 0 when the push has no pid or the update throws.
     */
    public static @NotNull
    int updateReadState( @NotNull ServicePushInfo pushInfo,boolean isRead) {
        if(pushInfo.getPid() == null) return 0;
        int result =0;
        try {
            ServicePushDao dao = new ServicePushDao(CommonApplication.getAppContext());
            UpdateBuilder<ServicePushInfo, Integer> builder = dao.getDao().updateBuilder();
            builder.updateColumnValue("isRead", isRead);
            builder.where().eq("pid", pushInfo.getPid());
            result = builder.update();
            MLog.i("updatePushReadState result = $result");
            // The in-memory flag changes only after the database update has run without error.
            pushInfo.setRead(isRead);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sorts the messages in the push's loaded collection into msgList, enMsgList and jpMsgList by
     * language type 1, 2 and 3. A list is created only when needed, and messages are appended to
     * any list already present. Messages of any other type are not placed in a list.
     */
    public static void classifyServiceMessageInfo(ServicePushInfo pushInfo)
    {
        Collection<ServiceMessageInfo> msgs = pushInfo.getMsgCollection();
        if (msgs == null)
            return;

        // Removal happens on this copy, so the push's own collection is left unchanged.
        ArrayList<ServiceMessageInfo> msgList = new ArrayList<>(msgs);
        Iterator<ServiceMessageInfo> iterator = msgList.iterator();
        while (iterator.hasNext())
        {
            ServiceMessageInfo msg = iterator.next();
            if (msg.getLanguageType() == 1)
            {
                List<ServiceMessageInfo> list = pushInfo.getMsgList();
                if (list == null)
                {
                    list = new ArrayList<>();
                    pushInfo.setMsgList(list);
                }
                list.add(msg);
                iterator.remove();
            }
            else if (msg.getLanguageType() == 2)
            {
                List<ServiceMessageInfo> list = pushInfo.getEnMsgList();
                if (list == null)
                {
                    list = new ArrayList<>();
                    pushInfo.setEnMsgList(list);
                }
                list.add(msg);
                iterator.remove();
            }
            else if (msg.getLanguageType() == 3)
            {
                List<ServiceMessageInfo> list = pushInfo.getJpMsgList();
                if (list == null)
                {
                    list = new ArrayList<>();
                    pushInfo.setJpMsgList(list);
                }
                list.add(msg);
                iterator.remove();
            }
        }
    }

}
