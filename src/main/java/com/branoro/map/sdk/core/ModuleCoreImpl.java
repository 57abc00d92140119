/*
 * Keeps the local module catalogue in step with the server and drives each module through
 * download, unpacking and install. It also handles login and favourites. Every network or file job
 * is an RxJava pipeline whose disposable goes into mCompositeDisposable, so release() can cancel
 * them all. Progress is tracked in three places that the methods keep in step: the state column
 * written through ModuleDao, the per-identifier flag in UpdateCache that stops duplicate updates,
 * and EventBus events for the UI. The flow is update() queues a download, the shared listener's
 * completed() calls install(), and install unpacks or marks the module installed. init() must run
 * before any other method, because it creates the DAOs, the counter and the listener they all use.
 */
package com.branoro.map.sdk.core;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.j256.ormlite.misc.TransactionManager;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.drarezo.filedownloader.MideaFileDownloadListener;
import com.drarezo.filedownloader.MideaFileDownloader;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.rx.Retry;
import com.drarezo.util.AlgorithmUtils;
import com.drarezo.util.FileUtil;
import com.drarezo.util.SqlUtil;
import com.branoro.common.sdk.util.DeviceInfoUtil;
import com.branoro.common.sdk.util.FileCopeTool;
import com.branoro.common.sdk.util.URL;
import com.branoro.common.sdk.util.ZipUtils;
import com.branoro.map.sdk.MapSDK;
import com.branoro.map.sdk.bean.AfterGetWidgets;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.bean.ModuleCore;
import com.branoro.map.sdk.bean.UpdateCache;
import com.branoro.map.sdk.database.MamOpenHelper;
import com.branoro.map.sdk.database.dao.CategoryDao;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.database.dao.ModuleHistoryDao;
import com.branoro.map.sdk.database.dao.UserDao;
import com.branoro.map.sdk.event.LoginEvent;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.map.sdk.event.RefreshModuleFailEvent;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.model.CategoryInfo;
import com.branoro.map.sdk.model.MapUserInfo;
import com.branoro.map.sdk.model.ModuleHistoryInfo;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.map.sdk.rest.result.GetWidgets;
import com.branoro.map.sdk.rest.result.MapObserver;
import com.branoro.map.sdk.rest.result.PwdLogin;
import com.branoro.map.sdk.util.SystemUtil;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.SocketTimeoutException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLException;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Subscription;

public class ModuleCoreImpl implements ModuleCore {
    private Context context;
    /**
     * Collects the disposable of every pipeline started here, so release() can cancel in-flight
     * logins, downloads and installs at once; it is null until init() and again after release().
     */
    private CompositeDisposable mCompositeDisposable;
    private ModuleDao mModuleDao;
    private CategoryDao mCategoryDao;
    private ModuleHistoryDao mModuleHistoryDao;
    /**
     * Counts running unzip, install and asset-extraction pipelines; each increments it on
     * subscribe and lowers it through decrementZipCount, and any non-zero value makes
     * hasLongTimeTask() report true.
     */
    private AtomicInteger mZipCount;
    /**
     * One listener is shared by every download task; each task carries its ModuleInfo as its tag,
     * so the callbacks know which module they report on.
     */
    private MideaFileDownloadListener mMideaFileDownloadListener;
    /**
     * Read once in init(); executeAutoDownload uses it to choose between every stored module and
     * only those the DAO marks for auto-update.
     */
    private boolean autoUpdateAll;

    public ModuleCoreImpl(Context context) {
        this.context = context;
    }

    @Override
    public void init() {
        mCompositeDisposable = new CompositeDisposable();
        mZipCount = new AtomicInteger(0);
        // The DAOs are fetched before the listener is built because the listener's callbacks write
        // module states through mModuleDao.
        mModuleDao = ModuleDao.getInstance(context);
        mCategoryDao = CategoryDao.getInstance(context);
        mModuleHistoryDao = ModuleHistoryDao.getInstance(context);
        mMideaFileDownloadListener = getModuleDownloadListener();
        autoUpdateAll = MapSDK.isAuto_update_all();
    }

    /**
     * Each callback casts task.getTag() to ModuleInfo; the tag is set in update() via
     * setTag(module), so a task created elsewhere without that tag would fail here with a
     * ClassCastException or NullPointerException.
     */
    private MideaFileDownloadListener getModuleDownloadListener() {
        return new MideaFileDownloadListener() {

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                ModuleInfo moduleInfo = (ModuleInfo) task.getTag();
                MLog.i(moduleInfo.getName() + " download pending");
                // The event is posted every time, but the database is written only when the
                // in-memory object is not already 6; update() has normally written 6 already in
                // its doOnNext step.
                EventBus.getDefault().post(new RefreshModuleProgressEvent(6,moduleInfo));
                if(moduleInfo.getState() != 6) {
                    mModuleDao.setState(moduleInfo.getIdentifier(), 6);
                }
                // Marking the identifier as updating makes later update() calls for this module
                // return at their first check until a pause, error or install clears the flag.
                UpdateCache.getInstance().getUpdateMap().put(moduleInfo.getIdentifier(),true);

            }

            @Override
            protected void started(BaseDownloadTask task) {
                ModuleInfo moduleInfo = (ModuleInfo) task.getTag();
                MLog.i(moduleInfo.getName() + " download started");
                String path;
                String oldPath;
                // These paths use the same native/zip choice as update(), so path is the file this
                // task is writing and oldPath is the pack left by the previous version.
                if (moduleInfo.isNative()) {
                    path = URL.getModuleNativePath(moduleInfo.getIdentifier(), moduleInfo.getVersion());
                    oldPath = URL.getModuleNativePath(moduleInfo.getIdentifier(), moduleInfo.getOldVersion());
                } else {
                    path = URL.getModuleZipPath(moduleInfo.getIdentifier(), moduleInfo.getVersion());
                    oldPath = URL.getModuleZipPath(moduleInfo.getIdentifier(), moduleInfo.getOldVersion());
                }
                // With version 2 and old version 1 the paths differ and the stale pack is removed;
                // when the versions match the paths are equal, and the file now being downloaded
                // is kept.
                if (!TextUtils.equals(path, oldPath)) {
                    //delete old version download pack
                    deleteFile(oldPath);
                }

                EventBus.getDefault().post(new RefreshModuleProgressEvent(moduleInfo,0));
                // State 5 is written once bytes start flowing, replacing the 6 written while the
                // task was queued; fixState turns both back to 0 if the process stops in between.
                mModuleDao.setState(moduleInfo.getIdentifier(), 5);
                UpdateCache.getInstance().getUpdateMap().put(moduleInfo.getIdentifier(),true);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                ModuleInfo moduleInfo = (ModuleInfo) task.getTag();
                // Multiplying by 100L keeps the product in long arithmetic, so sizes above about
                // 21 MB cannot overflow int; 5,000,000 of 20,000,000 bytes gives 25.
                int process = (int) (soFarBytes * 100L / totalBytes);
                EventBus.getDefault().post(new RefreshModuleProgressEvent(moduleInfo,process));
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                ModuleInfo moduleInfo = (ModuleInfo) task.getTag();
                MLog.i(moduleInfo.getName() + " download paused");
                // A paused module goes back to state 0 and its UpdateCache flag is cleared, so a
                // later update() call may queue it again.
                mModuleDao.setState(moduleInfo.getIdentifier(), 0);
                UpdateCache.getInstance().getUpdateMap().put(moduleInfo.getIdentifier(),false);
                EventBus.getDefault().post( new RefreshModuleProgressEvent(0, moduleInfo)); ;
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // Tasks are built with setSyncCallback(true), so this runs on the downloader's
                // thread, and install's trampoline-scheduled work runs on that same thread before
                // this callback returns.
                super.completed(task);
                ModuleInfo moduleInfo = (ModuleInfo) task.getTag();
                MLog.i(moduleInfo.getName() + " download completed");
                // State 1 marks the download as finished; if install then fails, unZipH5 resets
                // the state to 1 so installing can be retried without downloading again.
                mModuleDao.setState(moduleInfo.getIdentifier(), 1);
                install(moduleInfo);

            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                MLog.e(e);
                ModuleInfo moduleInfo = (ModuleInfo) task.getTag();
                if(!moduleInfo.isHidden()){
                    // Hidden modules fail silently; visible ones get a toast naming the module.
                    toast(context.getString(com.drarezo.mam.R.string.tips_module_download_failed, moduleInfo.getName()));}
                mModuleDao.setState(moduleInfo.getIdentifier(), 0);
                UpdateCache.getInstance().getUpdateMap().put(moduleInfo.getIdentifier(),false);
                EventBus.getDefault().post( new RefreshModuleProgressEvent(0, moduleInfo)); ;


                // Because && binds tighter than ||, this reads as (an SSLException whose message
                // contains "time out") or any SocketTimeoutException; only those tasks are handed
                // to addPauseTask.
                if (e instanceof SSLException && e.getMessage().contains("time out")
                        || e instanceof SocketTimeoutException) {
                    MideaFileDownloader.getInstance().addPauseTask(task);
                }
            }
        };

    }

    /**
     * Empty paths are ignored, the delete result is not checked, and any exception is logged
     * rather than thrown, so a failed delete never stops a download from starting.
     */
    private void deleteFile(@NonNull String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            MLog.e(e);
        }
    }

    private void toast(@StringRes int resId) {
        toast(context.getString(resId));
    }

    /**
     * Callers run on io, single or downloader threads, so the message is moved to the main thread
     * before the Toast is shown; the application context is used so no Activity is held.
     */
    private void toast(String msg) {
        Observable.just(msg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                Toast.makeText(context.getApplicationContext(), s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void release() {
        // After this, the methods that touch mModuleDao, mCategoryDao, mZipCount or
        // mCompositeDisposable throw NullPointerException, so init() must run again before the
        // object is reused.
        mModuleDao = null;
        mCategoryDao = null;
        mZipCount = null;
        if (mCompositeDisposable != null) {
            // Disposing cancels every pipeline still running; the shared downloader is then
            // destroyed as well.
            mCompositeDisposable.dispose();
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
        MideaFileDownloader.getInstance().destroy();
    }

    /**
     * The username doubles as uid; roles are stored as List.toString(), such as "[a, b]", or ""
     * when null. The sticky LoginEvent is then posted, so subscribers that register later still
     * receive the success.
     */
    private void storeUserInfo(MapUserInfo userInfo, List<String> roles) throws SQLException {
        userInfo.setUid(userInfo.getUsername());
        MapSDK.setCurrentUser(userInfo);
        MapSDK.setRolesTag(roles != null ? roles.toString() : "");
        MapSDK.setLastUpdateTime(System.currentTimeMillis());
        userInfo.setLastLoginTime(System.currentTimeMillis());
        UserDao.getInstance(context).createOrUpdate(userInfo);
        EventBus.getDefault().postSticky(new LoginEvent(MdEvent.Status.Success));
    }

    @Override
    public void pwdLogin(final String userName, final String originalPwd) {
        // On success the caller's plain password, the secret key and the access token are saved
        // before the user record; on failure a sticky failed LoginEvent carries the exception
        // message.
        final MapObserver<Result<PwdLogin>> observer = new MapObserver<Result<PwdLogin>>() {
            @Override
            public void onSuccess(Result<PwdLogin> result) throws Exception {
                MapSDK.setPassword(originalPwd);
                MapSDK.setSecretKey(result.getData().getSecretKey());
                MapSDK.setAccessToken(result.getData().getAccessToken());
                storeUserInfo(result.getData().getUserInfo(), result.getData().getPrivileges().getRoles());
            }

            @Override
            public void onFailed(Throwable e) {
                LoginEvent loginEvent = new LoginEvent(MdEvent.Status.Fail, e.getMessage());
                loginEvent.setMsg(e.getMessage());
                EventBus.getDefault().postSticky(loginEvent);
            }
        };
        // Parameters are built on an io thread, because DeviceInfoUtil and DES encryption run
        // inside map, and flatMap then issues the login request with the finished map.
        Observable.just(userName).subscribeOn(Schedulers.io()).map(new Function<String, Map<String, String>>() {
            @Override
            public Map<String, String> apply(String s) throws Exception {
                // The TreeMap keeps keys in alphabetical order (appKey, appVersion, deviceId,
                // deviceName, encrypt, osVersion, password, platform, username), so anything
                // iterating the map, sign() included, sees a fixed order.
                Map<String, String> params = new TreeMap<>(new Comparator<String>() {
                    @Override
                    public int compare(String frst, String secd) {
                        return frst.compareTo(secd);
                    }
                });
                params.put("appKey", MapSDK.getBaseAppKey());
                params.put("appVersion", URL.APP_VERSION);
                params.put("deviceId", DeviceInfoUtil.getDeviceId(context));
                params.put("encrypt", String.valueOf(true));
                params.put("osVersion", Build.VERSION.RELEASE);
                params.put("deviceName", Build.MODEL);
                // The password is DES-encrypted with the base app key before it is sent; the
                // unencrypted value reaches MapSDK.setPassword only in onSuccess.
                params.put("password", AlgorithmUtils.DES.encryptString(MapSDK.getBaseAppKey(), originalPwd));
                params.put("platform", String.valueOf(2));
                params.put("username", userName);
                // The sign entry is added last, so the signature is computed over the other nine
                // entries and never over itself.
                params.put("sign", MapSDK.sign(params));
                return params;
            }
        }).flatMap(new Function<Map<String, String>, ObservableSource<Result<PwdLogin>>>() {
            @Override
            public ObservableSource<Result<PwdLogin>> apply(Map<String, String> map) throws Exception {
                return MapSDK.provideMapRestClient(context).pwdLogin(map);
            }
        }).subscribe(observer);
        // Registering the observer lets release() cancel a login still in flight.
        mCompositeDisposable.add(observer);
    }

    /**
     * Returns a cold Observable: nothing is sent until the caller subscribes, and no scheduler is
     * applied here. The parameters, including the current secret key, are captured when this
     * method is called.
     */
    @Override
    public Observable<Result<PwdLogin>> getAutoLoginObservable() {
        Map<String, String> params = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String frst, String secd) {
                return frst.compareTo(secd);
            }
        });
        params.put("appVersion", URL.APP_VERSION);
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("secretKey", MapSDK.getSecretKey());
        // The signature covers appVersion, osVersion and secretKey in that sorted order.
        params.put("sign", MapSDK.sign(params));
        return MapSDK.provideMapRestClient(context).autoLogin(params).doOnNext(new Consumer<Result<PwdLogin>>() {
            @Override
            public void accept(Result<PwdLogin> result) throws Exception {
                // Only a successful result updates the stored keys and user; a failed result is
                // passed on to the subscriber unchanged.
                if (result.isSuccess()) {
                    MapSDK.setSecretKey(result.getData().getSecretKey());
                    MapSDK.setAccessToken(result.getData().getAccessToken());
                    storeUserInfo(result.getData().getUserInfo(), result.getData().getPrivileges().getRoles());
                }
            }
        });
    }

    /**
     * Builds the current user from JSON supplied by the caller instead of a login call; position
     * name comes from the typed extras, and a database failure is printed, not rethrown.
     */
    @Override
    public void getUserInfo(String userInfoJson, final List<String> roles) {
        MapUserInfo userInfo = new Gson().fromJson(userInfoJson, MapUserInfo.class);
        userInfo.setUid(userInfo.getUsername());
        MamOpenHelper.getByEmpId(context, MamSdk.empId());
        MapUserInfo.UserExtras extras = userInfo.getExtras(MapUserInfo.UserExtras.class);
        userInfo.setPositionName(extras.getPositionName());
        try {
            storeUserInfo(userInfo, roles);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean hasLongTimeTask() {
        // Callers use this to hold back a catalogue refresh while downloads or install pipelines
        // are running, because that refresh deprecates and rewrites every module row.
        return MapSDK.hasDownloadTask() || mZipCount.get() > 0;
    }

    /**
     * A compare-and-set loop that never lets the counter drop below zero: at 2 it becomes 1, at 0
     * it stays 0, and if another thread changes the value between get and compareAndSet, the loop
     * reads again.
     */
    private void decrementZipCount() {
        int current;
        do {
            current = mZipCount.get();
        } while (current > 0 && !mZipCount.compareAndSet(current, current - 1));
    }

    @Override
    public void getWidgets() {
        // No callback and no auto-download; pre=false selects one of the two token-based
        // endpoints.
        getWidgets(null, false);
    }

    @Override
    public void getWidgets(AfterGetWidgets after, boolean executeAutoDownload) {
        getWidgets(after, executeAutoDownload, false);
    }

    @Override
    public void getWidgetsWithoutToken() {
        // Unlike getWidgets(), this no-argument form runs auto-download after the refresh;
        // pre=true selects the app-key endpoint.
        getWidgets(null, true, true);
    }

    @Override
    public void getWidgetsWithoutToken(AfterGetWidgets after, boolean executeAutoDownload) {
        getWidgets(after, executeAutoDownload, true);
    }

    /**
     * Cold Observable that reconciles one module with the server when subscribed: new modules are
     * inserted, modules the server no longer returns are deprecated, and a changed build number
     * triggers updateVersion.
     */
    @Override
    public Observable<Result<ModuleInfo>> getWidgetDetail(final String identifier) {
        return MapSDK.provideMapRestClient(context).getWidgetDetail(identifier)
                .subscribeOn(Schedulers.io())
                .map(new Function<Result<ModuleInfo>, Result<ModuleInfo>>() {
                    @Override
                    public Result<ModuleInfo> apply(Result<ModuleInfo> result) throws Exception {
                        if (result.isSuccess()) {
                            ModuleInfo module = mModuleDao.queryForIdentifier(identifier);
                            ModuleInfo moduleInfo = result.getData();
                            if (module == null && moduleInfo != null) {
                                moduleInfo.cardSerial();
                                mModuleDao.insertOrUpdate(moduleInfo);
                            } else if (moduleInfo == null && module != null) { //module canceled
                                mModuleDao.deprecate(identifier);
                            } else if (moduleInfo != null && !TextUtils.equals(module.getBuildNo(), moduleInfo.getBuildNo())) {//version update
                                mModuleDao.updateVersion(moduleInfo);
                            }
                        }
                        return result;
                    }
                }).compose(new Retry<>());
    }

    /**
     * When a long-running task is active, the network call is skipped and only the refresh event
     * and callback run; auto-download does not run on that path.
     */
    private void getWidgets(final AfterGetWidgets after, final boolean executeAutoDownload, boolean pre) {
        if (hasLongTimeTask()) {
            EventBus.getDefault().post(new MdEvent.RefreshModuleEvent());
            if (after != null) {
                after.doAfter();
            }
            return;
        }
        MapObserver<Result<GetWidgets>> widgetObserver = new MapObserver<Result<GetWidgets>>() {
            @Override
            public void onSuccess(Result<GetWidgets> result) throws Exception {
                final List<CategoryInfo> categories = result.getData().getCategories();
                // Every module is first marked deprecated and then rewritten from the response, so
                // modules the server leaves out stay deprecated; the transaction means a failure
                // part-way rolls back instead of leaving every module deprecated. An empty
                // category list deprecates all modules.
                TransactionManager.callInTransaction(mModuleDao.getDao().getConnectionSource(), new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        mModuleDao.deprecateAll();
                        if (categories != null && !categories.isEmpty()) {
                            for (CategoryInfo category : categories) {
                                mCategoryDao.createOrUpdate(category);
                                for (ModuleInfo module : category.getModules()) {
                                    module.cardSerial();
                                    // Each module is saved with the name of the category it came
                                    // under, linking it to the row written just above.
                                    module.setCategoryName(category.getName());
                                    mModuleDao.insertOrUpdate(module);
                                }
                            }
                        }
                        return true;
                    }
                });
            }


            @Override
            public void onFailed(Throwable e) {
                MLog.e(e);
            }
        };
        Observable<Result<GetWidgets>> observable;
        // pre selects the app-key call with platform 2; otherwise MapSDK.withCardInfo picks the V5
        // endpoint with card info or the plain call.
        if (pre) {
            observable = MapSDK.provideMapRestClient(context).getWidgets(2, MapSDK.getBaseAppKey(), URL.APP_VERSION);
        } else {
            if (MapSDK.withCardInfo) {
                observable = MapSDK.provideMapRestClient(context).getWidgetsV5(true);
            } else {
                observable = MapSDK.provideMapRestClient(context).getWidgets();
            }
        }
        observable
                .subscribeOn(Schedulers.io())
                .compose(new Retry<>())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        EventBus.getDefault().post(new MdEvent.RefreshModuleEvent());
                        if (after != null) {
                            after.doAfter();
                        }
                        if (executeAutoDownload) {
                            executeAutoDownload();
                        }
                    }
                })
                .subscribe(widgetObserver);
        mCompositeDisposable.add(widgetObserver);
    }

    /**
     * Runs only on Wi-Fi. For each candidate, it skips modules that report not updatable and
     * already have their files, and calls update() on the rest; update() itself ignores modules
     * already in progress. Any exception, such as from a query, is logged and ends the loop.
     */
    private void executeAutoDownload() {
        try {
            List<ModuleInfo> needUpdateList = null;
            if (autoUpdateAll) {
                needUpdateList = mModuleDao.queryAll();
            } else {
                needUpdateList = mModuleDao.queryForAutoUpdate();
            }

            if (SystemUtil.isWifiConnected(context)) {
                for (ModuleInfo moduleInfo : needUpdateList) {
                    boolean isUpgradeable = !moduleInfo.isUpdatable();
                    boolean isExits = isExits(moduleInfo);
                    // With isUpdatable() false and index.html present the module is skipped; an
                    // updatable module is updated even if installed, and a module with missing
                    // files is fetched whatever isUpdatable() says.
                    if (isUpgradeable && isExits) {
                    } else {
                        update(moduleInfo);
                    }
                }
            }
        } catch (Exception e) {
            MLog.e(e);
        }
    }

    @Override
    public boolean isDownloadedPackExits(ModuleInfo info) {
        // Checks the same version-specific path that update() downloads to, so it reports whether
        // the current version's pack is on disk.
        String file = info.isNative() ? URL.getModuleNativePath(info.getIdentifier(), info.getVersion()) :
                URL.getModuleZipPath(info.getIdentifier(), info.getVersion());
        return FileUtil.isExist(file);
    }

    @Override
    public void update(final ModuleInfo moduleInfo) {
        // The UpdateCache flag blocks a second update while one is queued, downloading or
        // installing; the check and the later put are separate steps, not one atomic action.
        Boolean isUpdate = (Boolean) UpdateCache.getInstance().getUpdateMap().get(moduleInfo.getIdentifier());
        if(isUpdate!=null && isUpdate){//the module is already updating
            return;
        }

        // Only modType 0 has a bundle to download; any other type goes straight to install(),
        // which marks it installed.
        if (moduleInfo.getModType() == 0) {
            Disposable disposable = Observable.just(moduleInfo)
                    .subscribeOn(Schedulers.io())
                    /*
                        skip modules that have no bundle to download.
                     */
                    .filter(new Predicate<ModuleInfo>() {
                        @Override
                        public boolean test(ModuleInfo module) throws Exception {
                            return !TextUtils.isEmpty(module.getBundle());
                        }
                    })
                    .doOnNext(new Consumer<ModuleInfo>() {
                        @Override
                        public void accept(ModuleInfo moduleInfo) throws Exception {
                            EventBus.getDefault().post(new RefreshModuleProgressEvent(6,moduleInfo));
                            mModuleDao.setState(moduleInfo.getIdentifier(), 6);
                            UpdateCache.getInstance().getUpdateMap().put(moduleInfo.getIdentifier(),true);
                        }
                    })
                    .doOnDispose(new Action() {
                        @Override
                        public void run() throws Exception {
                            UpdateCache.getInstance().getUpdateMap().put(moduleInfo.getIdentifier(),false);
                        }
                    })
                    .observeOn(Schedulers.single())
                    .map(new Function<ModuleInfo, BaseDownloadTask>() {
                        @Override
                        public BaseDownloadTask apply(ModuleInfo module) throws Exception {
                            final String path = module.isNative() ?
                                    URL.getModuleNativePath(module.getIdentifier(), module.getVersion()) :
                                    URL.getModuleZipPath(module.getIdentifier(), module.getVersion());

                            // The download URL comes from the module's bundle, the path uses the
                            // same native/zip choice the listener and isDownloadedPackExits use,
                            // and setTag(module) is what the listener reads back.
                            return FileDownloader.getImpl().create(
                                    URL.getDownloadUrl(module.getBundle()))
                                    .setPath(path)
                                    .setTag(module)
                                    .setSyncCallback(true)
                                    .setListener(mMideaFileDownloadListener);
                        }
                    })
                    .subscribe(new Consumer<BaseDownloadTask>() {
                        @Override
                        public void accept(BaseDownloadTask task) throws Exception {
                            MideaFileDownloader.getInstance().enqueue(task);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // If building or queueing the task fails, the module returns to state
                            // 0 and its flag is cleared, so it can be tried again.
                            MLog.e(throwable);
                            EventBus.getDefault().post(new RefreshModuleProgressEvent(0,moduleInfo));
                            mModuleDao.setState(moduleInfo.getIdentifier(), 0);
                            UpdateCache.getInstance().getUpdateMap().put(moduleInfo.getIdentifier(),false);
                        }
                    });
            mCompositeDisposable.add(disposable);
        } else {
            install(moduleInfo);
        }
    }

    /**
     * Marks the module as pending (6) in memory and in the database when the request subscribes,
     * then on success records it as a favourite with display type 2 and starts update(), which
     * downloads or installs it. On failure the state goes back to 0.
     */
    @Override
    public void addFavorite(final ModuleInfo moduleInfo) {
        MapObserver<Result> observer = new MapObserver<Result>() {

            @Override
            public void onSuccess(Result result) throws Exception {
                MLog.i(moduleInfo.getName()+" add to favorite success");
                mModuleDao.addFavorite(moduleInfo);
                moduleInfo.setDisplayType(2);
                EventBus.getDefault().post(new MdEvent.RefreshModuleEvent());
                update(moduleInfo);
            }

            @Override
            public void onFailed(Throwable e) {
                MLog.e(e);
                if(!moduleInfo.isHidden()){
                    toast(context.getString(com.drarezo.mam.R.string.tips_module_favorite_fail,moduleInfo.getName()));
                }

                EventBus.getDefault().post(new RefreshModuleProgressEvent(0,moduleInfo)); ;
                mModuleDao.setState(moduleInfo.getIdentifier(), 0);

            }

            // showToast is overridden to return false for hidden modules, matching the explicit
            // toast in onFailed, which is also skipped for them.
            @Override
            public boolean showToast(Throwable e) {
                return !moduleInfo.isHidden();
            }

        };
        // doOnSubscribe sits above subscribeOn(io), so its database write runs on the io thread,
        // not the caller's.
        MapSDK.provideMapRestClient(context).addFavorite(new String[]{moduleInfo.getIdentifier()}).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                EventBus.getDefault().post(new RefreshModuleProgressEvent(6,moduleInfo)); ;
                moduleInfo.setState(6);
                mModuleDao.setState(moduleInfo.getIdentifier(),6);
            }
        }).subscribeOn(Schedulers.io()).compose(new Retry<>()).subscribe(observer);
        mCompositeDisposable.add(observer);
    }

    /**
     * Batch form: identifiers are sent in the collection's iteration order, and update() runs for
     * each module only when executeUpdate is true; one refresh event is posted at the end either
     * way.
     */
    @Override
    public void addFavorite(final Collection<ModuleInfo> moduleInfos, final boolean executeUpdate) {
        String[] identifers = new String[moduleInfos.size()];
        int index = 0;
        for (ModuleInfo mi : moduleInfos) {
            identifers[index++] = mi.getIdentifier();
        }
        // Modules are marked pending (6) here only when a long-running task is active; the request
        // is sent in both cases.
        if (hasLongTimeTask()) {
            MLog.i("modules waiting because has long time task");
            for (ModuleInfo moduleInfo : moduleInfos) {
                EventBus.getDefault().post(new RefreshModuleProgressEvent(6,moduleInfo)); ;
                moduleInfo.setState(6);
                mModuleDao.setState(moduleInfo.getIdentifier(), 6);
            }
        }
        MapObserver<Result> observer = new MapObserver<Result>() {
            @Override
            public void onSuccess(Result result) throws Exception {
                MLog.i(" modules add to favorite success");
                for (ModuleInfo moduleInfo : moduleInfos) {
                    mModuleDao.addFavorite(moduleInfo);
                    moduleInfo.setDisplayType(2);
                    if (executeUpdate) {
                        update(moduleInfo);
                    }
                }
                EventBus.getDefault().post(new MdEvent.RefreshModuleEvent());
            }

            @Override
            public void onFailed(Throwable e) {
                MLog.e(e);
                // Every module in the batch is reset to 0 on failure, and each visible module gets
                // its own toast naming it.
                for (ModuleInfo moduleInfo : moduleInfos) {
                    if(!moduleInfo.isHidden()){
                        toast(context.getString(com.drarezo.mam.R.string.tips_module_favorite_fail,moduleInfo.getName()));
                    }
                    EventBus.getDefault().post(new RefreshModuleProgressEvent(0,moduleInfo)); ;
                    mModuleDao.setState(moduleInfo.getIdentifier(), 0);
                }
                EventBus.getDefault().post(new MdEvent.RefreshModuleEvent());
            }

            @Override
            public boolean showToast(Throwable e) {
                return true;
            }

        };
        MapSDK.provideMapRestClient(context).addFavorite(identifers).subscribeOn(Schedulers.io()).compose(new Retry<>()).subscribe(observer);
        mCompositeDisposable.add(observer);
    }

    /**
     * The local favourite and files are removed only after the server confirms; a failure is
     * logged and leaves local state unchanged.
     */
    @Override
    public void removeFavorite(final ModuleInfo moduleInfo) {
        MapObserver<Result> observer = new MapObserver<Result>() {

            @Override
            public void onSuccess(Result result) throws Exception {
                mModuleDao.removeFavorite(moduleInfo);
                EventBus.getDefault().post(new MdEvent.RefreshModuleEvent());
                EventBus.getDefault().post(new MdEvent.ModuleDeleteEvent(null, true));
                unInstall(moduleInfo);
            }

            @Override
            public void onFailed(Throwable e) {
                MLog.e(e);
            }
        };
        MapSDK.provideMapRestClient(context).removeFavorite(new String[]{moduleInfo.getIdentifier()})
                .subscribeOn(Schedulers.io()).compose(new Retry<>()).subscribe(observer);
        mCompositeDisposable.add(observer);
    }

    @Override
    public void removeFavorite(final List<ModuleInfo> moduleInfo) {
        // The list form always deletes the modules' files after unfavouriting.
        removeFavorite(moduleInfo, true);
    }

    /**
     * Batch unfavourite that posts one ModuleDeleteEvent with the whole collection on success, or
     * with the throwable on failure; files are deleted only when unInstall is true.
     */
    @Override
    public void removeFavorite(final Collection<ModuleInfo> modules, final boolean unInstall) {
        String[] identifers = new String[modules.size()];
        int index = 0;
        for (ModuleInfo mi : modules) {
            identifers[index++] = mi.getIdentifier();
        }
        MapObserver<Result> observer = new MapObserver<Result>() {

            @Override
            public void onSuccess(Result result) throws Exception {
                for (ModuleInfo moduleInfo : modules) {
                    mModuleDao.removeFavorite(moduleInfo);
                    if (unInstall) {
                        unInstall(moduleInfo);
                    }
                }
                EventBus.getDefault().post(new MdEvent.ModuleDeleteEvent(modules, true));
            }

            @Override
            public void onFailed(Throwable e) {
                MLog.e(e);
                EventBus.getDefault().post(new MdEvent.ModuleDeleteEvent(modules, e));
            }

            @Override
            public boolean showToast(Throwable e) {
                return true;
            }
        };
        MapSDK.provideMapRestClient(context).removeFavorite(identifers)
                .subscribeOn(Schedulers.io()).compose(new Retry<>()).subscribe(observer);
        mCompositeDisposable.add(observer);
    }

    /**
     * Builds the sort request from the favourites list only; with no favourites, a one-element
     * array holding "" is sent, so the request still carries an identifier list. The caller must
     * subscribe for anything to happen.
     */
    @Override
    public Observable<Result> updateFavorite(final List<ModuleInfo> favorites, final List<ModuleInfo> unFavorites) {
        List<String> indentifers = new ArrayList<>();
        for (ModuleInfo mi : favorites) {
            indentifers.add(mi.getIdentifier());
        }
        String[] empty = {""};
        String[] identifiers = !indentifers.isEmpty() ? indentifers.toArray(new String[indentifers.size()]) : empty;
        return MapSDK.provideMapRestClient(context).sort(identifiers)
                .subscribeOn(Schedulers.io())
                .compose(new Retry<>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Deletes, on an io thread, the unpacked directory and the current version's zip of a
     * non-native module; native modules and null are ignored, and failures are logged.
     */
    private void unInstall(ModuleInfo moduleInfo) {
        if (moduleInfo == null) {
            return;
        }
        Disposable disposable = Flowable.just(moduleInfo)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ModuleInfo>() {
                    @Override
                    public void accept(ModuleInfo mi) throws Exception {
                        if (!mi.isNative()) {
                            String dest = URL.getModulePath(mi.getIdentifier());
                            String zipPath = URL.getModuleZipPath(mi.getIdentifier(), mi.getVersion());
                            FileCopeTool.delAllFile(dest);
                            FileCopeTool.deleteFile(zipPath);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.e(throwable);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Posts state 2 right away, then sends modType 0 to the native or H5 unzip path and every
     * other type to installOther.
     */
    @Override
    public void install(ModuleInfo moduleInfo) {
        EventBus.getDefault().post(new RefreshModuleProgressEvent(2,moduleInfo)); ;
        if (moduleInfo.getModType() == 0) {
            if (moduleInfo.isNative()) {
                unZipNative(moduleInfo);
            } else {
                unZipH5(moduleInfo);
            }
        } else {
            installOther(moduleInfo);
        }
    }



    /**
     * Runs synchronously on the calling thread (trampoline), normally the downloader's callback
     * thread. mZipCount is raised for the duration, so hasLongTimeTask() stays true while the
     * module is unpacked.
     */
    private void unZipH5(final ModuleInfo moduleInfo) {
        final Disposable disposable = Flowable.just(moduleInfo)
                .subscribeOn(Schedulers.trampoline())
                .doOnNext(new Consumer<ModuleInfo>() {
                    @Override
                    public void accept(ModuleInfo mi) throws Exception {
                        MLog.i(mi.getName()+" unzipping");
                        final String zipPath = URL.getModuleZipPath(mi.getIdentifier(), mi.getVersion());
                        final File zip = new File(zipPath);
                        // A missing or empty zip ends the step silently, leaving the database
                        // state as it was (normally 1 from completed()).
                        if (!zip.exists() || zip.length() == 0) {
                            return;
                        }
                        // states: 0-none, 1-download finish, 2-unzipping, 3-unzip finish
                        boolean isRuntime = mi.getPlatform() == 5;
                        final String dest = URL.getModuleMuiPath(mi.getIdentifier(), isRuntime);

                        // if download success and unzip fail, state will be 1, if unzip success, state will be 3
                        synchronized (ModuleCoreImpl.this) {
                            final ModuleInfo moduleInfo = mModuleDao.queryForIdentifier(mi.getIdentifier());
                            if (moduleInfo != null && (moduleInfo.getState() == 3 || moduleInfo.getState() == 2)) {
                                //already unzipping or installed
                                return;
                            } else {
                                mModuleDao.setState(mi.getIdentifier(), 2);
                            }
                        }
                        // The destination is cleared first so files from an earlier version cannot
                        // remain beside the new ones.
                        FileUtil.deleteFile(dest);
                        try {
                            ZipUtils.unZipFile(zipPath, dest);
                            FileCopeTool.copyFile(mi.getIdentifier());
                            mModuleDao.convertVersion(mi);
                            mi.setState(3);
                            // From here on moduleInfo means the method parameter, which is the
                            // same object emitted as mi; the DAO copy read under the lock went out
                            // of scope with that block.
                            mi.setOldBuildNo(moduleInfo.getBuildNo());
                            mi.setOldVersion(moduleInfo.getVersion());
                            mModuleDao.setState(mi.getIdentifier(), 3);
                            UpdateCache.getInstance().getUpdateMap().put(moduleInfo.getIdentifier(),false);
                            mi.isHidden();
                            EventBus.getDefault().post(new RefreshModuleProgressEvent(3,mi)); ;

                            // The zip is deleted only after every step has succeeded; on failure
                            // it stays so a retry from state 1 can unpack it without downloading
                            // again.
                            FileUtil.deleteFile(zipPath);// delete zip after unzip;
                        } catch (Exception e) {
                            ModuleInfo moduleInfo1 = mModuleDao.queryForIdentifier(mi.getIdentifier());
                            // If another run has already reached state 3, this failure is ignored
                            // so the installed files are not deleted.
                            if (moduleInfo1 != null && moduleInfo1.getState() == 3) {
                                return;
                            }
                            MLog.e(e);
                            FileUtil.deleteFile(dest);
                            mModuleDao.setState(mi.getIdentifier(), 1); // set download finish to retry install
                            UpdateCache.getInstance().getUpdateMap().put(moduleInfo.getIdentifier(),false);

                            if(!mi.isHidden()){
                                toast(context.getString(com.drarezo.mam.R.string.tips_module_install_fail,mi.getName()));
                            }
                            EventBus.getDefault().post(new RefreshModuleFailEvent(mi)); ;
                        }
                    }
                }).doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        // With the trampoline scheduler this increment runs before doOnNext, so
                        // the count is already raised while the files are unpacked.
                        mZipCount.incrementAndGet();
                    }
                }).doOnCancel(new Action() {
                    @Override
                    public void run() throws Exception {
                        decrementZipCount();
                        UpdateCache.getInstance().getUpdateMap().put(moduleInfo.getIdentifier(),false);
                    }
                }).doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        decrementZipCount();
                    }
                }).subscribe(Functions.emptyConsumer(), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.e(throwable);
                        UpdateCache.getInstance().getUpdateMap().put(moduleInfo.getIdentifier(),false);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Handles modules with no bundle: it writes no files, only converts the stored version and
     * marks state 3, using the same counting, flag clearing and failure events as unZipH5.
     */
    private void installOther(final ModuleInfo moduleInfo) {
        final Disposable disposable = Flowable.just(moduleInfo)
                .subscribeOn(Schedulers.trampoline())
                .doOnNext(new Consumer<ModuleInfo>() {
                    @Override
                    public void accept(ModuleInfo mi) throws Exception {
                        try {
                            mModuleDao.convertVersion(mi);
                            mModuleDao.setState(mi.getIdentifier(), 3);
                            UpdateCache.getInstance().getUpdateMap().put(moduleInfo.getIdentifier(),false);

                            mi.isHidden();
                            EventBus.getDefault().post(new RefreshModuleProgressEvent(3,mi)); ;
                        } catch (Exception e) {
                            MLog.e(e);
                            mModuleDao.setState(mi.getIdentifier(), 1);
                            UpdateCache.getInstance().getUpdateMap().put(moduleInfo.getIdentifier(),false);

                            if (!mi.isHidden()) {
                                toast(context.getString(com.drarezo.mam.R.string.tips_module_install_fail, mi.getName()));
                            }
                            EventBus.getDefault().post(new RefreshModuleFailEvent(mi)); ;
                        }
                    }
                }).doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        mZipCount.incrementAndGet();
                    }
                }).doOnCancel(new Action() {
                    @Override
                    public void run() throws Exception {
                        decrementZipCount();
                        UpdateCache.getInstance().getUpdateMap().put(moduleInfo.getIdentifier(),false);
                    }
                }).doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        decrementZipCount();
                    }
                }).subscribe(Functions.emptyConsumer(), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.e(throwable);
                        UpdateCache.getInstance().getUpdateMap().put(moduleInfo.getIdentifier(),false);

                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Deprecated
    private void unZipNative(ModuleInfo moduleInfo) {
    }

    /**
     * Repairs states left mid-way by a process that stopped: any module whose files exist becomes
     * 3. Otherwise 2 drops back to 1 so install can be retried, and 5 or 6 drop back to 0 so the
     * download can start again. Other states are not changed. Errors are printed and end the pass.
     */
    @Override
    public void fixState() {
        try {
            List<ModuleInfo> moduleInfos = mModuleDao.getDao().queryForAll();
            for (ModuleInfo mi : moduleInfos) {
                if (isExits(mi)) {
                    mModuleDao.setState(mi.getIdentifier(), 3);
                } else {
                    if (mi.getState() == 2) {// resume to finished download
                        mModuleDao.setState(mi.getIdentifier(), 1);
                    } else if (mi.getState() == 5) {// resume to none
                        mModuleDao.setState(mi.getIdentifier(), 0);
                    } else if (mi.getState() == 6) {// resume to none
                        mModuleDao.setState(mi.getIdentifier(), 0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any non-zero modType counts as present, so fixState marks such modules installed; a native
     * modType 0 module always reports false, and an H5 one reports whether index.html exists in
     * its module directory.
     */
    @Override
    public boolean isExits(ModuleInfo moduleInfo) {
        if (moduleInfo.getModType() == 0) {
            if (moduleInfo.isNative()) {
                return false;
            } else {
                return FileCopeTool.isFileExist(URL.getModulePath(moduleInfo.getIdentifier()), "index.html");
            }
        }
        return true;
    }

    @Override
    public void updateSort(final String[] identifiers) {
        // On success the catalogue is fetched again through ModuleBean so local order matches the
        // server; failure is only logged.
        MapObserver<Result> observer = new MapObserver<Result>() {
            @Override
            public void onSuccess(Result result) throws Exception {
                MLog.d("updateSort: " + result.toString());
                ModuleBean.getInstance(MapSDK.getContext()).getWidgets();
            }

            @Override
            public void onFailed(Throwable e) {
                MLog.e(e);
            }
        };
        MapSDK.provideMapRestClient(context).sort(identifiers)
                .subscribeOn(Schedulers.io()).compose(new Retry<>()).subscribe(observer);
        mCompositeDisposable.add(observer);
    }

    /**
     * Returns null both when no row matches and when the query throws.
     */
    @Override
    public ModuleInfo getModuleByIdentifier(final String identifiers) {
        ModuleInfo moduleInfo = null;
        try {
            moduleInfo = mModuleDao.queryForIdentifier(identifiers);
            return moduleInfo;
        } catch (SQLException e) {
            MLog.e(e);
        }
        return null;
    }

    @Override
    public void unzipApp() {
        Disposable disposable = Flowable.just(0)
                .subscribeOn(Schedulers.trampoline())
                .doOnNext(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer i) throws Exception {
                        long now = System.currentTimeMillis();
                        String zipFile = URL.WWW_PATH + "/www.zip";
                        File file = new File(zipFile);
                        File cordovaDir = new File(URL.CORDOVA_PATH);
                        // Revert applies when the target directory is missing or has no entry
                        // named v8; it deletes that folder and the cached zip, which forces a
                        // fresh extraction below.
                        boolean revert = !cordovaDir.exists()
                                || !Arrays.asList(cordovaDir.list()).contains("v8");
                        if (revert) {
                            FileCopeTool.delFolder(URL.CORDOVA_PATH);
                            file.delete();
                        }
                        File wwwFile = new File(URL.WWW_PATH);
                        if (!wwwFile.exists()) {
                            wwwFile.mkdirs();
                        }
                        // The copied zip is never deleted, so its presence makes later calls skip
                        // extraction; if unpacking fails the zip stays, and only the revert check
                        // above can force another attempt.
                        if (!file.exists()) {
                              if ( FileCopeTool.copyAssetsFile(context,"www.zip",zipFile)){
                                  try {
                                      ZipUtils.unZipFile(zipFile, URL.CORDOVA_PATH);
                                      MLog.d("run cost:" + (System.currentTimeMillis() - now) + "ms");
                                  } catch (Exception e) {
                                      toast(com.drarezo.mam.R.string.tips_initialize_fail);
                                      MLog.e(e);
                                      return;
                                  }
                              }else {
                                  toast(com.drarezo.mam.R.string.tips_initialize_fail);
                              }
                        }
                    }
                }).doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        mZipCount.incrementAndGet();
                    }
                }).doOnCancel(new Action() {
                    @Override
                    public void run() throws Exception {
                        decrementZipCount();
                    }
                }).doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        decrementZipCount();
                    }
                }).subscribe(Functions.emptyConsumer(), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.e(throwable);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Returns the history rows the DAO's queryForLastTime returns for the given limit, or null
     * when the query throws.
     */
    @Override
    public List<ModuleHistoryInfo> queryModuleHistory(int limit) {
        try {
            List<ModuleHistoryInfo> infos = mModuleHistoryDao.queryForLastTime(limit);
            return infos;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    @Override
    public List<ModuleInfo> queryModuleByKeyword(String query, long pageNo, long pageSize) throws SQLException {
        // The escaped keyword is wrapped in % for a contains match, so "map" becomes "%map%";
        // paging is passed through and SQLException reaches the caller.
        List<ModuleInfo> list = mModuleDao.queryByKeyword("%" + SqlUtil.sqliteEscape(query) + "%", pageNo, pageSize);
        return list;
    }

    @Override
    public List<CategoryInfo> category() throws SQLException {
        // Returns every stored category; a SQLException is passed on to the caller.
        return mCategoryDao.queryAll();
    }
}
