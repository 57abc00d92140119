/*
 * Sets up the app's process when it starts and serves as the shared context that the common UI,
 * web and organization modules call back into. onCreate stores the static instance and works out
 * which process it is running in, then installs the RxJava and uncaught-exception handlers and the
 * indexed default EventBus. Only the main process initializes the login (MUC), Mop, Mam and IM
 * SDKs, notifications and background services; the tools process only binds the web AIDL service.
 * A successful MUC login runs onMucLoginSuccess, which connects IM, binds push and fetches the
 * contact access list that getContactAccessList later reads. The remaining methods answer user
 * lookups, image loading, token and config queries from MucSdk, Glide, the organization DAO and
 * BuildConfigHelper.
 */
package com.branoro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.transition.Transition;
import com.evernote.android.job.JobManager;
import com.google.gson.Gson;
import com.drarezo.ConnectEventBusIndex;
import com.drarezo.aop.AOPPoint;
import com.drarezo.aop.AOPUserInfo;
import com.drarezo.aop.CustomAspect;
import com.drarezo.app.service.WebStartProcessService;
import com.drarezo.appbrand.AppBrandRemoteLifecycleCallbacks;
import com.drarezo.base.AppManager;
import com.drarezo.base.BaseActivity;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.filecipher.CipherFileProvider;
import com.drarezo.filedownloader.MideaFileDownloader;
import com.drarezo.hbuilder.MUIWebViewManager;
import com.drarezo.http.HttpSDK;
import com.drarezo.http.core.McTrafficStats;
import com.drarezo.http.error.McHttpException;
import com.drarezo.http.rx.AbsRequestReLoginFunction;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.MIMSdkOption;
import com.drarezo.im.api.exception.FileBisException;
import com.drarezo.im.api.listener.ExMessageListener;
import com.drarezo.im.api.listener.FileListener;
import com.drarezo.im.api.listener.ImOptionListener;
import com.drarezo.im.api.listener.ImSetCacheListener;
import com.drarezo.im.api.listener.MessageListener;
import com.drarezo.im.api.listener.StatusListener;
import com.drarezo.im.api.listener.TeamNoticeListener;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.model.DiffCacheInfo;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.im.core.ImStatus;
import com.drarezo.im.impl.LogManagerImpl;
import com.drarezo.im.log.AndroidFileLogPrinter;
import com.drarezo.im.utils.ImLogUtil;
import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.logger.FileLog;
import com.drarezo.lifecycle.McAppCallbacks;
import com.drarezo.log.MLog;
import com.drarezo.main.MainHelper;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.main.event.MucFailedEvent;
import com.drarezo.main.event.MucSuccessEvent;
import com.drarezo.mam.MamSdk;
import com.drarezo.matisse.MatisseSDK;
import com.drarezo.mop.api.MopSdk;
import com.drarezo.muc.api.MucOption;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.callback.MucAuthListener;
import com.drarezo.muc.api.error.MucAuthException;
import com.drarezo.muc.api.interceptor.MucRestInterceptor;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.muc.api.model.UserDeptInfo;
import com.drarezo.muc.api.model.UserInfo;
import com.drarezo.muc.rx.RequestReLoginFunction;
import com.drarezo.push.bean.PushBean;
import com.drarezo.session.activity.GroupNoticeActivity;
import com.drarezo.session.bean.V5SessionBean;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.start.activity.GuidePageActivity;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.start.activity.McLaunchActivity;
import com.drarezo.start.activity.SplashActivity;
import com.drarezo.start.bean.LockBean;
import com.drarezo.sticker.core.StickerCore;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.TimeTrace;
import com.drarezo.util.ToastUtils;
import com.drarezo.weex.WeexBean;
import com.branoro.activity.ModuleWebActivity;
import com.branoro.bean.AppBean;
import com.branoro.bean.BuglyBean;
import com.branoro.bean.ConfigBean;
import com.branoro.bean.ContactBean;
import com.branoro.bean.LinkObserver;
import com.branoro.bean.MucServerListBean;
import com.branoro.bean.NotificationBean;
import com.branoro.bean.OrganizationBean;
import com.branoro.bean.ServiceNoBean;
import com.branoro.bean.SettingBean;
import com.branoro.bean.WalletNewBean;
import com.branoro.brcode.ZXingLibrary;
import com.branoro.common.sdk.ICommonContext;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.event.GetUserListEvent;
import com.branoro.commonui.type.From;
import com.branoro.commonui.type.ProcessType;
import com.branoro.commonui.type.UserAgentType;
import com.branoro.commonui.util.WebHelper;
import com.branoro.connect.BuildConfig;
import com.branoro.connect.R;
import com.branoro.core.impl.Organization;
import com.branoro.database.dao.OrganizationUserDao;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.event.MucServerListOkEvent;
import com.branoro.events.McLoginEvent;
import com.branoro.events.RecModeChangeEvent;
import com.branoro.glide.GlideApp;
import com.branoro.glide.GlideUtil;
import com.branoro.glide.McUri;
import com.branoro.glide.UserTarget;
import com.branoro.job.McJonCreator;
import com.branoro.luckymoney.LMSDK;
import com.branoro.mailnotify.info.MailNotifyInfo;
import com.branoro.map.sdk.bean.PluginBean;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.schedule.ScheduleSDK;
import com.branoro.serviceno.SNCallback;
import com.branoro.serviceno.SNSDK;
import com.branoro.serviceno.event.ServiceOpenIdentifierEvent;
import com.branoro.type.AppSortMode;
import com.branoro.utils.AppUtil;
import com.branoro.utils.AvChatUtil;
import com.branoro.utils.ConferenceUtil;
import com.branoro.utils.GroupUtil;
import com.branoro.utils.MailUtil;
import com.branoro.web.WebAidlManger;
import com.tencent.bugly.crashreport.CrashReport;
import com.branoro.receiver.ConnectionChangeReceiver;
import com.branoro.bean.ChatBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ConnectApplication extends CommonApplication implements IOrgContext, ICommonContext, com.branoro.web.IWrapContext {
    /**
     * Assigned as the first step of onCreate, so getInstance returns null only before onCreate has
     * started in this process.
     */
    private static ConnectApplication instance = null;
    /**
     * Decides which setup branch onCreate runs: MAIN gets the full SDK setup, TOOLS only the web
     * binding. It is also used for the startup log line.
     */
    private ProcessType process; //当前进程
    /**
     * Cached in onCreate before super.onCreate; isDebug and getServerPackageName both read it.
     */
    private String packageName;
    /**
     * Starts at -1 and is set to 0 once a launch-type activity (Splash, Login, GuidePage or
     * McLaunch) is created. Nothing in this class sets it back. While it is -1, any other activity
     * except ModuleWebActivity is redirected to SplashActivity.
     */
    private int appStatus = -1;
    public Uri schemeUri = null;
    public static Map<String,Boolean> firstFindSettingHasLoaded = new HashMap<String,Boolean>();
    static {
        // Runs once when the class loads, before any instance exists, so AppCompat can inflate
        // vector drawables from resources in every process.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @com.drarezo.base.annotation.McAspect
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ServiceOpenIdentifierEvent serviceOpenIdentifierEvent) {
        String identifier = serviceOpenIdentifierEvent.getIdentifier();
        String extra = serviceOpenIdentifierEvent.getExtra();
        ModuleInfo moduleInfo = CustomAspect.aspectOf().queryForIdentifier(identifier);
        if (moduleInfo != null) {
            try {
                if (moduleInfo.getPlatform() == 5) {
                    MUIWebViewManager.startWebView(ConnectApplication.getInstance().getCurrentActivity(), moduleInfo.getIdentifier());
                } else {
                    WebHelper.intent(getAppContext()).extra(extra).from(From.MAIN).
                            identifier(identifier).userAgent(UserAgentType.ServiceNo).
                            start();
                }
            } catch (Exception e) {

            }
        }
    }

    public static ConnectApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Start time for the elapsed-time log at the end of onCreate.
        long time = System.currentTimeMillis();
        // Set before super.onCreate so that code running during the parent's setup and the SDK
        // inits can already reach getInstance.
        instance = this;
        process = AppUtil.getProcess(this);
        packageName = getPackageName();
        // Runs before super.onCreate so the hidden-API flag is set before any parent or SDK setup.
        closeAndroidPDialog();
        super.onCreate();
        setCrashHandler();
        // With a handler installed, RxJava hands undeliverable errors here instead of to the
        // thread's uncaught-exception handler. The error is wrapped with the top activity's name,
        // e.g. "LastActivity is :main.activity.MainActivity", then logged and reported to Bugly. A
        // failure while building the report is only logged.
        RxJavaPlugins.setErrorHandler(throwable -> {
            try {
                if (AppManager.getActivityStack().size() > 0) {
                    Activity lastActivity = AppManager.getActivityStack().lastElement();
                    String activityName = lastActivity.getLocalClassName();
                    throwable = new Throwable("LastActivity is :" + activityName, throwable);
                }
                MLog.e(throwable);
                CrashReport.postCatchedException(throwable);
            } catch (Exception e) {
                MLog.e(e);
            }
        });
        debugMode();
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();
        // installDefaultEventBus fails if the default bus already exists, so this must come before
        // the first EventBus.getDefault() call, including the register a few lines below.
        EventBus.builder().addIndex(new ConnectEventBusIndex()).installDefaultEventBus();
        AvChatUtil.init(this);
        CipherFileProvider.init(this);
        // Everything in this branch runs only in the main process, so the registration, receiver
        // and SDK state it sets up are missing in other processes.
        if (process == ProcessType.MAIN) {
            initSDK();
            EventBus.getDefault().register(this);
            // Network changes reach the screens as ConnectionChangeEvent.
            registerReceiver(new ConnectionChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            // The bulk messages of the group message assistant go out through ChatBean's subscription.
            ChatBean.init();
            // Observable.empty() completes at once on an io thread, so doOnTerminate runs this
            // block off the main thread exactly once and onCreate does not wait for it. An
            // exception thrown here has no onError consumer and ends up in the RxJava error
            // handler installed above.
            Observable.empty().subscribeOn(Schedulers.io()).doOnTerminate(() -> {
                NotificationBean.ChannelBuilder channelBuilder = new NotificationBean.ChannelBuilder();
                channelBuilder.msgId(getString(R.string.notification_channel_msg_id)).
                        msgName(getString(R.string.notification_channel_msg_name))
                        .otherId(getString(R.string.notification_channel_other_id))
                        .otherName(getString(R.string.notification_channel_other_name))
                        .callback(new NotificationBean.ChannelCallback() {
                            @Override
                            public boolean hasChannel(@NonNull String channelId) {
                                // The notification component checks channel existence through
                                // NotificationUtil, so channels that already exist are not created
                                // again.
                                return NotificationUtil.getInstance().hasChannel(channelId);
                            }
                        });
                NotificationBean.getInstance().initComponent(MainActivity.class, V5ChatActivity.class, GroupNoticeActivity.class, V5SessionBean.Companion.getInstance(), channelBuilder);
                WalletNewBean.init(CommonApplication.getApp());
                initBrcode();
                MailUtil.init(CommonApplication.getApp());
                WeexBean.init(CommonApplication.getApp());
            }).subscribe();
            // McJonCreator turns scheduled job tags into jobs for the Evernote JobManager.
            JobManager.create(this).addJobCreator(new McJonCreator());
            WebAidlManger.bindService(this);
            McTrafficStats.register(this);
            loadSo();
            startService(new Intent(this, WebStartProcessService.class));
            initZoomSDK();
        } else if (process == ProcessType.TOOLS) {
            WebAidlManger.bindService(this);
            initTools();
        }
        // These last steps run in every process, whichever branch was taken.
        ButterKnife.setDebug(false);
        registerActivityLifecycle();
        AppBean.getInstance().setMode(AppSortMode.CATEGORY_YES);

        // Logs which process started and how many milliseconds onCreate took, measured from the
        // time read at its start.
        MLog.d("ConnectApplication#onCreate >>> processName: %s time: %d", process.getProcessName(), System.currentTimeMillis() - time);
    }

    private void initSDK() {
        // Registers logging wrapper classes with MLog's stack handling, alongside the IM and file
        // SDK loggers.
        MLog.addLogStackClass(LogManagerImpl.class);
        MLog.addLogStackClass(LogManager.class);
        MLog.addLogStackClass(ImLogUtil.class);
        MLog.addLogStackClass(FileLog.class);
        MLog.getLogConfig().configShowBorders(false);

        // The MUC login SDK gets the app key and host from BuildConfigHelper. It is initialized
        // before Mam and IM, whose setup and callbacks read MucSdk's uid, token and login state.
        MucOption mucOption = new MucOption();
        mucOption.appKey = BuildConfigHelper.Companion.appKey();
        mucOption.host = BuildConfigHelper.Companion.mucApi();
        MucSdk.init(this, mucOption);
        MucSdk.regAuthCallback(new MucAuthListener() {
            @Override
            public void onLoginSuccess(LoginInfo loginInfo) {
                // A failure of an earlier try (kept sticky for the main screen) is over.
                EventBus.getDefault().removeStickyEvent(MucFailedEvent.class);
                // Runs the whole post-login chain (IM connect, push bind, org access list) before
                // MucSuccessEvent is posted, so subscribers of that event see the sticky
                // McLoginEvent already in place.
                onMucLoginSuccess(loginInfo);

                EventBus.getDefault().post(new MucSuccessEvent());
            }

            @Override
            public void onLoginFail(Throwable throwable) {
                MLog.e(throwable);
                // Only McHttpException failures become a MucFailedEvent. Any other throwable (the
                // network) leaves the login as it is: the main screen, if shown, offers a retry.
                if (throwable instanceof McHttpException) {
                    McHttpException httpException = (McHttpException) throwable;
                    // The numeric HTTP error code travels as a string in both MucFailedEvent and
                    // mucFailedAspect.
                    String code = String.valueOf(httpException.getErrorCode());
                    String message = httpException.getMessage();
                    // Sticky: an auto login at start fails before the main screen registers.
                    EventBus.getDefault().postSticky(new MucFailedEvent(code, message));
                    mucFailedAspect(code, message);
                } else {
                    // Hops to the main thread to show a dialog. Nothing is shown when the current
                    // activity is not MainActivity.
                    AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        if (AppManager.getCurrentActivity() instanceof MainActivity) {
                            MainHelper.Companion.showFailedDialog((MainActivity) AppManager.getCurrentActivity(), throwable);
                        }
                    });
                }
            }

            @Override
            public void onLogout() {
                // Logout clears the Mop session, Mam access token, mail state and audio/video
                // login, in that order.
                MopSdk.getInstance().onLogout();
                MamSdk.clearAccessToken();
                MailUtil.clear();
                AvChatUtil.logout();
            }

            @Override
            public void onStartLogin(boolean canLogin) {
                // When the SDK reports that a login cannot start, the Mam auth is cleared so no
                // stale token stays in use.
                if (!canLogin) {
                    MamSdk.clearAuth();
                }
            }
        }, null);
        // An invalid password posts the same sticky MucFailedEvent as an HTTP login failure, so
        // the main screen handles both the same way.
        MucSdk.regPwdInvalid((code, message) -> EventBus.getDefault().postSticky(new MucFailedEvent(code, message)), null);

        // Mop and Mam are configured from the same app key. Mam's debug flag comes from the
        // package-name check in isDebug.
        MopSdk.init(this, BuildConfigHelper.Companion.mopApi(), BuildConfigHelper.Companion.appKey());
        MamSdk.builder().context(this)
                .appKey(BuildConfigHelper.Companion.appKey())
                .isDebug(isDebug())
                .autoUpdateAll(BuildConfig.APP_MAM_AUTO_UPDATE_ALL_H5)
                .defaultMamUrl(BuildConfigHelper.Companion.mamApi())
                .mamApi(BuildConfigHelper.Companion.mamApi())
                .withCardInfo(BuildConfig.F_GET_WIDGETS_WITH_CARD_INFO)
                .init();

        // The IM client is built on its own thread so onCreate does not wait for it. connectIm
        // later uses the client this thread initializes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initIM();
            }
        }).start();
        registerMcAppCallbacks(new McAppCallbacks() {
            @Override
            public void onAppStartup() {
                try {
                    // At startup there may be no MUC login yet. Any exception from the refresh is
                    // printed and the rest of onAppStartup still runs.
                    MamSdk.refresh(MucSdk.empId(), MucSdk.accessToken(), MucSdk.uid(), MucSdk.getInstance().lastPassword());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Points the contact, wrap, lucky-money, service-number, schedule, sticker and
                // HTTP SDKs at their endpoints from BuildConfigHelper.
                ContactBean.init(BuildConfigHelper.Companion.immApi());
                Wrap.setImmApi(BuildConfigHelper.Companion.immApi());
                // Session ids in the wrap layer are split on "|".
                Wrap.setSidDelimiter("|");
                Wrap.setWalletApi(BuildConfigHelper.Companion.walletUrl());
                Wrap.setWalletWss(BuildConfigHelper.Companion.walletWss());
                Wrap.setWalletPartner(BuildConfigHelper.Companion.walletPartner());
                Wrap.setWalletNewApi(BuildConfigHelper.Companion.walletNewUrl());
                LMSDK.setAPPKEY(BuildConfigHelper.Companion.appKey());
                LMSDK.setLmUrl(BuildConfigHelper.Companion.lmApi());
                LMSDK.setMcWallet(BuildConfigHelper.Companion.walletNewUrl());
                SNSDK.setAPPKEY(BuildConfigHelper.Companion.appKey());
                SNSDK.setSnHost(BuildConfigHelper.Companion.mpmApi());
                SNSDK.setSnImgtextDetailUrl("https://portal.example/servicenopages/index.html#!/articleDetailMxp");
                SNSDK.setSNCallback(new SNCallback() {
                    @Override
                    public void onOpenMailNotify(MailNotifyInfo mailNotifyInfo) {
                        // A mail notification opened from a service-number message is routed to
                        // MailUtil with this application as context.
                        MailUtil.openMailFromSN(ConnectApplication.this, mailNotifyInfo);
                    }
                });
                ScheduleSDK.setSchedule_url(BuildConfigHelper.Companion.scheduleApi());
                // The downloader gets a context themed with AppStyle, so any UI it builds from
                // this context uses the app theme.
                MideaFileDownloader.init(new ContextThemeWrapper(getApplicationContext(), R.style.AppStyle), ConnectApplication.this.isDebug());
                HttpSDK.setMc_crt_name(BuildConfigHelper.Companion.crt());
                StickerCore.init(BuildConfigHelper.Companion.immApi());
                // Sticker requests pass through MucRestInterceptor, like the other MUC REST calls.
                StickerCore.addInterceptor(new MucRestInterceptor());
                MatisseSDK.F_EDIT_IMAGE = BuildConfig.F_EDIT_IMAGE;

            }

            @Override
            public void onAppForeground(long timeMillis) {
                // On returning to the foreground, only the KICKED status with a possible MUC login
                // sends the user to the main activity. All other statuses are ignored here.
                StatusCode statusCode = ImStatus.getInstance().getStatusCode();
                if (statusCode == StatusCode.KICKED) {
                    if (MucSdk.canLogin()) {
                        MainHelper.Companion.kickToMainActivity(ConnectApplication.this, statusCode);
                    }
                }
            }

            @Override
            public void onAppBackground(long timeMillis) {
            }
        });
    }

    private void initIM() {
        MIMClient.builder(this)
                .appkey(BuildConfigHelper.Companion.appKey())
                .msgServer(BuildConfigHelper.Companion.imMsgHost())
                .msgPort(BuildConfigHelper.Companion.imMsgPort())
                .immHost(BuildConfigHelper.Companion.immApi())
                .filePrinter(new AndroidFileLogPrinter())
                .fileServer(BuildConfigHelper.Companion.imFileHost())
                .filePort(BuildConfigHelper.Companion.imFilePort())
                .fileServerV5(BuildConfigHelper.Companion.imFileV5Host())
                .filePortV5(BuildConfigHelper.Companion.imFileV5Port())
                .fileHttpV5(BuildConfigHelper.Companion.imFileV5Api())
                .isDevVersion(isDebug())
                .registerListener(new FileListener() {
                    @Override
                    public void onResult(IMMessage message, boolean isSuccess) throws RuntimeException {
                        // A successfully sent file message must carry a server that
                        // MucServerListBean accepts; otherwise FileBisException is thrown with the
                        // file_err_server text. On failure, a file server is written into the
                        // message instead.
                        if (isSuccess) {
                            if (!MucServerListBean.isVaild(message)) {
                                throw new FileBisException(R.string.file_err_server, "not found server in file servers");
                            }
                        } else {
                            MucServerListBean.putFileServerToMessage(message);
                        }
                    }

                    @Override
                    public void onResult(IMMessage message) {
                    }
                })
                .registerListener(new ExMessageListener() {
                    @Override
                    public void onResult(String message) {
                        MLog.d("ExTypeMessage:" + message);
                    }
                })
                .registerListener(new MessageListener() {
                    @Override
                    public void serviceNo(IMMessage message) {
                        // Service-number messages are stored by ServiceNoBean as pushes.
                        ServiceNoBean.savePushByIM(message);
                    }

                    @Override
                    public void received(List<IMMessage> messages) {
                        // A video conference started, updated or ended in a chat: its state is kept and the
                        // members it names are invited.
                        for (IMMessage message : messages) {
                            // Only video-conference sub-type messages are handed to
                            // ConferenceUtil, on the main thread. Every message in the batch,
                            // conference ones included, is then passed to the notification layer.
                            if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_VIDEO_CONFERENCE) {
                                AndroidSchedulers.mainThread().scheduleDirect(() -> ConferenceUtil.handleConference(message));
                            }
                        }
                        NotificationBean.getInstance().show(messages.toArray(new IMMessage[0]));
                    }
                }).registerListener(V5SessionBean.getInstance().getSessionUpdater())
                .registerListener(new StatusListener() {
                    @Override
                    public void change(StatusCode statusCode) {
                        // Each IM status change goes to MainHelper with this application as
                        // context.
                        MainHelper.Companion.onImResult(ConnectApplication.this, statusCode);
                    }
                })
                .registerListener(new ImSetCacheListener() {
                    @Override
                    public void onResult(DiffCacheInfo diffCache) {
                        // The settings the server keeps (alerts, muted chats) are read from here on.
                        SettingBean.getInstance().reloadClientCache();
                        // The lists show the muted chats as the server keeps them.
                        EventBus.getDefault().post(new RecModeChangeEvent());
                    }
                })
                .registerListener(new TeamNoticeListener() {
                    @Override
                    public void onResult(IMMessage message) {
                        GroupUtil.prepareForNotice(getApplicationContext(), message);
                    }
                })
                .registerListener(new ImOptionListener() {
                    @Override
                    public void report(Exception e) {
                        // IM SDK exceptions go to Bugly through reportException.
                        reportException(e);
                    }


                    @Override
                    public String nickName() {
                        UserInfo userInfo = MucSdk.curUserInfo();
                        // Falls back to the uid as the nickname when MUC has no user info.
                        return userInfo != null ? userInfo.getName() : MucSdk.uid();
                    }

                    @Override
                    public boolean prepareSession() {
                        // The IM SDK may prepare a session only while MUC reports that a login is
                        // possible.
                        return MucSdk.canLogin();
                    }

                    @Override
                    public String currentUsername() {
                        return MucSdk.uid();
                    }
                })
                .init();
        // The V5 file sender is used unless the F_FORCE_FILE4 build flag is set.
        FileSDK.useV5Sender(!BuildConfig.F_FORCE_FILE4);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Passes the platform trim level to Glide, which frees memory caches in proportion to the
        // level.
        GlideApp.get(this).trimMemory(level);
    }

    //清除所有Glide内存
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        GlideApp.get(this).clearMemory();
    }

    private void initBrcode() {
        try {
            // Failures are logged and not rethrown, so the notification block that calls this
            // still reaches MailUtil and WeexBean.
            ZXingLibrary.initDisplayOpinion(instance);
            ZXingLibrary.enableMaxWith(BuildConfigHelper.Companion.barCodeFirst());
        } catch (Exception e) {
            MLog.e(e);
        }
    }

    @Override
    public String getLastUid() {
        // Delegates to MucSdk, the same source as getUid.
        return MucSdk.uid();
    }

    @Override
    public String getLastName() {
        return MucSdk.curUserInfo().getName();
    }

    /**
     * Sticky and delivered on a background thread, so a server-list event posted before
     * registration still reaches onMucServerListOK.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND, sticky = true)
    public void onEvent(MucServerListOkEvent event) {
        onMucServerListOK();
    }

    public void onMucServerListOK() {

    }

    @com.drarezo.base.annotation.McAspect
    private void getFileServers() {
    }


    private void connectIm() {
        // Only connects when MUC can log in. Observable.just builds the option from the current
        // uid, empId and token on the calling thread, and the connect call itself runs on
        // AppUtil's pool.
        if (MucSdk.canLogin()) {
            Observable.just(MIMSdkOption.builder().username(MucSdk.uid()).empId(MucSdk.empId()).accessToken(MucSdk.accessToken()).build())
                    .subscribeOn(AppUtil.appPool())
                    .subscribe(MIMClient::connect);
        }
    }

    private void onMucLoginSuccess(LoginInfo loginInfo) {
        // Order matters: the IM connect and Mam refresh start first, then the user info that
        // AOPPoint and Bugly read is set.
        getFileServers();
        connectIm();
        MamSdk.refresh(MucSdk.empId(), MucSdk.accessToken(), MucSdk.uid(), MucSdk.getInstance().lastPassword());
        UserInfo muser = loginInfo.getUserInfo();
        com.drarezo.aop.AOPUserInfo aopUser = new AOPUserInfo();
        aopUser.accessToken = MucSdk.accessToken();
        aopUser.uid = MucSdk.uid();
        aopUser.name = muser.getName();
        aopUser.password = MucSdk.getInstance().lastPassword();
        // The employee number and position are filled only when the user has at least one
        // department, and the position comes from the first one. A user with an empty department
        // list leaves both unset.
        if (muser.getUserDeptInfoList() != null && !muser.getUserDeptInfoList().isEmpty()) {
            UserDeptInfo userDeptInfo = muser.getUserDeptInfoList().get(0);
            aopUser.employeenumber = muser.getEmployeeNumber();
            aopUser.positionName = userDeptInfo.getPositionName();
        }
        AOPPoint.getUserInfoSuccess(aopUser);

        if (AppManager.getActivityStack().size() > 0) {
            //1.确认组件是否存活
            if (AppManager.getCurrentActivity() != null && AppManager.getCurrentActivity() instanceof BaseActivity)
                //2.判断是否可见
                ((BaseActivity) AppManager.getCurrentActivity()).isResumedState();
        }

        // Bugly crash reports from here on carry the MUC uid.
        CrashReport.setUserId(MucSdk.uid());
        // The finally block makes sure the audio/video login still runs if AOPPoint or the sticky
        // post throws. An empty employee number is passed when MUC has no user info.
        try {
            AOPPoint.loginSuccess();
            // Sticky, so screens created after the login still receive the success event.
            EventBus.getDefault().postSticky(McLoginEvent.success());
        } catch (Exception e) {
            MLog.e(e);
        } finally {
            UserInfo userInfo = MucSdk.curUserInfo();
            AvChatUtil.login(this, MIMClient.getUsername(), userInfo != null ? userInfo.getEmployeeNumber() : "");
        }
        // This device receives the account's pushes while the app is not running.
        PushBean.builder(this).rootUrl(BuildConfigHelper.Companion.pushApi()).baseAppkey(BuildConfigHelper.Companion.appKey())
                .masterSecret(BuildConfigHelper.Companion.pushSecret()).username(MucSdk.uid()).isDebug(isDebug()).bind();

        // Re-initializes the organization SDK and resets its client before fetching the user's
        // contact access list on an io thread.
        OrgSDK.init(this);
        Organization.getInstance(this).reset();
        Organization.getInstance(this).getOrgClient().getUserAccessList()
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    // Stored only if the request succeeded and someone is still logged in when the
                    // result arrives. If the user logged out before the response came back,
                    // getContactAccessList keeps its old value.
                    if(ConnectApplication.this.isLogin() && result.isSuccess()){
                        ConfigBean.getInstance().config("user_contacts_user_access", new Gson().toJson(result.getData()));
                    }
                }, MLog::e);
        // The file SDK and, when the F_IDM_TOKEN build flag is set, the IDM token are tied to the
        // new login.
        FileSDK.setUsername(MucSdk.uid());
        if (BuildConfig.F_IDM_TOKEN) {
            MucSdk.getInstance().updateIdmToken();
        }
        mucSuccessAspect(loginInfo);
    }

    @com.drarezo.base.annotation.McAspect
    private void mucSuccessAspect(LoginInfo loginInfo) {

    }

    @com.drarezo.base.annotation.McAspect
    private void mucFailedAspect(String code, String message) {

    }


    @Override
    public void onTerminate() {
        // Unregisters this object from the default bus and shuts down push, undoing the
        // main-process setup in onCreate.
        super.onTerminate();
        EventBus.getDefault().unregister(this);
        PushBean.destroy();
    }

    @Override
    protected void attachBaseContext(Context base) {
        try {
            System.currentTimeMillis();
            // Tinker is installed only after the base context is attached. Any failure is logged
            // so the app still starts.
            super.attachBaseContext(base);
            BuglyBean.installTinker();
        } catch (Exception e) {
            MLog.e(e);
        }
    }

    public ProcessType getProcess() {
        return process;
    }

    @Override
    public boolean isLogin() {
        // Counts as logged in only while MUC has user info. The existing comment covers the
        // exception case.
        try {
            return MucSdk.curUserInfo() != null;
        } catch (MucAuthException e) {
            // Nobody is logged in (or the login was cleared by a logout).
            return false;
        }
    }

    @Override
    public boolean isFullPathMode() {
        return true;
    }

    @Override
    public String getServerPackageName() {
        return packageName;
    }

    @Override
    public com.branoro.commonui.model.UserInfo getUserByUid(String uid) {
        // Looks the user up only in the local organization DAO; returns null when it is not found.
        // Unlike convertToUserInfo, this also fills the department name.
        OrganizationUser organizationUser = OrgDaoFactory.getUserDao(this).searchUserByUid(uid, null);
        if (organizationUser != null) {
            com.branoro.commonui.model.UserInfo userInfo = new com.branoro.commonui.model.UserInfo();
            userInfo.setUid(uid);
            userInfo.setCn(organizationUser.getCn());
            userInfo.setDepartmentName(organizationUser.getDepartmentname());
            userInfo.setPositionName(organizationUser.getPositionname());
            return userInfo;
        }
        return null;
    }

    @Override
    public void createH5Extra(Object obj) {
        // Null is ignored. A String sets raw extras, a JSONObject sets extras, and a non-empty Map
        // creates extras with its values taken as Strings. Any other type is silently ignored.
        if (obj == null)
            return;
        if (obj instanceof String) {
            PluginBean.getInstance(this).setExtrasStr((String) obj);
        } else if (obj instanceof JSONObject) {
            PluginBean.getInstance(this).setExtras((JSONObject) obj);
        } else if (obj instanceof Map) {
            Map<String, String> map = (Map<String, String>) obj;
            if (!(map.isEmpty()))
                PluginBean.getInstance(CommonApplication.getApp()).createExtra((Map<String, String>) obj);
        }
    }

    @Override
    public List<com.branoro.commonui.model.UserInfo> getMembersById(String gid) {
        List<Member> members = null;
        try {
            members = GroupManager.get().getMembers(gid, DataFetchType.LOCAL_REMOTE);
        } catch (Exception e) {
            MLog.e(e);
        }
        List<com.branoro.commonui.model.UserInfo> userInfoList = new ArrayList<>();
        if (members != null && members.size() > 0) {
            userInfoList.addAll(convertToUserInfo(members));
        } else {
            Flowable.fromCallable(() -> GroupManager.get().getMembers(gid, DataFetchType.LOCAL))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((List<Member> tMembers) -> {
                        List<com.branoro.commonui.model.UserInfo> tUserInfoList = convertToUserInfo(tMembers);
                        if (tUserInfoList != null && tUserInfoList.size() > 0) {
                            EventBus.getDefault().post(new GetUserListEvent(tUserInfoList));
                        }
                    }, MLog::e);
        }
        return userInfoList;
    }

    private List<com.branoro.commonui.model.UserInfo> convertToUserInfo(List<Member> members) {
        // Collects member accounts and resolves them in one OrganizationBean lookup. Only members
        // found there appear in the result, without department names. A null or empty member list
        // gives an empty list.
        List<String> uids = new ArrayList<>();
        List<OrganizationUser> organizationUsers = null;
        List<com.branoro.commonui.model.UserInfo> userInfoList = new ArrayList<com.branoro.commonui.model.UserInfo>();
        if (members != null && members.size() > 0) {
            for (Member member : members) {
                uids.add(member.getAccount());
            }
            organizationUsers = OrganizationBean.getInstance().getUsersByIds(uids.toArray(new String[uids.size()]));
        }
        if (organizationUsers != null && organizationUsers.size() > 0) {
            for (OrganizationUser organizationUser : organizationUsers) {
                com.branoro.commonui.model.UserInfo userInfo = new com.branoro.commonui.model.UserInfo();
                userInfo.setUid(organizationUser.getUid());
                userInfo.setCn(organizationUser.getCn());
                userInfo.setPositionName(organizationUser.getPositionname());
                userInfoList.add(userInfo);
            }
        }
        return userInfoList;
    }


    @Override
    public void glidePause(Context context) {
        GlideUtil.pause(context);
    }

    @Override
    public void glideResume(Context context) {
        GlideUtil.resume(context);
    }


    @Override
    public void loadProfilePicture(ImageView imageView, String uid, @Nullable RequestListener<Drawable> requestListener) {
        // This overload always asks for a circular head image.
        GlideUtil.createContactHead(imageView, uid, true, requestListener);
    }

    @Override
    public void loadProfilePicture(ImageView imageView, String uid, boolean isCircle, @Nullable RequestListener<Drawable> requestListener) {
        GlideUtil.createContactHead(imageView, uid, isCircle, requestListener);
    }

    @Override
    public void loadUrlImage(ImageView imageView, String url, int defaultResId) {
        try {
            // The same resource is shown while loading and on failure. Exceptions such as a
            // destroyed context are logged.
            GlideApp.with(imageView.getContext()).load(url).placeholder(defaultResId).error(defaultResId).into(imageView);
        } catch (Exception e) {
            MLog.e(e);
        }
    }

    @Override
    public void loadProfile(TextView tvName, String format, String uid, String gid) {
        // Loads the user as an OrganizationUser resource through Glide from a McUri with no disk
        // cache, so the name is resolved fresh. The uid is shown when the name is empty. With
        // format "To: %s", name "" and uid "u1", the text becomes "To: u1".
        GlideApp.with(tvName)
                .as(OrganizationUser.class)
                .load(McUri.toGetUserUri(null, uid, gid))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontTransform()
                .dontAnimate()
                .into(new UserTarget<View>(tvName) {
                    @Override
                    public void onResourceReady(@NonNull OrganizationUser resource, @Nullable Transition<? super OrganizationUser> transition) {
                        if (!TextUtils.isEmpty(format)) {
                            tvName.setText(String.format(format, TextUtils.isEmpty(resource.getName()) ? resource.getUid() : resource.getName()));
                        } else {
                            tvName.setText(TextUtils.isEmpty(resource.getName()) ? resource.getUid() : resource.getName());
                        }
                    }

                });
    }

    @Override
    public Observable preLoadUsers(String... uids) {
        // Requests the users with the minimal organization request headers. The returned
        // Observable is cold until subscribed.
        return Organization.getInstance(this).getUsers(OrgRequestHeaderBuilder.min(), uids);
    }

    @Override
    public String getNickName(String uid) {
        return getNickName(uid, null);
    }

    @Override
    public String getNickName(String uid, String defValue) {
        // defValue is only passed to the DAO lookup. When no user is found the uid itself is
        // returned, and when one is found its cn is returned.
        OrganizationUser contactUserInfo = OrganizationUserDao.getInstance().searchUserByUid(uid, defValue);
        if (contactUserInfo != null) {
            return contactUserInfo.getCn();
        }
        return uid;
    }

    @Override
    public void reportException(Throwable e) {
        CrashReport.postCatchedException(e);
    }

    @Override
    public void reportError(Exception e) {
        // Routed through reportException, so both end up in Bugly.
        reportException(e);
    }

    @Override
    public String getHost() {
        return BuildConfigHelper.Companion.api();
    }

    @NonNull
    @Override
    public String getBaseAppKey() {
        return BuildConfigHelper.Companion.appKey();
    }

    @NonNull
    @Override
    public String getAccessToken() {
        return MucSdk.accessToken();
    }

    @NonNull
    @Override
    public String getUid() {
        return MucSdk.uid();
    }

    @NonNull
    @Override
    public String getEmpId() {
        return MucSdk.empId();
    }

    @NonNull
    @Override
    public String getOrgServerUrl() {
        return BuildConfigHelper.Companion.contactsApi();
    }

    @Nullable
    @Override
    public String getContactAccessList() {
        // Reads the value that onMucLoginSuccess stores under the same key. It is null until that
        // fetch has succeeded at least once.
        return ConfigBean.getInstance().get("user_contacts_user_access");
    }

    @Override
    public boolean isDebug() {
        // Debug is decided by the package-name suffix alone. For example, a package ending in
        // "uat" is debug. "test5" is listed on its own because it does not end in "test".
        return packageName.endsWith("test") ||
                packageName.endsWith("uat") ||
                packageName.endsWith("poc") ||
                packageName.endsWith("dev") ||
                packageName.endsWith("demo") ||
                packageName.endsWith("sit") ||
                packageName.endsWith("test5");
    }

    @Override
    public int getOrgVersion() {
        return 2;
    }

    @Override
    public String getLanguage() {
        try {
            // Returns whatever ConfigBean holds, null included. Only an exception falls back to
            // "zh_CN".
            return ConfigBean.getInstance().get("sys_language");
        } catch (Exception e) {
            MLog.e(e);
        }
        return Locale.SIMPLIFIED_CHINESE.toString();
    }

    @Override
    public int getServiceRecMode(int aid) {
        // Returns 2 when SettingBean lists the aid among its service-number aids, otherwise 0.
        return SettingBean.getInstance().inSNAid(aid) ? 2 : 0;
    }

    @NonNull
    @Override
    public Activity getCurrentActivity() {
        return AppManager.getCurrentActivity();
    }

    /**
     * 仅当页面栈中存在 MainActivity 时才回退到指定页面
     */
    @Override
    public void goBackToActivity(@NonNull Class<?> activityClass) {
        // Scans the whole activity stack once. Without a MainActivity anywhere in it, the call
        // does nothing.
        boolean hasMainActivity = false;
        for (Activity activity : AppManager.getActivityStack()) {
            if (activity instanceof MainActivity) {
                hasMainActivity = true;
                break;
            }
        }
        if (hasMainActivity) {
            AppManager.goBackToActivity(activityClass);
        }
    }

    @NonNull
    @Override
    public AbsRequestReLoginFunction getReLoginFunction() {
        // Each call returns a new re-login function instance.
        return new com.drarezo.muc.rx.RequestReLoginFunction();
    }


    private void registerActivityLifecycle() {
        new AppBrandRemoteLifecycleCallbacks(this);
        // LockBean is registered before the redirect callback below, so it sees each created
        // activity first.
        registerActivityLifecycleCallbacks(LockBean.getInstance(this));
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                String name = activity.getClass().getName();
                // Any of the four launch screens marks the app as having started through its
                // normal entry.
                if (TextUtils.equals(name, SplashActivity.class.getName()) || TextUtils.equals(name, LoginActivity.class.getName()) ||
                        TextUtils.equals(name, GuidePageActivity.class.getName()) || TextUtils.equals(name, McLaunchActivity.class.getName())) {
                    appStatus = 0;

                }
                // An activity created before any launch screen (for example, the system restoring
                // a chat screen into a new process) is finished, and SplashActivity is started in
                // a new, cleared task. ModuleWebActivity is exempt.
                if (appStatus == -1&&!(activity instanceof ModuleWebActivity)) {
                    Intent intent = new Intent(ConnectApplication.this, SplashActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    activity.finish();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    // The join point of the TimeTrace advice (TimeTraceAspect) around loadSo, as ajc weaves it.
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0 = new org.aspectj.runtime.reflect.Factory("ConnectApplication.java", ConnectApplication.class)
            .makeSJP("method-execution", new org.aspectj.runtime.reflect.Factory("ConnectApplication.java", ConnectApplication.class)
                    .makeMethodSig("2", "loadSo", "com.branoro.ConnectApplication", "", "", "", "void"), 0);

    /**
     * Runs through TimeTraceAspect's dealPoint with a closure bound to this object's join point.
     * Any throwable is logged so onCreate continues to the service start and Zoom init.
     */
    @TimeTrace
    @com.drarezo.base.annotation.McAspect
    private void loadSo() {
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0, this, this);
        try {
            com.drarezo.dev.TimeTraceAspect.aspectOf().dealPoint(new ConnectApplication$AjcClosure1(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            MLog.e(throwable);
        }
    }

    static final void loadSo_aroundBody0(ConnectApplication ajc$this, org.aspectj.lang.JoinPoint joinPoint) {
    }

    private void setCrashHandler() {
        // Replaces the default handler for every thread. Every uncaught error is logged and sent
        // to Bugly before the app decides how to exit.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            MLog.e(e);
            CrashReport.postCatchedException(e);
            // A MucAuthException, thrown directly or as the cause, opens LoginActivity in a new
            // task. The toast is shown only on a thread with a Looper, since Toast needs one, and
            // then the process is killed. Every other error goes through AppManager.exit.
            if (e instanceof MucAuthException || e.getCause() instanceof MucAuthException) {
                LoginActivity.intent(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
                if (Looper.myLooper() != null) {
                    ToastUtils.showShort(this, R.string.mc_get_user_info_error);
                }
                android.os.Process.killProcess(android.os.Process.myPid());
            } else {
                AppManager.exit();
            }
        });
    }

    @com.drarezo.base.annotation.McAspect
    @Override
    public IBinder matchBinder(String serviceName) {
        return null;
    }

    @Override
    public LinkObserver regLinkBean(FragmentActivity activity) {
        // The caller keeps the returned observer and passes it back to unRegLinkBean to stop it.
        LinkObserver linkObserver = LinkObserver.newInstance(activity);
        linkObserver.register();
        return linkObserver;
    }

    @Override
    public void unRegLinkBean(Object obj) {
        // Objects that are not LinkObserver instances are ignored. Errors while unregistering are
        // printed and not rethrown.
        try {
            if (obj instanceof LinkObserver) {
                LinkObserver linkObserver = (LinkObserver) obj;
                linkObserver.unregister();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @com.drarezo.base.annotation.McAspect
    public void initZoomSDK() {
    }

    @Override
    public long getAccessTokenUpdateTime() {
        return MamSdk.accessTokenUpdateTime();
    }

    @com.drarezo.base.annotation.McAspect
    private void initTools() {

    }

    private void debugMode() {
    }

    @NonNull
    @Override
    public Observable<String> logout() {
        return MainHelper.Companion.logout();
    }

    @Override
    public boolean buildConfigVBoolean(String key) {
        // Build config flags that are missing read as false.
        return BuildConfigHelper.Companion.bool(key, false);
    }

    private void closeAndroidPDialog() {
        // Acts only on API 28 and later. Each reflective step has its own try, so a failure in the
        // first does not skip the second.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                Class aClass = Class.forName("android.content.pm.PackageParser$Package");
                Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
                declaredConstructor.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Sets mHiddenApiWarningShown to true on the current ActivityThread, so the
                // platform treats its hidden-API warning dialog as already shown.
                Class cls = Class.forName("android.app.ActivityThread");
                Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
                declaredMethod.setAccessible(true);
                Object activityThread = declaredMethod.invoke(null);
                Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
                mHiddenApiWarningShown.setAccessible(true);
                mHiddenApiWarningShown.setBoolean(activityThread, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
