/*
 * Keeps a local copy of an organization directory and serves departments, employees and contact
 * groups from it as RxJava Observables. Remote lookups go through OrgRestClient with the
 * OrgExpiredRetry and OnHttpError transformers, then upsert the results inside ORMLite
 * transactions, then re-read the local database, so callers get cached rows even when a request
 * fails. Before rows are stored, per-user and per-department visibility is computed from a
 * contact-access list that is parsed lazily and cached in fields until reset() clears them. A full
 * sync downloads a department pack and then a user pack one after the other, unzips both,
 * bulk-inserts length-delimited protobuf records and re-runs access filtering, all in one
 * transaction, with mSyncFlag blocking overlapping syncs. When version() returns 1, most network
 * calls are skipped and answers come only from local data.
 */
package com.branoro.core.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.WorkerThread;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.support.DatabaseConnection;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.drarezo.contacts.R;
import com.drarezo.filedownloader.MideaFileDownloadListener;
import com.drarezo.filedownloader.MideaFileDownloader;
import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.core.UnsafeOkHttpClient;
import com.drarezo.http.interceptor.CacheInterceptor;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.util.AlgorithmUtils;
import com.drarezo.util.FileUtil;
import com.drarezo.util.SqlUtil;
import com.drarezo.util.TimeUtil;
import com.branoro.IOrgContext;
import com.branoro.OrgSDK;
import com.branoro.common.sdk.util.FileCopeTool;
import com.branoro.common.sdk.util.PropertiesUtil;
import com.branoro.common.sdk.util.URLParser;
import com.branoro.common.sdk.util.ZipUtils;
import com.branoro.core.OrganizationCore;
import com.branoro.core.OrganizationCoreCompat;
import com.branoro.core.function.Verify;
import com.branoro.database.CursorUtils;
import com.branoro.database.OrgDatabaseHelper;
import com.branoro.database.dao.ContactGroupDao;
import com.branoro.database.dao.ContactUserMapDao;
import com.branoro.database.dao.DepartmentDao;
import com.branoro.database.dao.UserDao;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.events.HideSyncLoadingEvent;
import com.branoro.events.SyncOrganizationEvent;
import com.branoro.fragment.OrgProgressFragment;
import com.branoro.model.ContactGroup;
import com.branoro.model.ContactUserMap;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationNode;
import com.branoro.model.OrganizationUser;
import com.branoro.model.SearchPage;
import com.branoro.model.pb.PbOrganizationDept;
import com.branoro.model.pb.PbOrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.rest.OrgRestClient;
import com.branoro.rest.interceptor.OrgExtInterceptors;
import com.branoro.rest.interceptor.OrgInterceptor;
import com.branoro.rest.result.OnHttpError;
import com.branoro.rest.result.OrgExpiredRetry;
import com.branoro.rest.result.UserAccess;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Package-private implementation; the constructor casts the given Context to IOrgContext, so only
 * a context that implements both can build it.
 */
class OrganizationCoreImpl implements OrganizationCore, OrganizationCoreCompat {

    private IOrgContext mOrgContext;
    /**
     * Response header read in checkFile and compared case-insensitively with the MD5 of an already
     * downloaded pack; a mismatch deletes the local file.
     */
    private final static String CONTENT_MD5 = "Content-MD5";

    /**
     * All keys below live in one private SharedPreferences file returned by config().
     */
    private final static String PREF_NAME = "org_pref";
    private final static String SYS_LAST_ORG_UPDATE_TIME = "sys_last_org_update_time";
    /**
     * Written when a pack download starts and copied into SYS_LAST_ORG_UPDATE_TIME only after a
     * pack is fully installed, so the update time only moves forward on a successful sync.
     */
    private final static String SYS_LAST_ORG_PRE_DOWNLOAD_TIME = "sys_last_org_pre_download_time";

    /**
     * Holds the raw access JSON last applied by accessFilter(boolean).
     */
    private final static String USER_CONTACT_ACCESS = "contact_access";
    /**
     * Codes matched against UserAccess.getCode() to sort access entries into include, exclude and
     * hide rules for departments and users. Department rules carry a deptIdPath; user rules carry
     * a value.
     */
    private final static String CONTACT_DEPART_INCLUDE = "CONTACT_DEPART_INCLUDE";
    private final static String CONTACT_USER_INCLUDE = "CONTACT_USER_INCLUDE";
    private final static String CONTACT_DEPART_EXCLUDE = "CONTACT_DEPART_EXCLUDE";
    private final static String CONTACT_DEPART_HIDE = "CONTACT_DEPART_HIDE";
    private final static String CONTACT_USER_HIDE = "CONTACT_USER_HIDE";
    private final static String CONTACT_USER_EXCLUDE = "CONTACT_USER_EXCLUDE";

    /**
     * Keys under which accessFilter(boolean) stores the string forms of the cached include and
     * exclude collections.
     */
    private final static String DEPART_INCLUDE_STR = "depart_include_str";
    private final static String USER_INCLUDE_STR = "user_include_str";
    private final static String DEPART_EXCLUDE_STR = "depart_exclude_str";
    private final static String USER_EXCLUDE_STR = "user_exclude_str";
    /**
     * Holds the yyyyMMdd date of the last install done after an unzip; orgHasNew() compares it
     * with today.
     */
    private final static String ORG_SYNC_DAY = "org_sync_day";
    /**
     * Department ids of top-level include paths, filled on first use by isRoot and then reused;
     * reset() does not clear it.
     */
    private Set<String> rootSet = new HashSet<>();


    /**
     * Loaded from the raw org resource; its expire_time entry sets how long cached timestamps
     * count as fresh.
     */
    private PropertiesUtil mPropertiesUtil;

    /**
     * Both pack URLs are built once in the constructor by appending to this base.
     */
    private String baseImContactUrl;
    private String deptDownloadUrl;
    private String userDownloadUrl;
    DepartmentDao mDepartmentDao;
    private UserDao mUserDao;

    private ContactGroupDao mContactGroupDao;
    private ContactUserMapDao mContactUserMapDao;

    private Context mContext;

    /**
     * True while a sync is running. It is set in syncOrganization and cleared on every download
     * error, at the end of unzipAndInstall and by reset().
     */
    private AtomicBoolean mSyncFlag;

    /**
     * Lazily built caches of the access rules. Null means "not built yet": each getter rebuilds
     * its field on null, and reset() nulls them all so the next call re-parses the access JSON.
     */
    private List<UserAccess> mAccessList;
    /**
     * Semicolon-delimited strings such as ";u1;u2;", so a test like contains(";" + id + ";")
     * matches whole ids only and never a fragment of a longer id.
     */
    String mIncludeUserStr;
    String mExcludeUserStr;
    List<String> mIncludeDeptList;
    List<String> mExcludeDeptList;
    private Set<String> mIncludeDeptIdList;
    private List<String> mHideDeptList;
    private List<String> mIncludeUserList;
    private List<String> mHideUserList;

    /**
     * Static, so every instance shares the storage directory that getPackPath resolves the first
     * time it is called.
     */
    private static String path;

    private OrgRestClient orgClient;

    /**
     * Build order matters: the URLs and DAOs only need the context, but the HTTP client must be
     * fully configured (interceptors and cache) before HttpClientFactory builds the OrgRestClient
     * proxy.
     */
    public OrganizationCoreImpl(Context context) {
        this.mContext = context;
        this.mOrgContext = (IOrgContext) context;
        baseImContactUrl = mOrgContext.getOrgServerUrl();
        // The paths are appended with no separator, so the server URL must already end with "/"; a
        // base ending in "/api/" gives "/api/pb/orgs".
        deptDownloadUrl = baseImContactUrl + "pb/orgs";
        userDownloadUrl = baseImContactUrl + "pb/emps";
        mPropertiesUtil = PropertiesUtil.readProperties(context, R.raw.org);
        mSyncFlag = new AtomicBoolean();

        mDepartmentDao = OrgDaoFactory.getDepartmentDao(context);
        mUserDao = OrgDaoFactory.getUserDao(context);
        mContactGroupDao = OrgDaoFactory.getContactGroupDao(context);
        mContactUserMapDao = OrgDaoFactory.getContactUserMapDao(context);

        // OrgInterceptor and the CacheInterceptor are added as network interceptors, so they run
        // once per network round trip. The cache interceptor asks isNetworkAvailableP whether the
        // device is online.
        OkHttpClient.Builder builder = UnsafeOkHttpClient.getUnsafeOkHttpClientBuilder(context);
        builder.addNetworkInterceptor(new OrgInterceptor(mOrgContext)).addNetworkInterceptor(new CacheInterceptor() {
            @Override
            protected boolean isNetworkAvailable() {
                return isNetworkAvailableP(mContext);
            }
        });
        // Extra interceptors registered through OrgExtInterceptors are added as application
        // interceptors, which OkHttp runs once per call, before the network interceptors above.
        if (!OrgExtInterceptors.get().isEmpty()) {
            for (Interceptor interceptor : OrgExtInterceptors.get()) {
                builder.addInterceptor(interceptor);
            }
        }
        UnsafeOkHttpClient.setCache(mContext, builder, null);
        // useCache(false) is set on the factory even though a cache was configured on the OkHttp
        // builder; responses are cached according to the builder's own cache setup.
        orgClient = new HttpClientFactory.Builder().okHttpClientBuilder(builder).
                url(mOrgContext.getOrgServerUrl()).useCache(false).build(OrgRestClient.class);
    }

    @Override
    public OrgRestClient getOrgClient() {
        return orgClient;
    }

    /**
     * Returns false when the context is null, when there is no ConnectivityManager or when there
     * is no active network; otherwise it returns the active network's isAvailable flag.
     */
    private boolean isNetworkAvailableP(Context context) {
        if (context != null) {
            ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mgr != null && mgr.getActiveNetworkInfo() != null) {
                return mgr.getActiveNetworkInfo().isAvailable();
            }
        }
        return false;
    }

    /**
     * Fetches the initial department list for deptId and upserts every entry with visibility
     * applied. It deletes nothing and does not skip removed entries, unlike getDepartments. It
     * then returns the local department tree for deptId.
     */
    private Observable<List<OrganizationDepart>> deptsForInit(String deptId) {
        return orgClient.deptsForInit(deptId).compose(new OrgExpiredRetry<Result<List<OrganizationDepart>>>(mOrgContext))
                .onErrorResumeNext(new OnHttpError<Result<List<OrganizationDepart>>>(mOrgContext)).subscribeOn(Schedulers.io())
                .map(listResult -> {
                    if (listResult.isSuccess()) {
                        try {
                            ConnectionSource connectionSource = mDepartmentDao.getDao().getConnectionSource();
                            final List<OrganizationDepart> data = listResult.getData();
                            // Exceptions inside the transaction roll it back and are only logged,
                            // so a failed write still falls through to the local query below.
                            TransactionManager.callInTransaction(connectionSource, () -> {
                                if (data != null) {
                                    for (OrganizationDepart depart : data) {
                                        hideBeforeUpdateOrInsertDept(depart);
                                        mDepartmentDao.updateOrInsertDepartment(depart);
                                    }
                                }
                                return true;
                            });
                        } catch (Exception e) {
                            MLog.e(e);
                        }
                    }
                    // The local query runs whether or not the request succeeded, so cached data is
                    // returned on network failure; a null result becomes an empty list.
                    List<OrganizationDepart> departList = mDepartmentDao.queryUserDepartTree(deptId);
                    if (departList == null) {
                        departList = new ArrayList<>();
                    }
                    return departList;
                });

    }

    /**
     * concatMap makes the employee upsert finish before the department request starts. The Boolean
     * from empsForInit is ignored, so departments are fetched even when the employee request
     * failed.
     */
    private Observable<List<OrganizationDepart>> deptsAndEmpsInitFromNet(@NonNull final OrgRequestHeaderBuilder headerBuilder, final OrganizationUser user) {

        return Observable.just(user)
                .concatMap(new Function<OrganizationUser, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(OrganizationUser organizationUser) throws Exception {
                        return empsForInit(headerBuilder, organizationUser);
                    }
                })
                .concatMap(new Function<Boolean, ObservableSource<List<OrganizationDepart>>>() {
                    @Override
                    public ObservableSource<List<OrganizationDepart>> apply(Boolean aBoolean) throws Exception {
                        return OrganizationCoreImpl.this.deptsForInit(user.getDeptId());
                    }
                });
    }

    /**
     * Each user is stamped with the current time in milliseconds and the header string used for
     * the request, then given visibility flags, then upserted. Unlike deptsForInit, an exception
     * thrown by the transaction here is not caught and reaches the subscriber as an error.
     */
    private Observable<Boolean> empsForInit(@NonNull final OrgRequestHeaderBuilder headerBuilder, final OrganizationUser user) {
        return orgClient.empsForInit(headerBuilder.build(), user.getDeptId()).compose(new OrgExpiredRetry<Result<List<OrganizationUser>>>(mOrgContext))
                .onErrorResumeNext(new OnHttpError<Result<List<OrganizationUser>>>(mOrgContext)).subscribeOn(Schedulers.io())
                .map(listResult -> {
                    // A failed request or one with null data writes nothing and emits false.
                    if (listResult.isSuccess() && listResult.getData() != null) {
                        TransactionManager.callInTransaction(mDepartmentDao.getDao().getConnectionSource(), () -> {
                            List<OrganizationUser> users = listResult.getData();
                            for (OrganizationUser u : users) {
                                u.setModifytimestamp(String.valueOf(System.currentTimeMillis()));
                                u.setLastQueryHeader(headerBuilder.toString());
                                hideBeforeUpdateOrInsertUser(u);
                                mUserDao.updateOrInsertUser(u);
                            }
                            return true;
                        });
                    }
                    return listResult.isSuccess();
                });
    }

    /**
     * Chooses where the initial tree comes from. A local-root user in full-path mode gets an empty
     * list. A cached tree whose first entry has isRoot "1" is returned as is. In version 1 mode an
     * empty list is returned. Otherwise employees and departments are loaded from the network.
     */
    @Override
    public Observable<List<OrganizationDepart>> deptsAndEmpsInit(@NonNull final OrgRequestHeaderBuilder headerBuilder, final OrganizationUser user) {
        return Observable.just(user).observeOn(Schedulers.io()).map(user1 -> {
            // The same local-root check is repeated in the concatMap below, because the empty list
            // from this branch would otherwise fall through to the network fetch.
            if (user1.isLocalRoot() && mOrgContext.isFullPathMode()) {
                return new ArrayList<OrganizationDepart>();
            }
            return mDepartmentDao.queryUserDepartTree(user1.getDeptId());
        }).concatMap(organizationDeparts -> {
            if (user.isLocalRoot() && mOrgContext.isFullPathMode()) {
                return Observable.just(Collections.<OrganizationDepart>emptyList());
            }
            // A cached tree counts as complete only if its first element is marked root; a partial
            // or empty tree leads to a network load. Example: the tree for dept X starts with a
            // department whose isRoot is "0", so a network fetch follows.
            if (organizationDeparts != null && organizationDeparts.size() > 0 && TextUtils.equals(organizationDeparts.get(0).getIsRoot(), "1")) {
                return Observable.just(organizationDeparts);
            } else {
                // With version 1 there is no network fallback, so a missing local tree gives an
                // empty list.
                if (version() == 1) {
                    return Observable.just(Collections.<OrganizationDepart>emptyList());
                }
                return deptsAndEmpsInitFromNet(headerBuilder, user);
            }
        });
    }

    /**
     * Public entry point; it always returns the local children after any refresh.
     */
    @Override
    public Observable<List<OrganizationDepart>> getDepartments(String deptId) {
        return getDepartments(deptId, true);
    }

    @Override
    public Observable<List<OrganizationUser>> getUsersByDepart(@NonNull final OrgRequestHeaderBuilder headerBuilder, String deptId) {
        return getUsersByDepart(headerBuilder, deptId, true);
    }

    /**
     * 网络获取部门 removed 为true的部门会被在内部过滤掉
     *
     * @param queryLocal 是否从本地查询并返回部门结果，false时只请求网络和更新数据库,不返回结果
     */
    private Observable<List<OrganizationDepart>> getDepartments(String deptId, final boolean queryLocal) {
        // A null deptId becomes "", which means the top level. An empty id skips the DAO and gives
        // timestamp 0L. Verify then decides, from that timestamp and expire_time, whether the
        // cached children are still effective. If they are, or if version() is 1, Result.empty()
        // is emitted instead of calling the server. The department list is requested with
        // timestamp 0L.
        return Observable.just(deptId == null ? "" : deptId).subscribeOn(Schedulers.io()).map(new Function<String, Long>() {
            @Override
            public Long apply(String deptId) throws Exception {
                return TextUtils.isEmpty(deptId) ? 0L : mDepartmentDao.queryDeptTimestamp(deptId);
            }
        }).compose(new Verify<Long>(mPropertiesUtil.getInteger("expire_time", 6 * 3600 * 1000))).concatMap(new Function<Verify.Holder<Long>, ObservableSource<Result<List<OrganizationDepart>>>>() {
            @Override
            public ObservableSource<Result<List<OrganizationDepart>>> apply(Verify.Holder<Long> integerHolder) throws Exception {
                if (integerHolder.isEffect() || version() == 1) {
                    return Observable.just(Result.empty());
                } else {
                    return orgClient.getDepts(deptId, 0L).compose(new OrgExpiredRetry<Result<List<OrganizationDepart>>>(mOrgContext))
                            .onErrorResumeNext(new OnHttpError<Result<List<OrganizationDepart>>>(mOrgContext));
                }
            }
        }).map((Function<Result<List<OrganizationDepart>>, List<OrganizationDepart>>) listResult -> {
            if (listResult.isSuccess()) {
                try {
                    TransactionManager.callInTransaction(mDepartmentDao.getDao().getConnectionSource(), () -> {
                        // Children of deptId are deleted before the new list is inserted, so
                        // departments dropped on the server disappear locally. Both steps share
                        // one transaction, so a failed insert also undoes the delete.
                        mDepartmentDao.deleteDepartmentByParentId(deptId);
                        final List<OrganizationDepart> data = listResult.getData();
                        if (data != null && data.size() > 0) {
                            for (OrganizationDepart depart : data) {
                                if (depart.isRemoved()) {
                                    continue;
                                }
                                hideBeforeUpdateOrInsertDept(depart);
                                mDepartmentDao.updateOrInsertDepartment(depart);
                            }
                            // The refresh timestamp moves only when the response has entries and
                            // deptId is not empty. An empty successful response still deletes the
                            // children but leaves the timestamp as it was, so the next call asks
                            // the server again.
                            if (!TextUtils.isEmpty(deptId)) {
                                mDepartmentDao.updateQueryDeptTimestamp(deptId, System.currentTimeMillis());
                            }
                        }
                        return true;
                    });
                } catch (Exception e) {
                    MLog.e(e);
                }
            }
            // For the top level the parent stays null, and queryChildrenDepart is called with
            // null.
            OrganizationDepart parent = null;
            if (!TextUtils.isEmpty(deptId)) {
                parent = new OrganizationDepart();
                parent.setDeptId(deptId);
            }
            List<OrganizationDepart> treeDepartlist = null;
            if (queryLocal) {
                treeDepartlist = mDepartmentDao.queryChildrenDepart(parent);
            }
            if (treeDepartlist == null) {
                treeDepartlist = new ArrayList<>();
            }

            // Version 1 never has server-side counts, so each child's employee count and
            // sub-department count are recomputed from its deptIdPath and written back. This runs
            // on one thread connection with auto-commit off. A failure on a single department is
            // logged and skipped; an SQLException from the commit rolls everything back and is
            // rethrown into the stream.
            if (version() == 1 && treeDepartlist.size() > 0) {
                DatabaseConnection connection = mDepartmentDao.getDao().startThreadConnection();
                try {
                    connection.setAutoCommit(false);
                    for (OrganizationDepart depart : treeDepartlist) {
                        try {
                            depart.setEmpCount((int) mDepartmentDao.getDeptUserCount(depart.getDeptIdPath()));
                            depart.setHasSubs((int) mDepartmentDao.getChildDeptCount(depart.getDeptIdPath()));
                            mDepartmentDao.updateOrInsertDepartment(depart);
                        } catch (Exception e) {
                            MLog.e(e);
                        }
                    }
                    mDepartmentDao.getDao().commit(connection);
                } catch (SQLException e) {
                    mDepartmentDao.getDao().rollBack(connection);
                    throw e;
                } finally {
                    mDepartmentDao.getDao().endThreadConnection(connection);
                }
            }
            return treeDepartlist;
        });
    }

    /**
     * 网络获取部门员工 removed 为true的员工会被在内部过滤掉
     *
     * @param queryLocal 是否从本地查询并返回员工结果，false时只请求网络和更新数据库,不返回结果
     */
    private Observable<List<OrganizationUser>> getUsersByDepart(OrgRequestHeaderBuilder header, String deptId, final boolean queryLocal) {
        // Works like getDepartments but for employees, keyed by the user timestamp stored on the
        // department. An empty deptId also skips the network, because employees are only requested
        // for a concrete department.
        return Observable.just(deptId == null ? "" : deptId).subscribeOn(Schedulers.io()).map(new Function<String, Long>() {
            @Override
            public Long apply(String deptId) throws Exception {
                return TextUtils.isEmpty(deptId) ? 0L : mDepartmentDao.queryUserTimestamp(deptId);
            }
        }).compose(new Verify<Long>(mPropertiesUtil.getInteger("expire_time", 6 * 3600 * 1000))).concatMap(new Function<Verify.Holder<Long>, ObservableSource<Result<List<OrganizationUser>>>>() {
            @Override
            public ObservableSource<Result<List<OrganizationUser>>> apply(Verify.Holder<Long> integerHolder) throws Exception {
                // The network call is skipped when the cached list is still effective, when the
                // department is the top level, or in version 1 mode.
                if (integerHolder.isEffect() || TextUtils.isEmpty(deptId) || version() == 1) {
                    return Observable.just(Result.empty());
                } else {
                    return orgClient.getEmpsByDept(header.build(), deptId, 0L).compose(new OrgExpiredRetry<Result<List<OrganizationUser>>>(mOrgContext))
                            .onErrorResumeNext(new OnHttpError<Result<List<OrganizationUser>>>(mOrgContext));
                }
            }
        }).map(listResult -> {
            if (listResult.isSuccess()) {
                try {
                    TransactionManager.callInTransaction(mUserDao.getDao().getConnectionSource(), () -> {
                        // The department's stored users are removed before insertion, so users who
                        // left are dropped. The removal is undone if the transaction fails.
                        mUserDao.deleteUsersByDepartment(deptId);
                        final List<OrganizationUser> data = listResult.getData();
                        if (data != null && data.size() > 0) {
                            for (OrganizationUser user : data) {
                                if (user.isRemoved()) {
                                    continue;
                                }
                                user.setModifytimestamp(String.valueOf(System.currentTimeMillis()));
                                user.setLastQueryHeader(header.toString());
                                hideBeforeUpdateOrInsertUser(user);
                                mUserDao.updateOrInsertUser(user);
                            }
                            if (!TextUtils.isEmpty(deptId)) {
                                mDepartmentDao.updateQueryUserTimestamp(deptId, System.currentTimeMillis());
                            }
                        }
                        return true;
                    });
                } catch (Exception e) {
                    MLog.e(e);
                }
            }
            // Unlike getDepartments, the parent is always built here, even for an empty id.
            OrganizationDepart parent = new OrganizationDepart();
            parent.setDeptId(deptId);
            List<OrganizationUser> treeUserlist = null;
            if (queryLocal) {
                treeUserlist = mUserDao.queryDepartmentUsers(parent);
            }
            if (treeUserlist == null) {
                treeUserlist = new ArrayList<>();
            }
            return treeUserlist;
        });
    }

    /**
     * 根据 uid 获取员工信息。
     * <p> 网络请求
     */
    @Override
    public Observable<OrganizationUser> getUser(@NonNull final OrgRequestHeaderBuilder headerBuilder, @NonNull final String uid, final String appkey) {
        return getUser(headerBuilder, uid, appkey, null);
    }

    @Override
    public Observable<OrganizationUser> getUser(@NonNull final OrgRequestHeaderBuilder headerBuilder, @NonNull final String uid, final String appkey, final String deptId) {
        // The local lookup is keyed by uid, appkey, optional deptId and header. A missing user
        // becomes an empty OrganizationUser, so Verify always receives a node.
        return Observable.just(uid).map((Function<String, OrganizationNode>) s -> {
            OrganizationUser organizationUser = mUserDao.searchUserByUid(uid, appkey, deptId, headerBuilder);
            if (organizationUser == null) {
                organizationUser = new OrganizationUser();
            }
            // When compareLength reports that the requested header covers more than the stored
            // record was fetched with, the timestamp is set to 0 before the Verify check, so the
            // freshness check uses a zero timestamp.
            if (headerBuilder.compareLength(organizationUser) > 0) {
                organizationUser.setTimestamp(0L);
            }
            return organizationUser;
        }).compose(new Verify<OrganizationNode>(mPropertiesUtil.getInteger("expire_time", 6 * 3600 * 1000))).concatMap(new Function<Verify.Holder<OrganizationNode>, Observable<Result<OrganizationUser>>>() {
            @Override
            public Observable<Result<OrganizationUser>> apply(Verify.Holder<OrganizationNode> nodeHolder) throws Exception {
                // The server is asked only when version is not 1 and Verify did not mark the
                // cached node as effective.
                if (version() != 1 && !nodeHolder.isEffect()) {
                    return orgClient.getEmpByUid(headerBuilder.build(), uid, deptId, 0L).compose(new OrgExpiredRetry<Result<OrganizationUser>>(mOrgContext))
                            .onErrorResumeNext(new OnHttpError<Result<OrganizationUser>>(mOrgContext));
                } else {
                    return Observable.just(Result.empty());
                }
            }
        }).map((Function<Result<OrganizationUser>, OrganizationUser>) result -> {
            OrganizationUser user = result.getData();
            if (user != null) {
                user.setModifytimestamp(String.valueOf(System.currentTimeMillis()));
                user.setLastQueryHeader(headerBuilder.toString());
                // The requested appkey is copied onto the fetched user before the upsert, so the
                // re-read below, which filters by appkey, can find it.
                user.setAppkey(appkey);
                hideBeforeUpdateOrInsertUser(user);
                mUserDao.updateOrInsertUser(user);
            }
            // The result is always re-read from the database, so callers see the stored row. If
            // nothing is found, a user carrying only the uid is returned and the miss is logged.
            OrganizationUser u = mUserDao.searchUserByUid(uid, appkey, deptId, headerBuilder);
            if (u == null) {
                u = new OrganizationUser();
                u.setUid(uid);
                MLog.e("can not find user who uid: " + uid);
            }
            return u;
        });
    }

    /**
     * 根据空间内的唯一工号查找人
     */
    @Override
    public Observable<List<OrganizationUser>> getUsersByEmpIds(@NonNull OrgRequestHeaderBuilder headerBuilder, @NonNull String[] empIds) {
        // Joins the ids with commas and drops the trailing one: {"e1","e2"} becomes "e1,e2", and
        // an empty array becomes "".
        StringBuilder stringBuilder = new StringBuilder();
        for (String empId : empIds) {
            stringBuilder.append(empId).append(",");
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        // The request also sends the base app key and the current user's uid. The result is
        // re-read locally by empId, so a failed request still returns cached matches.
        return orgClient.getEmpsByEmpids(headerBuilder.build(), mOrgContext.getBaseAppKey(), stringBuilder.toString(), mOrgContext.getUid())
                .compose(new OrgExpiredRetry<Result<List<OrganizationUser>>>(mOrgContext))
                .onErrorResumeNext(new OnHttpError<Result<List<OrganizationUser>>>(mOrgContext))
                .map((Function<Result<List<OrganizationUser>>, List<OrganizationUser>>) listResult -> {
                    if (listResult.isSuccess()) {
                        try {
                            TransactionManager.callInTransaction(mUserDao.getDao().getConnectionSource(), () -> {
                                final List<OrganizationUser> data = listResult.getData();
                                if (data != null && data.size() > 0) {
                                    for (OrganizationUser user : data) {
                                        user.setModifytimestamp(String.valueOf(System.currentTimeMillis()));
                                        user.setLastQueryHeader(headerBuilder.toString());
                                        hideBeforeUpdateOrInsertUser(user);
                                        mUserDao.updateOrInsertUser(user);
                                    }
                                }
                                return true;
                            });
                        } catch (Exception e) {
                            MLog.e(e);
                        }
                    }
                    // The return value comes from the database, not from the response, so users
                    // stored earlier are included too.
                    List<OrganizationUser> treeUserlist = mUserDao.searchUserByEmpIds(empIds);
                    if (treeUserlist == null) {
                        treeUserlist = new ArrayList<>();
                    }
                    return treeUserlist;
                });
    }

    /**
     * 根据uid获取员工信息，每批100个uid分批请求，未从网络取到的再从本地查询
     */
    @Override
    public Observable<List<OrganizationUser>> getUsers(@NonNull OrgRequestHeaderBuilder headerBuilder, @NonNull final String[] uids) {
        // Splits the uids into batches of 100. With 250 uids, 250 / 100 = 2 plus 1 for the
        // remainder gives three batches: indexes 0–99, 100–199 and 200–249.
        int page = 100;
        int ceil = uids.length / page;
        int f = uids.length % page > 0 ? 1 : 0;
        ceil = ceil + f;
        ArrayList<String> params = new ArrayList<>(ceil);

        // Every requested uid goes into targetIdSet. Uids returned by the server are removed in
        // the zip below, and whatever remains is looked up locally. Duplicate uids collapse into
        // one entry.
        final Set<String> targetIdSet = new HashSet<>();
        for (int i = 0; i < ceil; i++) {
            StringBuilder b = new StringBuilder();
            int min = Math.min(page * (i + 1), uids.length);
            for (int j = page * i; j < min; j++) {
                targetIdSet.add(uids[j]);
                b.append(uids[j]).append(",");
            }
            if (b.length() > 0) {
                b.deleteCharAt(b.length() - 1);
            }
            params.add(b.toString());
        }
        ArrayList<Observable<Result<List<OrganizationUser>>>> list = new ArrayList<>(ceil);
        for (final String url : params) {
            // Each batch always uses the max header, whatever header the caller passed in, and
            // each batch is subscribed on the io scheduler.
            Observable<Result<List<OrganizationUser>>> listObservable = orgClient.getEmps(OrgRequestHeaderBuilder.max().build(), mOrgContext.getBaseAppKey(), url, mOrgContext.getUid()).subscribeOn(Schedulers.io())
                    .compose(new OrgExpiredRetry<Result<List<OrganizationUser>>>(mOrgContext))
                    .onErrorResumeNext(new OnHttpError<Result<List<OrganizationUser>>>(mOrgContext));
            list.add(listObservable);
        }
        // zip waits for every batch and merges the users of the batches whose result reports
        // success. Batches that report failure add nothing, and their uids stay in targetIdSet.
        return Observable.zip(list, new Function<Object[], List<OrganizationUser>>() {
            @Override
            public List<OrganizationUser> apply(Object[] objects) throws Exception {
                ArrayList<OrganizationUser> all = new ArrayList<>();
                for (Object o : objects) {
                    Result<List<OrganizationUser>> result = (Result<List<OrganizationUser>>) o;
                    if (result.isSuccess()) {
                        for (OrganizationUser user : result.getData()) {
                            all.add(user);
                            targetIdSet.remove(user.getUid());
                        }
                    }
                }
                return all;
            }
        }).map(new Function<List<OrganizationUser>, List<OrganizationUser>>() {
            @Override
            public List<OrganizationUser> apply(final List<OrganizationUser> users) throws Exception {
                // These users are upserted with the max header string and without
                // hideBeforeUpdateOrInsertUser, so their visibility fields are stored as they came
                // from the server.
                if (users.size() > 0) {
                    try {
                        TransactionManager.callInTransaction(mUserDao.getDao().getConnectionSource(), () -> {
                            for (OrganizationUser user : users) {
                                user.setModifytimestamp(String.valueOf(System.currentTimeMillis()));
                                user.setLastQueryHeader(OrgRequestHeaderBuilder.max().toString());
                                mUserDao.updateOrInsertUser(user);
                            }
                            return true;
                        });
                    } catch (Exception e) {
                        MLog.e(e);
                    }
                }
                // If every requested uid came back from the server, the local lookup is skipped;
                // otherwise local matches for the missing uids are appended.
                if (targetIdSet.isEmpty()) {
                    return users;
                }
                List<OrganizationUser> localList = mUserDao.searchUserByUids(targetIdSet.toArray(new String[0]));
                if (localList != null) {
                    users.addAll(localList);
                }
                return users;
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<OrganizationUser>> getUsers(@NonNull String[] uids, @NonNull final String[] deptId, @NonNull final String[] empIds) {
        // Each array is turned into a comma-joined parameter, and an empty array becomes null. The
        // stored rows are upserted with the max header, and a write failure is only logged.
        return orgClient.getEmps(contactParamsFromArray(uids), contactParamsFromArray(deptId), contactParamsFromArray(empIds)).subscribeOn(Schedulers.io())
                .compose(new OrgExpiredRetry<Result<List<OrganizationUser>>>(mOrgContext))
                .onErrorResumeNext(new OnHttpError<Result<List<OrganizationUser>>>(mOrgContext))
                .map(new Function<Result<List<OrganizationUser>>, List<OrganizationUser>>() {
                    @Override
                    public List<OrganizationUser> apply(Result<List<OrganizationUser>> listResult) throws Exception {
                        try {
                            updateOrInsertUsers(listResult, OrgRequestHeaderBuilder.max().toString());
                        } catch (Exception e) {
                            MLog.e(e);
                        }
                        // The local re-read uses empIds when any were given and uids otherwise;
                        // deptId only narrows the request.
                        List<OrganizationUser> treeUserlist;
                        if (empIds.length > 0) {
                            treeUserlist = mUserDao.searchUserByEmpIds(empIds);
                        } else {
                            treeUserlist = mUserDao.searchUserByUids(uids);
                        }
                        if (treeUserlist == null) {
                            treeUserlist = new ArrayList<>();
                        }
                        return treeUserlist;
                    }
                });
    }

    @Override
    @NonNull
    public IOrgContext getOrgContext() {
        return mOrgContext;
    }

    /**
     * 数组转换成合适的参数字符串 a,b,c
     *
     * @param array 为null或空时 返回null
     */
    private String contactParamsFromArray(String[] array) {
        // Example: {"x","y","z"} becomes "x,y,z". Both null and an empty array return null, so the
        // request leaves that parameter out.
        if (array != null && array.length > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String s : array) {
                stringBuilder.append(s).append(",");
            }
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            return stringBuilder.toString();
        }
        return null;
    }

    /**
     * Upserts without computing visibility and throws SQLException to the caller instead of
     * logging it. Unsuccessful results write nothing.
     */
    private void updateOrInsertUsers(Result<List<OrganizationUser>> listResult, final String header) throws SQLException {
        if (listResult.isSuccess()) {
            TransactionManager.callInTransaction(mUserDao.getDao().getConnectionSource(), () -> {
                List<OrganizationUser> list = listResult.getData();
                if (list != null && list.size() > 0) {
                    for (OrganizationUser user : list) {
                        user.setModifytimestamp(String.valueOf(System.currentTimeMillis()));
                        user.setLastQueryHeader(header);
                        mUserDao.updateOrInsertUser(user);
                    }
                }
                return true;
            });
        }
    }

    @Override
    public Observable<Cursor> getChildrenCursor(@NonNull final OrgRequestHeaderBuilder headerBuilder, final OrganizationDepart orgNode) {

        // Refreshes child departments, then child employees of orgNode, one after the other, then
        // returns one cursor over both from the department DAO. The two intermediate lists are
        // discarded; the caller owns the cursor.
        return Observable.just(orgNode)
                .observeOn(Schedulers.io())
                .concatMap(new Function<OrganizationDepart, ObservableSource<List<OrganizationDepart>>>() {
                    @Override
                    public ObservableSource<List<OrganizationDepart>> apply(OrganizationDepart depart) throws Exception {
                        return getDepartments(orgNode.getDeptId(), true);
                    }
                })
                .concatMap(new Function<List<OrganizationDepart>, ObservableSource<List<OrganizationUser>>>() {
                    @Override
                    public ObservableSource<List<OrganizationUser>> apply(List<OrganizationDepart> organizationUsers) throws Exception {
                        return getUsersByDepart(headerBuilder, orgNode.getDeptId(), true);
                    }
                }).map(new Function<List<OrganizationUser>, Cursor>() {
                    @Override
                    public Cursor apply(List<OrganizationUser> organizationUsers) throws Exception {
                        // The cursor is queried after both refreshes, so it reflects the rows just
                        // written.
                        return mDepartmentDao.queryChildrenForIdByCursor(orgNode);
                    }
                });
    }

    @Override
    public Observable<List<OrganizationNode>> getChildren(@NonNull final OrgRequestHeaderBuilder headerBuilder, final OrganizationDepart orgNode) {
        // Turns the combined children cursor into a list of nodes using CursorUtils.
        return getChildrenCursor(headerBuilder, orgNode)
                .map(new Function<Cursor, List<OrganizationNode>>() {
                    @Override
                    public List<OrganizationNode> apply(Cursor cursor) throws Exception {
                        return CursorUtils.parseAsList(cursor);
                    }
                });
    }

    @Override
    public Observable<Cursor> getChildrenDeptCursor(final OrganizationDepart orgNode) {
        // Department-only variant: only departments are refreshed, and the cursor covers child
        // departments only.
        return Observable.just(orgNode)
                .observeOn(Schedulers.io())
                .concatMap(new Function<OrganizationDepart, ObservableSource<List<OrganizationDepart>>>() {
                    @Override
                    public ObservableSource<List<OrganizationDepart>> apply(OrganizationDepart depart) throws Exception {
                        return getDepartments(orgNode.getDeptId(), true);
                    }
                })
                .map(new Function<List<OrganizationDepart>, Cursor>() {
                    @Override
                    public Cursor apply(List<OrganizationDepart> organizationUsers) throws Exception {
                        return mDepartmentDao.queryChildrenDepartByCursor(orgNode);
                    }
                });
    }

    @Override
    public Observable<List<OrganizationNode>> getChildrenDept(final OrganizationDepart orgNode) {
        return getChildrenDeptCursor(orgNode)
                .map(new Function<Cursor, List<OrganizationNode>>() {
                    @Override
                    public List<OrganizationNode> apply(Cursor cursor) throws Exception {
                        return CursorUtils.parseAsList(cursor);
                    }
                });
    }

    @Override
    public Observable<List<OrganizationUser>> searchUser(@NonNull final OrgRequestHeaderBuilder headerBuilder, final String keyword, final String appKey, long limit, long offset) {
        // The page number is offset / limit + 1 in long arithmetic, so limit 20 with offset 40
        // asks for page 3. A limit of 0 throws ArithmeticException when this method is called.
        Observable<Result<SearchPage<OrganizationUser>>> remote;
        if (version() == 1) {
            remote = Observable.just(Result.<SearchPage<OrganizationUser>>empty()).subscribeOn(Schedulers.single());
        } else {
            // In both branches the request runs on the single scheduler, so searches run one at a
            // time, in order.
            remote = orgClient.search(headerBuilder.build(), keyword, offset / limit + 1, limit).subscribeOn(Schedulers.single())
                    .compose(new OrgExpiredRetry<Result<SearchPage<OrganizationUser>>>(mOrgContext))
                    .onErrorResumeNext(new OnHttpError<Result<SearchPage<OrganizationUser>>>(mOrgContext));
        }
        return remote.map((Function<Result<SearchPage<OrganizationUser>>, List<OrganizationUser>>) listResult -> {
            // Only a successful, non-empty page is stored; the server list is then returned as is.
            // Anything else, including every search in version 1 mode, gives an empty list, with
            // no local search.
            if (listResult.isSuccess() && listResult.getData() != null && listResult.getData().getList() != null && listResult.getData().getList().size() > 0) {
                try {
                    TransactionManager.callInTransaction(mDepartmentDao.getDao().getConnectionSource(), () -> {
                        for (OrganizationUser user : listResult.getData().getList()) {
                            user.setModifytimestamp(String.valueOf(System.currentTimeMillis()));
                            user.setLastQueryHeader(headerBuilder.toString());
                            hideBeforeUpdateOrInsertUser(user);
                            mUserDao.updateOrInsertUser(user);
                        }
                        return true;
                    });
                } catch (Exception e) {
                    MLog.e(e);
                }
                return listResult.getData().getList();
            }
            return new ArrayList<>();
        });
    }

    /**
     * Stores a successful page like searchUser, but always answers with a local keyword query. The
     * returned SearchPage carries an open cursor that the caller must close.
     */
    @Override
    public Observable<SearchPage<OrganizationUser>> searchUserCursor(@NonNull final OrgRequestHeaderBuilder headerBuilder, final String keyword, final String appKey, long limit, long offset) {
        Observable<Result<SearchPage<OrganizationUser>>> remote;
        if (version() == 1) {
            remote = Observable.just(Result.<SearchPage<OrganizationUser>>empty()).subscribeOn(Schedulers.single());
        } else {
            remote = orgClient.search(headerBuilder.build(), keyword, offset / limit + 1, limit).subscribeOn(Schedulers.single())
                    .compose(new OrgExpiredRetry<Result<SearchPage<OrganizationUser>>>(mOrgContext))
                    .onErrorResumeNext(new OnHttpError<Result<SearchPage<OrganizationUser>>>(mOrgContext));
        }
        return remote.map(new Function<Result<SearchPage<OrganizationUser>>, SearchPage<OrganizationUser>>() {
            @Override
            public SearchPage<OrganizationUser> apply(Result<SearchPage<OrganizationUser>> listResult) throws Exception {
                SearchPage<OrganizationUser> ret = null;
                if (listResult.isSuccess()) {
                    ret = listResult.getData();
                    if (ret != null) {
                        try {
                            TransactionManager.callInTransaction(mDepartmentDao.getDao().getConnectionSource(), () -> {
                                for (OrganizationUser user : listResult.getData().getList()) {
                                    user.setModifytimestamp(String.valueOf(System.currentTimeMillis()));
                                    user.setLastQueryHeader(headerBuilder.toString());
                                    hideBeforeUpdateOrInsertUser(user);
                                    mUserDao.updateOrInsertUser(user);
                                }
                                return true;
                            });
                        } catch (Exception e) {
                            MLog.e(e);
                        }
                    }
                }
                // A failed or empty response still gives a SearchPage, filled only from the local
                // query.
                if (ret == null) {
                    ret = new SearchPage<>();
                }
                Cursor cursor = mUserDao.queryByKeyword(keyword, appKey);
                // The total is replaced by the cursor's row count, so any total reported by the
                // server is overwritten.
                ret.setTotal(cursor != null ? cursor.getCount() : 0);
                ret.setCursor(cursor);
                return ret;
            }
        });
    }

    /**
     * A user counts as visible when their deptIdPath contains any department include path as a
     * substring, or when their empId appears in the semicolon-delimited user include string.
     */
    private boolean isUserVisible(OrganizationUser u) {
        List<String> deptInclude = getDeptIncludeList();
        for (String s : deptInclude) {
            if (u.getDeptIdPath() != null && u.getDeptIdPath().contains(s)) {
                return true;
            }
        }
        String includeStr = getUserIncludeString();
        // Matching ";" + empId + ";" avoids partial hits: with ";12;345;", empId 34 does not
        // match.
        if (includeStr.contains(";" + u.getEmpId() + ";")) {
            return true;
        }
        return false;
    }

    /**
     * Decides whether the user's department is reachable through the include rules. In full-path
     * mode a deptIdPath that starts with an include path is enough. Otherwise, and as a fallback,
     * the department id must be one of the ids split out of the include paths.
     */
    private boolean isUserHasVisibleDept(OrganizationUser u) {
        if (mOrgContext.isFullPathMode()) {
            List<String> deptInclude = getDeptIncludeList();
            for (String s : deptInclude) {
                if (u.getDeptIdPath() != null && u.getDeptIdPath().startsWith(s)) {
                    return true;
                }
            }
        }
        // Example: the include path "1_5_9" gives {1, 5, 9}, so a user whose department id is 5
        // passes.
        return getIncludeDeptIdSet().contains(u.getDeptId());
    }


    /**
     * Rules are applied in order. isLocalRoot is set when the user's department is not reachable.
     * visible comes from the include rules. A uid on the user hide list then forces visible to
     * false. Last, a department hide path contained in the user's deptIdPath forces it to false.
     */
    private void hideBeforeUpdateOrInsertUser(OrganizationUser u) {
        u.setLocalRoot(!isUserHasVisibleDept(u));
        u.setVisible(isUserVisible(u));
        List<String> deptHide = getDeptHideList();
        List<String> hideUser = getUserHideList();
        // A hidden uid wins over any include rule and ends the checks early.
        for (String s : hideUser) {
            if (TextUtils.equals(s, u.getUid())) {
                u.setVisible(false);
                return;
            }
        }
        // Without a deptIdPath the department hide rules cannot be tested, so the include-based
        // visibility stands.
        if (TextUtils.isEmpty(u.getDeptIdPath())) {
            return;
        }
        for (String s : deptHide) {
            if (u.getDeptIdPath().contains(s)) {
                u.setVisible(false);
                return;
            }
        }
    }

    /**
     * Sets a department's visible flag from the access rules. A department with no deptIdPath
     * keeps the flags it arrived with. When include paths exist, it starts hidden and is shown
     * only if one matches. Include matches return before the hide rules run, so an include wins
     * over a hide.
     */
    private void hideBeforeUpdateOrInsertDept(OrganizationDepart d) {
        if (TextUtils.isEmpty(d.getDeptIdPath())) {
            return;
        }
        List<String> deptIncludes = getDeptIncludeList();
        // With no include rules the incoming visible flag is kept, and only the hide rules below
        // can change it.
        if (!deptIncludes.isEmpty()) {
            d.setVisible(false);
        }
        for (String s : deptIncludes) {
            // In full-path mode both directions count. With include path "A_B", department "A_B_C"
            // is shown as a descendant and department "A" as an ancestor. In the other mode a
            // substring match shows the department and also sets its root flag.
            if (mOrgContext.isFullPathMode()) {
                if (d.getDeptIdPath().startsWith(s) || s.startsWith(d.getDeptIdPath())) {
                    d.setVisible(true);
                    return;
                }
            } else {
                if (d.getDeptIdPath().contains(s)) {
                    d.setVisible(true);
                    isRoot(d);
                    return;
                }
            }
        }
        // Hide rules are tested only when no include path matched. In full-path mode the hide
        // entry must contain the department id; otherwise the department's path must contain the
        // hide entry.
        List<String> deptHide = getDeptHideList();
        for (String s : deptHide) {
            if (mOrgContext.isFullPathMode()) {
                // This is a plain substring test on the id, so a hide entry that contains "12"
                // also matches department id "1".
                if (s.contains(d.getDeptId())) {
                    d.setVisible(false);
                    return;
                }
            } else {
                if (d.getDeptIdPath().contains(s)) {
                    d.setVisible(false);
                    return;
                }
            }
        }
    }

    // 根据可见部门列表中的顶层路径标记部门是否为根部门
    @Deprecated
    private void isRoot(OrganizationDepart d) {
        // Sets isRoot to "1" when the department id is in rootSet and to "0" otherwise. rootSet is
        // built once from the keys of getRootList after calling values().remove(false) on it. If
        // there are no include paths, getRootList returns null and the department is left
        // unchanged.
        ArrayMap<String, Boolean> deptIncludes = getRootList();
        if (deptIncludes != null) {
            // rootSet is built only when it is empty, so later changes to the access rules do not
            // update it.
            if (rootSet.isEmpty()) {
                ArrayMap<String, Boolean> rootList = getRootList();
                if (rootList != null) {
                    rootList.values().remove(false);
                    rootSet = rootList.keySet();
                }
            }
            if (rootSet.contains(d.getDeptId())) {
                d.setIsRoot("1");
            } else {
                d.setIsRoot("0");
            }
        }
    }

    @Override
    public Observable<Result<Integer>> userCount(final String deptId) {
        // Counts the department's users in the local database and wraps the count in a Result with
        // code 200. No scheduler is set, so the query runs on the subscribing thread.
        return Observable.fromCallable(new Callable<Result<Integer>>() {
            @Override
            public Result<Integer> call() throws Exception {
                Result<Integer> result = Result.empty();
                result.setCode(200);
                result.setData((int) mDepartmentDao.getDeptUserCountByDeptId(deptId));
                return result;
            }
        });
    }

    @Override
    public void redirect() {
        // Closes the shared database helper; further DAO access needs the helper to be opened
        // again.
        OrgDatabaseHelper.getHelper(mContext).close();
    }

    @Override
    public void reset() {
        // Clears the sync flag and every lazily built access cache, so the next getter call
        // re-parses the access JSON from the org context. rootSet is not cleared.
        mSyncFlag.set(false);
        mAccessList = null;
        mIncludeUserStr = null;
        mExcludeUserStr = null;
        mIncludeDeptList = null;
        mIncludeUserList = null;
        mExcludeDeptList = null;
        mIncludeDeptIdList = null;
        mHideDeptList = null;
        mHideUserList = null;
    }

    @Override
    public OrganizationNode getRoot() {
        // A node with no org id and the localized "group" name; getChildren and getChildrenDepart
        // detect this exact pair to return the top-level departments.
        OrganizationDepart organizationNode = new OrganizationDepart();
        organizationNode.setDepartmentName(mContext.getString(R.string.group));
        organizationNode.setDisplayName(mContext.getString(R.string.group));
        return organizationNode;
    }

    @Override
    public List<OrganizationNode> getChildren(OrganizationNode orgNode) throws SQLException {
        // The root is recognized by a null org id together with the localized group name. Any
        // other node is queried by its id.
        if (orgNode.getOrgId() == null && TextUtils.equals(mContext.getString(R.string.group), orgNode.getName())) {
            return mDepartmentDao.getRoot(orgNode);
        }
        return mDepartmentDao.queryChildrenForId(orgNode);
    }

    @Override
    public List<OrganizationNode> getChildrenDepart(OrganizationNode orgNode) throws SQLException {
        if (orgNode.getOrgId() == null && TextUtils.equals(mContext.getString(R.string.group), orgNode.getName())) {
            return mDepartmentDao.getRoot(orgNode);
        }
        return mDepartmentDao.queryChildrenDepart(orgNode);
    }

    @Override
    public Set<String> getParentIds() {
        // Returns the distinct parentId values of all departments. Errors are printed and whatever
        // was gathered so far is returned; the cursor is always closed in finally.
        Cursor cursor = null;
        Set<String> values = new HashSet<>();
        try {
            // GROUP BY parentId collapses duplicates, and the HashSet keeps them unique as well.
            cursor = OrgDatabaseHelper.getHelper(mContext).getReadableDatabase()
                    .rawQuery("SELECT parentId FROM OrganizationDepartTable GROUP BY parentId", null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex("parentId");
                do {
                    values.add(cursor.getString(columnIndex));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return values;
    }

    @Override
    public List<OrganizationNode> getCurUserDeptList(String uid, String appKey) {
        // Walks from the user's department up through visible parents, inserting each at index 0,
        // so the list goes from top to bottom. Example: user in C, C's parent is B, B's parent is
        // root A, which gives [A, B, C].
        List<OrganizationNode> deptList = new ArrayList<>();
        try {
            OrganizationUser currentUser = mUserDao.getDao().queryBuilder().where().eq("uid", uid).and().eq("appkey", appKey).queryForFirst();
            //先获取用户所在的部门
            String deptId = currentUser.getDeptId();
            //在根据每级部门的层级关系，排序添加到集合中
            while (true) {
                // The walk stops at a department that is missing or not visible, so a hidden
                // middle level cuts the chain there.
                OrganizationDepart departParent = mDepartmentDao.getDao().queryBuilder().where().eq("id", deptId).and().eq("visible", true).queryForFirst();
                if (departParent != null) {
                    deptList.add(0, departParent);
                    deptId = departParent.getParentId();
                    // The walk also ends at a department whose isRoot is "1". Any exception, such
                    // as the user not being found, returns the partial list.
                    if ("1".equals(departParent.getIsRoot())) {
                        break;
                    }
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deptList;
    }

    @Override
    public List<OrganizationUser> getUsersByIds(String... userIds) {
        // Returns null when the query throws SQLException, and the DAO's result otherwise.
        List<OrganizationUser> treeUserlist;
        try {
            treeUserlist = mUserDao.searchUserByUids(userIds);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
        return treeUserlist;
    }

    @Override
    public void showProgressDialog(FragmentActivity context) {
        showProgressDialog(context, false);
    }

    @Override
    public void showProgressDialog(FragmentActivity context, boolean cancelable) {
        // Shows a new progress fragment through the activity's support fragment manager;
        // cancelable controls whether the user can dismiss it.
        OrgProgressFragment fragment = OrgProgressFragment.newInstance();
        fragment.setCancelable(cancelable);
        fragment.show(context.getSupportFragmentManager());
    }

    @SuppressLint("CheckResult")
    @Override
    public void syncOrganization(final boolean delete) {
        // A second call during a sync only shows the "syncing" toast and returns.
        if (mSyncFlag.get()) {
            showToast(R.string.syncing);
            return;
        }
        // Removes unzip folders and archives left by an earlier run before the flag is set and the
        // new sync starts.
        clearDownloadPack();
        mSyncFlag.set(true);
        Observable.just(delete).subscribeOn(Schedulers.io()).doOnNext(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean delete) throws Exception {
                // For a normal sync, the access caches are built from the current access JSON
                // before the packs are installed. When delete is true they are left as they are
                // and built lazily later.
                if (!delete) {
                    // 预先加载权限缓存
                    getDeptIncludeList();
                    getUserIncludeString();
                    getDeptExcludeList();
                    getUserExcludeString();
                }
            }
        })
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // SYNC_START is posted when the subscription starts, before any download.
                        EventBus.getDefault().post(new SyncOrganizationEvent(SyncOrganizationEvent.SYNC_START, mContext.getString(R.string.syncing)));
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(R.string.tips_packet_download_failed);
                        e.printStackTrace();
                        EventBus.getDefault().post(new SyncOrganizationEvent(SyncOrganizationEvent.SYNC_COMPLETE, mContext.getString(R.string.mc_org_sync_fail)));
                        mSyncFlag.set(false);
                    }

                    @Override
                    public void onComplete() {
                        // The department pack downloads first. Its completion starts the user
                        // pack, and the user pack's completion calls unzipAndInstall. Each error
                        // callback clears mSyncFlag and posts SYNC_COMPLETE with the failure text.
                        MideaFileDownloadListener downloadListener = new MideaFileDownloadListener() {
                            @Override
                            public void started(BaseDownloadTask task) {
                                super.started(task);
                                EventBus.getDefault().post(new SyncOrganizationEvent(26, mContext.getString(R.string.mc_org_downloading_dept)));
                            }

                            @Override
                            public void progress(BaseDownloadTask task, int currentBytes, int totalBytes, float progress) {
                                super.progress(task, currentBytes, totalBytes, progress);
                                // Department progress maps to 26–36: at progress 0.55, (int)(0.55
                                // × 10) = 5 gives 31.
                                EventBus.getDefault().post(new SyncOrganizationEvent(26 + (int) (progress * 10), mContext.getString(R.string.mc_org_downloading_dept)));
                            }

                            @Override
                            public void completed(BaseDownloadTask task) {
                                super.completed(task);
                                MideaFileDownloadListener downloadListener1 = new MideaFileDownloadListener() {
                                    @Override
                                    public void started(BaseDownloadTask task) {
                                        super.started(task);
                                        EventBus.getDefault().post(new SyncOrganizationEvent(38, mContext.getString(R.string.mc_org_downloading_user)));
                                    }

                                    @Override
                                    public void progress(BaseDownloadTask task, int currentBytes, int totalBytes, float progress) {
                                        super.progress(task, currentBytes, totalBytes, progress);
                                        // User progress maps to 38–79: at progress 0.5, (int)(41 ×
                                        // 0.5) = 20 gives 58. Unzipping later reports 75 and 99.
                                        EventBus.getDefault().post(new SyncOrganizationEvent(38 + (int) (41 * progress), mContext.getString(R.string.mc_org_downloading_user)));
                                    }

                                    @Override
                                    public void completed(BaseDownloadTask task) {
                                        super.completed(task);
                                        unzipAndInstall();
                                    }

                                    @Override
                                    public void error(BaseDownloadTask task, Throwable e) {
                                        super.error(task, e);
                                        mSyncFlag.set(false);
                                        showToast(R.string.tips_packet_download_failed);
                                        EventBus.getDefault().post(new SyncOrganizationEvent(SyncOrganizationEvent.SYNC_COMPLETE, mContext.getString(R.string.mc_org_sync_fail)));
                                    }
                                };
                                // The user download starts only from the department completion
                                // callback, so the two downloads never overlap.
                                setUpMapUser(downloadListener1);
                            }

                            @Override
                            public void error(BaseDownloadTask task, Throwable e) {
                                super.error(task, e);
                                mSyncFlag.set(false);
                                showToast(R.string.tips_packet_download_failed);
                                EventBus.getDefault().post(new SyncOrganizationEvent(SyncOrganizationEvent.SYNC_COMPLETE, mContext.getString(R.string.mc_org_sync_fail)));
                            }
                        };
                        // Starts the department pack download, which begins the chain described
                        // above.
                        setUpMapDept(downloadListener);
                    }
                });
    }

    final void showToast(final @StringRes int msg) {
        // An empty Observable observed on the main thread terminates there at once, so the toast
        // is shown on the main thread from any calling thread. It uses OrgSDK.context rather than
        // mContext.
        Observable.empty().observeOn(AndroidSchedulers.mainThread()).doOnTerminate(() ->
                Toast.makeText(OrgSDK.context, msg, Toast.LENGTH_SHORT).show()).subscribe();
    }

    @Override
    public SharedPreferences config() {
        // Private SharedPreferences holding the sync times, the sync day and the persisted access
        // strings.
        return mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public String getConfigContactAccess() {
        return config().getString(USER_CONTACT_ACCESS, null);
    }

    @Override
    public boolean orgHasNew() {
        // Returns true unless the stored sync day equals today's yyyyMMdd; a missing value also
        // gives true.
        SharedPreferences config = config();
        String day = config.getString(ORG_SYNC_DAY, null);
        // The comparison is by calendar day, so a sync late yesterday still counts as "has new"
        // today.
        boolean equals = TextUtils.equals(day, TimeUtil.formatMessageTime(System.currentTimeMillis(), "yyyyMMdd"));
        return !equals;
    }

    final void setUpMapUser(MideaFileDownloadListener downloadListener) {
        // Downloads the user pack to the empsIncr file under the pack directory.
        downloadPack(userDownloadUrl, getUserPackPath(), downloadListener);
    }

    final void setUpMapDept(MideaFileDownloadListener downloadListener) {
        downloadPack(deptDownloadUrl, getDeptPackPath(), downloadListener);
    }

    @WorkerThread
    private void downloadPack(String url, String path, MideaFileDownloadListener downloadListener) {
        // Sets the appKey query parameter, checks any existing file against the server MD5,
        // records the pre-download time, then starts the task with the access token header and
        // synchronous callbacks.
        try {
            URLParser URLParser = new URLParser(url);
            URLParser.updateParams("appKey", mOrgContext.getBaseAppKey());
            url = URLParser.toStringWithOutEncode();
            // checkFile makes a blocking HTTP call, which is why this method must run off the main
            // thread.
            checkFile(url, path);
            // The time is recorded before the download starts; unzipAndInstall copies it to the
            // last update time only on success.
            config().edit().putLong(SYS_LAST_ORG_PRE_DOWNLOAD_TIME, System.currentTimeMillis()).apply();
            MideaFileDownloader.getInstance().newTask(url, path, downloadListener).addHeader("accessToken", mOrgContext.getAccessToken()).setSyncCallback(true).setCallbackProgressIgnored().start();
        } catch (Exception e) {
            // Every failure, including a URL parse error or the MD5 check, is sent to the
            // listener's error(null, e), so the sync flag reset and failure events still happen.
            downloadListener.error(null, e);
        }
    }

    private void checkFile(String url, String path) throws IOException {
        // A missing file needs no check. For an existing one, a GET to the same URL supplies the
        // server's Content-MD5 header.
        File file = new File(path);
        if (file.exists()) {
            final OkHttpClient okHttpClient = MideaFileDownloader.getDefaultOkHttpClientBuilder(mContext).addInterceptor(new OrgInterceptor(mOrgContext)).build();
            Call call = okHttpClient.newCall(new Request.Builder().url(url).build());
            Response response = call.execute();
            if (response.isSuccessful()) {
                // A missing header gives null, equalsIgnoreCase(null) is false, and the file is
                // deleted. An unsuccessful response leaves the file in place.
                String contentMD5 = response.headers().get(CONTENT_MD5);
                String fileMd5 = AlgorithmUtils.MD5.getMd5(file);
                // A matching MD5 keeps the file, so the downloader finds the pack already present
                // at the target path.
                if (!fileMd5.equalsIgnoreCase(contentMD5)) {
                    file.delete();
                }
            }
            response.close();
        }
    }

    final void unzipAndInstall() {
        boolean result = false;
        try {
            // Departments, users, the update time and access filtering all run in one transaction.
            // Any exception rolls back every insert and delete and is handled in the catch below.
            result = TransactionManager.callInTransaction(mDepartmentDao.getDao().getConnectionSource(), () -> {
                EventBus.getDefault().post(new SyncOrganizationEvent(75, mContext.getString(R.string.mc_org_unzip_dept)));
                String outPath = getPackPath() + File.separator + "MideaDept";
                // The department archive is unzipped into its own folder under the pack directory,
                // and every file in it is parsed by setupDept.
                ZipUtils.unZipFile(getDeptPackPath(), outPath);
                File deptFile = new File(outPath);
                File[] dept = deptFile.listFiles();
                setupDept(dept);

                EventBus.getDefault().post(new SyncOrganizationEvent(99, mContext.getString(R.string.mc_org_unzip_user)));
                String outUserPath = getPackPath() + File.separator + "MideaUser";
                ZipUtils.unZipFile(getUserPackPath(), outUserPath);

                File userFile = new File(outUserPath);
                File[] user = userFile.listFiles();
                setupUser(user);
                SharedPreferences config = config();
                // Copies the pre-download time recorded by downloadPack. If none was ever stored,
                // Long.MIN_VALUE is written.
                config.edit().putLong(SYS_LAST_ORG_UPDATE_TIME, config.getLong(SYS_LAST_ORG_PRE_DOWNLOAD_TIME, Long.MIN_VALUE)).apply();
                // With afterUnzip true, the access filter also records today as the sync day.
                accessFilter(true);
                return true;
            });
            // The loading overlay is hidden and the sync flag cleared on both the success and the
            // exception path, so a later sync can start.
            EventBus.getDefault().post(new HideSyncLoadingEvent());
            mSyncFlag.set(false);
            if (result) {
                showToast(R.string.mc_org_sync_success);
            } else {
                showToast(R.string.mc_org_sync_fail);
            }
        } catch (Exception e) {
            showToast(R.string.mc_org_unzip_dept_fail);
            EventBus.getDefault().post(new HideSyncLoadingEvent());
            mSyncFlag.set(false);
            if (mOrgContext != null) {
                mOrgContext.reportException(e);
            }
        }
    }

    private void setupUser(@NonNull File[] user) throws Exception {
        // A single file is taken as a full pack and all users are deleted first; several files are
        // applied on top of the existing rows. Records are read with parseDelimitedFrom until it
        // returns null at the end of the stream.
        PbOrganizationUser.User pbUser = null;
        FileInputStream stream = null;
        try {
            String uid = mOrgContext.getUid();
            // Only a single-file pack wipes the users table before inserting.
            if (user.length == 1) {
                mUserDao.deleteAll();
            }
            final String includeUserStr = getUserIncludeString();
            final String excludeUserStr = getUserExcludeString();
            final List<String> deptIdPathIncludes = getDeptIncludeList();
            // The batch size only groups records for log lines. Example: 12,000 records log 5000,
            // 5000 and 2000, and then the stream is closed.
            int size = 5000;
            for (File file : user) {
                stream = new FileInputStream(file);
                // 每读取 size 条记录输出一次日志
                while (true) {
                    int i;
                    // A record with an empty uid is skipped without stopping the loop.
                    for (i = 0; i < size; i++) {
                        pbUser = PbOrganizationUser.User.parseDelimitedFrom(stream);
                        if (pbUser == null) {
                            break;
                        }
                        if (TextUtils.isEmpty(pbUser.getUid())) {
                            continue;
                        }
                        // A user with extra positions is stored once per extra position, with the
                        // department and position fields copied from that position, and then once
                        // more as the main record.
                        if (pbUser.getOtherPositionsList() != null && pbUser.getOtherPositionsCount() > 0) {
                            List<PbOrganizationUser.UserDept> otherPositionsList = pbUser.getOtherPositionsList();
                            int otherPositionsCount = otherPositionsList.size();
                            for (int j = 0; j < otherPositionsCount; j++) {
                                PbOrganizationUser.UserDept userDept = otherPositionsList.get(j);
                                // toBuilder().clone() gives an independent builder, so pbUser
                                // itself keeps its main department for the insert after this loop.
                                PbOrganizationUser.User positionUser = pbUser.toBuilder().clone()
                                        .setDepartmentId(userDept.getDepartmentId())
                                        .setDepartmentIdPath(userDept.getDepartmentIdPath())
                                        .setDepartmentName(userDept.getDepartmentName())
                                        .setDepartmentNameEn(userDept.getDepartmentNameEn())
                                        .setDepartmentNumber(userDept.getDepartmentNumber())
                                        .setDepartmentPathName(userDept.getDepartmentPathName())
                                        .setDepartmentPathNameEn(userDept.getDepartmentPathNameEn())
                                        .setDisplayId(userDept.getDisplayId())
                                        .setMainPosition(userDept.getMainPosition())
                                        .setMultiLang(userDept.getMultiLang())
                                        .setPosition(userDept.getPosition())
                                        .setPositionIdx(userDept.getPositionIdx())
                                        .setPositionName(userDept.getPositionName())
                                        .setPositionType(userDept.getPositionType()).build();
                                insertPbUser(uid, positionUser, includeUserStr, excludeUserStr, deptIdPathIncludes, file);
                            }
                        }
                        // The main record goes through the same include, exclude and invalid rules
                        // as each position copy.
                        insertPbUser(uid, pbUser, includeUserStr, excludeUserStr, deptIdPathIncludes, file);
                    }
                    MLog.i("orgInstall#on " + Thread.currentThread().getName() + ",file:" + file.getName() + ",size=" + i);
                    // A null record means the stream has ended, so it is closed and the next file
                    // is read; otherwise another batch of up to 5000 records follows.
                    if (pbUser == null) {
                        stream.close();
                        break;
                    }
                }
            }

        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    private void insertPbUser(String uid, PbOrganizationUser.User pbUser, String includeUserStr, String excludeUserStr, List<String> deptIdPathIncludes, File file) throws SQLException {
        // Rules are applied in order, and the first match decides: files named with "invalid"
        // delete, included users insert with true, the current user inserts with false under an
        // include path and true otherwise, excluded users are skipped, no include paths means
        // insert with false, and otherwise a user is inserted with false only under an include
        // prefix.
        if (file.getName().toLowerCase().contains("invalid")) {
            mUserDao.deleteUser(pbUser.getUid(), pbUser.getDepartmentId() + "");
        } else if (includeUserStr.contains(TextUtils.concat(";", pbUser.getUid(), ";"))) {
            mUserDao.insertUser(pbUser, true);
        } else if (pbUser.getUid().equalsIgnoreCase(uid)) {
            boolean bomb = false;
            for (int i = 0; i < deptIdPathIncludes.size(); i++) {
                if (pbUser.getDepartmentIdPath().startsWith(deptIdPathIncludes.get(i))) {
                    mUserDao.insertUser(pbUser, false);
                    bomb = true;
                    break;
                }
            }
            if (!bomb) {
                mUserDao.insertUser(pbUser, true);
            }
        } else if (!TextUtils.isEmpty(excludeUserStr) && excludeUserStr.contains(TextUtils.concat(";", pbUser.getUid(), ";"))) {
            // 被排除的用户不插入
        } else if (deptIdPathIncludes.isEmpty()) {
            // With no department include paths, every user who is not excluded is inserted with
            // false.
            mUserDao.insertUser(pbUser, false);
        } else if (!TextUtils.isEmpty(pbUser.getDepartmentIdPath())) {
            for (int i = 0; i < deptIdPathIncludes.size(); i++) {
                if (pbUser.getDepartmentIdPath().startsWith(deptIdPathIncludes.get(i))) {
                    mUserDao.insertUser(pbUser, false);
                    break;
                }
            }
        }
    }

    private void setupDept(@NonNull File[] dept) throws Exception {
        // Like setupUser: a single file is taken as a full pack and wipes all departments first,
        // and records are read with parseDelimitedFrom until null, in batches of 5000 for logging.
        PbOrganizationDept.Dept organizationDept = null;
        FileInputStream stream = null;
        try {
            if (dept.length == 1) {
                mDepartmentDao.deleteAll();
            }

            // Built once for the whole install. Department records are inserted only when this map
            // is non-null, meaning at least one include path exists, and the record has a
            // deptIdPath.
            ArrayMap<String, Boolean> deptIncludes = getRootList();
            int size = 5000;
            for (File file : dept) {
                stream = new FileInputStream(file);
                // 每读取 size 条记录输出一次日志
                while (true) {
                    int i;
                    for (i = 0; i < size; i++) {
                        organizationDept = PbOrganizationDept.Dept.parseDelimitedFrom(stream);
                        if (organizationDept == null) {
                            break;
                        }
                        // Records in files named with "invalid" are deletions by id and skip the
                        // visibility logic.
                        if (file.getName().toLowerCase().contains("invalid")) {
                            mDepartmentDao.deleteDepartment(organizationDept.getId() + "");
                            continue;
                        }
                        if (deptIncludes != null && !TextUtils.isEmpty(organizationDept.getDeptIdPath())) {
                            boolean isVisible = false;
                            // In full-path mode every department is inserted, and it is visible
                            // when its path starts with any include path.
                            if (mOrgContext.isFullPathMode()) {
                                for (Map.Entry<String, Boolean> entry : deptIncludes.entrySet()) {
                                    if (organizationDept.getDeptIdPath().startsWith(entry.getKey())) {
                                        isVisible = true;
                                        break;
                                    }
                                }
                                mDepartmentDao.insertDepartment(organizationDept, isVisible);
                            } else {
                                // In the other mode a department is inserted only if its path
                                // starts with an include key, and the first such key in the map's
                                // iteration order decides.
                                for (Map.Entry<String, Boolean> entry : deptIncludes.entrySet()) {
                                    if (organizationDept.getDeptIdPath().startsWith(entry.getKey())) {
                                        // The flag is true only when the path equals the key
                                        // exactly and that key is marked as a top-level include.
                                        // Example: key "A" marked true, department "A" gets true
                                        // and department "A_B" gets false.
                                        mDepartmentDao.insertDepartment(organizationDept, organizationDept.getDeptIdPath().length() == entry.getKey().length() && entry.getValue());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    MLog.i("orgInstall#on " + Thread.currentThread().getName() + ",file:" + file.getName() + ",size=" + i);
                    if (organizationDept == null) {
                        stream.close();
                        break;
                    }
                }
            }

        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }


    private List<UserAccess> getUserAccessList() {
        if (mAccessList == null) {
            // TypeToken keeps the generic element type, so Gson builds UserAccess objects instead
            // of maps.
            Type type = new TypeToken<ArrayList<UserAccess>>() {
            }.getType();
            try {
                // Parse errors are reported to the org context and leave the list null, which
                // becomes an empty list below.
                mAccessList = new Gson().fromJson(mOrgContext.getContactAccessList(), type);
            } catch (Exception e) {
                mOrgContext.reportException(e);
            }
            // Once built, the list, even an empty one, is cached until reset(); a non-empty list
            // is sorted by UserAccess's own ordering.
            if (mAccessList == null) {
                mAccessList = new ArrayList<>();
            } else {
                Collections.sort(mAccessList);
            }
        }
        return mAccessList;
    }

    private void lengthSort(List<String> list) {
        // Orders shorter strings first and breaks ties case-insensitively: ["A_B","C","A"] becomes
        // ["A","C","A_B"]. getRootList relies on this, because ancestors must come before their
        // descendants.
        Collections.sort(list, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.length() == o2.length() ? o1.compareToIgnoreCase(o2) : o1.length() - o2.length();
            }
        });
    }

    private ArrayMap<String, Boolean> getRootList() {
        // Maps each include path to true if it is top level and false if another include path is
        // its prefix. It returns null when there are no include paths, and a single path is always
        // top level.
        List<String> deptIncludes = getDeptIncludeList();
        if (deptIncludes == null || deptIncludes.isEmpty()) {
            return null;
        }
        ArrayMap<String, Boolean> deptIncludeMap = new ArrayMap<>(deptIncludes.size());
        // A single include path is top level by definition, so the pairwise scan is skipped.
        if (deptIncludes.size() == 1) {
            deptIncludeMap.put(deptIncludes.get(0), true);
            return deptIncludeMap;
        }
        final int length = deptIncludes.size();
        // Example with the sorted list ["A","A_B","C"]. At i=0, "A_B" starts with "A", giving
        // A→true and A_B→false. At i=1 nothing follows with that prefix; A_B already has a key, so
        // it stays false. At i=2, C has no key yet and becomes true.
        for (int i = 0; i < length; i++) {
            boolean continueProcess = false;
            for (int j = length - 1; j > i; j--) {
                String pe = deptIncludes.get(i);
                String s = deptIncludes.get(j);
                if (!s.startsWith(pe)) {
                    continue;
                } else {
                    deptIncludeMap.put(pe, true);
                    deptIncludeMap.put(s, false);
                    continueProcess = true;
                }
            }
            if (!continueProcess) {
                String pe = deptIncludes.get(i);
                // Without a descendant match, a path becomes true only if no earlier ancestor
                // already marked it false.
                deptIncludeMap.put(pe, !deptIncludeMap.containsKey(pe));
            }
        }
        return deptIncludeMap;
    }

    private Set<String> getIncludeDeptIdSet() {
        // Collects every id along the department include paths by splitting them on "_", so
        // ancestors of an included department count too. Unlike the other caches, this set ignores
        // NO_PERMISSION.
        if (mIncludeDeptIdList == null) {
            mIncludeDeptIdList = new HashSet<>();
            List<UserAccess> accessList = getUserAccessList();
            if (!accessList.isEmpty()) {
                for (UserAccess access : accessList) {
                    if (TextUtils.equals(CONTACT_DEPART_INCLUDE, access.getCode()) && !TextUtils.isEmpty(access.getDeptIdPath())) {
                        String deptIdPath = access.getDeptIdPath();
                        // Empty segments, for example from a leading or trailing "_", are skipped.
                        String[] ids = deptIdPath.split("_");
                        for (String id : ids) {
                            if (!TextUtils.isEmpty(id)) {
                                mIncludeDeptIdList.add(id);
                            }
                        }
                    }
                }
            }
        }
        return mIncludeDeptIdList;
    }

    private List<String> getDeptIncludeList() {
        // Distinct include deptIdPaths, sorted by length. The cache is always built, but with
        // OrgSDK.NO_PERMISSION a new empty list is returned instead, so every include rule is
        // switched off.
        if (mIncludeDeptList == null) {
            mIncludeDeptList = new ArrayList<>();
            List<UserAccess> accessList = getUserAccessList();
            if (!accessList.isEmpty()) {
                for (UserAccess access : accessList) {
                    if (TextUtils.equals(CONTACT_DEPART_INCLUDE, access.getCode()) && !TextUtils.isEmpty(access.getDeptIdPath())) {
                        if (!mIncludeDeptList.contains(access.getDeptIdPath())) {
                            mIncludeDeptList.add(access.getDeptIdPath());
                        }
                    }
                }
            }
            // Sorting happens once when the cache is built; getRootList and the prefix matching
            // assume this order.
            lengthSort(mIncludeDeptList);
        }
        // A fresh list is returned each time, so callers cannot change the cache through it in
        // this mode.
        if (OrgSDK.NO_PERMISSION) {
            return new ArrayList<>();
        }
        return mIncludeDeptList;
    }

    private List<String> getDeptExcludeList() {
        // Distinct department exclude paths, sorted like the include list; NO_PERMISSION returns
        // an empty list.
        if (mExcludeDeptList == null) {
            mExcludeDeptList = new ArrayList<>();
            List<UserAccess> accessList = getUserAccessList();
            if (!accessList.isEmpty()) {
                for (UserAccess access : accessList) {
                    if (TextUtils.equals(CONTACT_DEPART_EXCLUDE, access.getCode()) && !TextUtils.isEmpty(access.getDeptIdPath())) {
                        if (!mExcludeDeptList.contains(access.getDeptIdPath())) {
                            mExcludeDeptList.add(access.getDeptIdPath());
                        }
                    }
                }
            }
            lengthSort(mExcludeDeptList);
        }
        if (OrgSDK.NO_PERMISSION) {
            return new ArrayList<>();
        }
        return mExcludeDeptList;
    }

    private List<String> getDeptHideList() {
        // Distinct department hide paths, kept in the access-list order without sorting;
        // NO_PERMISSION returns an empty list.
        if (mHideDeptList == null) {
            mHideDeptList = new ArrayList<>();
            List<UserAccess> accessList = getUserAccessList();
            if (!accessList.isEmpty()) {
                for (UserAccess access : accessList) {
                    if (TextUtils.equals(CONTACT_DEPART_HIDE, access.getCode()) && !TextUtils.isEmpty(access.getDeptIdPath())) {
                        if (!mHideDeptList.contains(access.getDeptIdPath())) {
                            mHideDeptList.add(access.getDeptIdPath());
                        }
                    }
                }
            }
        }
        if (OrgSDK.NO_PERMISSION) {
            return new ArrayList<>();
        }
        return mHideDeptList;
    }

    //获取UserAccess中CONTACT_USER_INCLUDE类型的用户值列表
    private List<String> getUserIncludeList() {
        // Duplicates are kept here, unlike the department lists; only entries with an empty value
        // are skipped.
        if (mIncludeUserList == null) {
            mIncludeUserList = new ArrayList<>();
            List<UserAccess> accessList = getUserAccessList();
            if (!accessList.isEmpty()) {
                for (UserAccess access : accessList) {
                    if (TextUtils.equals(CONTACT_USER_INCLUDE, access.getCode()) && !TextUtils.isEmpty(access.getValue())) {
                        mIncludeUserList.add(access.getValue());
                    }
                }
            }
        }
        if (OrgSDK.NO_PERMISSION) {
            return new ArrayList<>();
        }
        return mIncludeUserList;
    }

    private List<String> getUserHideList() {
        // Uids forced hidden by hideBeforeUpdateOrInsertUser, with duplicates kept; NO_PERMISSION
        // returns an empty list.
        if (mHideUserList == null) {
            mHideUserList = new ArrayList<>();
            List<UserAccess> accessList = getUserAccessList();
            if (!accessList.isEmpty()) {
                for (UserAccess access : accessList) {
                    if (TextUtils.equals(CONTACT_USER_HIDE, access.getCode()) && !TextUtils.isEmpty(access.getValue())) {
                        mHideUserList.add(access.getValue());
                    }
                }
            }
        }
        if (OrgSDK.NO_PERMISSION) {
            return new ArrayList<>();
        }
        return mHideUserList;
    }

    private String getUserIncludeString() {
        // Builds ";v1;v2;" from the user include values. With no include entries the result is
        // ";", which matches no id.
        if (mIncludeUserStr == null) {
            StringBuilder stringBuilder = new StringBuilder();
            // The leading ";" means every value is framed on both sides, so the contains checks
            // match whole ids.
            stringBuilder.append(";");
            List<UserAccess> accessList = getUserAccessList();
            if (!accessList.isEmpty()) {
                for (UserAccess access : accessList) {
                    if (TextUtils.equals(CONTACT_USER_INCLUDE, access.getCode())) {
                        stringBuilder.append(access.getValue()).append(";");
                    }
                }
            }
            mIncludeUserStr = stringBuilder.toString();
        }
        // An empty string here makes every ";id;" lookup fail, so no user is included by uid.
        if (OrgSDK.NO_PERMISSION) {
            return "";
        }
        return mIncludeUserStr;
    }

    private String getUserExcludeString() {
        // Leaves the string empty when the access list is empty. Otherwise it starts with ";" even
        // if there are no exclude entries, which is why insertPbUser tests isEmpty before
        // contains.
        if (mExcludeUserStr == null) {
            StringBuilder stringBuilder = new StringBuilder();
            List<UserAccess> accessList = getUserAccessList();
            // The leading separator is added only once the access list has entries, so an empty
            // string means no access data at all.
            if (!accessList.isEmpty()) {
                stringBuilder.append(";");
            }
            for (UserAccess access : accessList) {
                if (TextUtils.equals(CONTACT_USER_EXCLUDE, access.getCode())) {
                    stringBuilder.append(access.getValue()).append(";");
                }
            }
            mExcludeUserStr = stringBuilder.toString();
        }
        if (OrgSDK.NO_PERMISSION) {
            return "";
        }
        return mExcludeUserStr;
    }

    @Override
    @WorkerThread
    public Observable<Boolean> accessFilter() {

        // Refreshes the top-level departments, then collects the user include values. Next it
        // clears isLocalRoot for all users and fetches the included users by empId with the min
        // header. Last, it re-applies visibility in a transaction.
        return getDepartments(null).map(departs -> {
            List<UserAccess> userAccessList = getUserAccessList();
            List<String> userIncludeEmpIds = new ArrayList<>();
            for (UserAccess each : userAccessList) {
                if (TextUtils.equals(CONTACT_USER_INCLUDE, each.getCode())) {
                    userIncludeEmpIds.add(each.getValue());
                }
            }
            return userIncludeEmpIds;
        }).concatMap(list -> {
            // The local-root flag is cleared on every user before the included users are fetched
            // again, and each stored user's flag is recomputed as it is upserted.
            cancelAllLocalRootUser();
            // The include values are sent as employee ids, since this method looks users up by
            // empId.
            return getUsersByEmpIds(OrgRequestHeaderBuilder.min(), list.toArray(new String[0]));
        }).map(list -> TransactionManager.callInTransaction(mDepartmentDao.getDao().getConnectionSource(), () -> accessFilter(false)));
    }

    final boolean accessFilter(boolean afterUnzip) throws SQLException {

        // Exclusions are deleted first, so the visibility passes below only touch rows that
        // remain.
        List<String> deptExclude = getDeptExcludeList();
        handleExclude(deptExclude);

        // Every row is hidden first in both branches. With neither department nor user includes,
        // everything stays hidden; otherwise the included departments and users are shown again.
        if (getDeptIncludeList().isEmpty() && getUserIncludeList().isEmpty()) {
            setAllHide();
        } else {
            setAllHide();
            handlerContactVisible(getDeptIncludeList(), getRootList(), getUserIncludeList());
        }
        String contactAccessStr = mOrgContext.getContactAccessList();
        SharedPreferences.Editor editor = config().edit();
        editor.putString(USER_CONTACT_ACCESS, contactAccessStr);
        // The fields are stored directly rather than through the getters, so NO_PERMISSION does
        // not change what is saved, and a cache that was never built is saved as null.
        editor.putString(DEPART_INCLUDE_STR, mIncludeDeptList == null ? null : mIncludeDeptList.toString());
        editor.putString(USER_INCLUDE_STR, mIncludeUserStr);
        editor.putString(DEPART_EXCLUDE_STR, mExcludeDeptList == null ? null : mExcludeDeptList.toString());
        editor.putString(USER_EXCLUDE_STR, mExcludeUserStr);
        // Only an install after an unzip updates the sync day, so orgHasNew is unaffected by
        // filter-only passes.
        if (afterUnzip) {
            editor.putString(ORG_SYNC_DAY, TimeUtil.formatMessageTime(System.currentTimeMillis(), "yyyyMMdd"));
        }
        editor.apply();
        return true;
    }

    private void handleExclude(List<String> excludeList) throws SQLException {
        if (excludeList.isEmpty()) {
            return;
        }
        // Deletes departments whose code starts with an exclude path, and users whose codeDept
        // does, using prefix LIKE patterns.
        DeleteBuilder<OrganizationDepart, String> deleteDeptBuilder = mDepartmentDao.getDao().deleteBuilder();
        DeleteBuilder<OrganizationUser, String> deleteUserBuilder = mUserDao.getDao().deleteBuilder();
        int size = excludeList.size();
        // Patterns are ORed in groups of at most 10 per statement: 23 paths run as 0–9, 10–19 and
        // 20–22, with i moving forward by max.
        for (int i = 0; i < size; ) {
            Where<OrganizationDepart, String> deptWhere = deleteDeptBuilder.where();
            Where<OrganizationUser, String> userWhere = deleteUserBuilder.where();
            // Calling where() again gives each group a new condition on the same builders, so the
            // groups do not add up.
            int max = Math.min(size, i + 10);
            for (int j = i; j < max; j++) {
                deptWhere.like("code", excludeList.get(j) + "%");
                userWhere.like("codeDept", excludeList.get(j) + "%");
                if (j < max - 1) {
                    deptWhere.or();
                    userWhere.or();
                }
            }
            // Both deletes run for every group, before the next group replaces the conditions.
            deleteDeptBuilder.delete();
            deleteUserBuilder.delete();
            i = max;
        }
    }

    private void cancelAllLocalRootUser() throws SQLException {
        // With no where clause, every user row gets isLocalRoot set to false.
        UpdateBuilder<OrganizationUser, String> updateBuilder = mUserDao.getDao().updateBuilder();
        updateBuilder.updateColumnValue("isLocalRoot", false);
        updateBuilder.update();
    }

    private void setAllHide() throws SQLException {
        // With no where clause, every department and every user is marked hidden; the include
        // passes then show the allowed rows again.
        UpdateBuilder<OrganizationDepart, String> updateBuilder = mDepartmentDao.getDao().updateBuilder();
        updateBuilder.updateColumnValue("visible", false);
        updateBuilder.update();
        UpdateBuilder<OrganizationUser, String> userUpdateBuilder = mUserDao.getDao().updateBuilder();
        userUpdateBuilder.updateColumnValue("visible", false);
        userUpdateBuilder.update();

    }

    private void setAllVisible() throws SQLException {
        UpdateBuilder<OrganizationDepart, String> updateBuilder = mDepartmentDao.getDao().updateBuilder();
        updateBuilder.updateColumnValue("visible", true);
        updateBuilder.update();

        UpdateBuilder<OrganizationUser, String> userUpdateBuilder = mUserDao.getDao().updateBuilder();
        userUpdateBuilder.updateColumnValue("visible", true);
        userUpdateBuilder.update();
    }

    private void handlerContactVisible(List<String> deptIds, ArrayMap<String, Boolean> rootIds, List<String> userIds) throws SQLException {

        // Department include paths are processed in pages of 40 to keep each OR chain short. With
        // 95 paths, ceil(95 / 40) = 3 pages: 0–39, 40–79 and 80–94.
        int deptPage = 40;  //分批更新
        int forCount = (int) Math.ceil(deptIds.size() * 1.0 / deptPage);
        for (int i = 0; i < forCount; i++) {
            int end = (i + 1) * deptPage;
            if (end > deptIds.size()) {
                end = deptIds.size();
            }
            List<String> list = deptIds.subList(i * deptPage, end);
            handleDeptVisible(list);
        }

        // Outside full-path mode, departments whose code equals a top-level include key are marked
        // with isRoot "1"; the count of such keys sets how many eq clauses or(index) joins.
        if (rootIds != null && !mOrgContext.isFullPathMode()) {
            UpdateBuilder<OrganizationDepart, String> updateBuilder = mDepartmentDao.getDao().updateBuilder();
            UpdateBuilder<OrganizationDepart, String> rootBuilder = mDepartmentDao.getDao().updateBuilder();
            Where<OrganizationDepart, String> updateBuilderWhere = updateBuilder.where();
            int index = 0;
            // Only keys marked true in the root map are used; nested include paths are never
            // marked as root here.
            for (Map.Entry<String, Boolean> entry : rootIds.entrySet()) {
                if (entry.getValue()) {
                    updateBuilderWhere.eq("code", entry.getKey());
                    index++;
                }
            }
            if (index > 0) {
                // or(index) joins the last index clauses into one OR, and the update runs only if
                // at least one clause exists.
                updateBuilderWhere.or(index);
                updateBuilder.updateColumnValue("isRoot", "1");
                updateBuilder.update();
            }
        }
        handerUserVisible(userIds);
    }

    private void handerUserVisible(List<String> userIds) throws SQLException {
        if (!userIds.isEmpty()) {
            // Shows users whose id column is one of the user include values; an empty list changes
            // nothing.
            UpdateBuilder<OrganizationUser, String> userUpdateBuilder = mUserDao.getDao().updateBuilder();
            Where where = userUpdateBuilder.where();
            where.in("id", userIds.toArray());
            userUpdateBuilder.updateColumnValue("visible", true);
            userUpdateBuilder.update();
        }
    }

    private void handleDeptVisible(List<String> deptIds) throws SQLException {

        // Shows every department whose code contains one of the given paths and every user whose
        // codeDept does. The paths are escaped for LIKE with '/' as the escape character.
        UpdateBuilder<OrganizationDepart, String> updateBuilder = mDepartmentDao.getDao().updateBuilder();
        Where<OrganizationDepart, String> where = updateBuilder.where();
        UpdateBuilder<OrganizationUser, String> userUpdateBuilder = mUserDao.getDao().updateBuilder();
        Where<OrganizationUser, String> userWhere = userUpdateBuilder.where();

        if (!deptIds.isEmpty()) {
            for (int i = 0; i < deptIds.size(); i++) {
                // The pattern is a substring match: path "5_9" becomes "%5_9%", with its own
                // special characters escaped.
                String pattern = "%" + SqlUtil.sqliteEscape(deptIds.get(i)) + "%";
                where.raw("code LIKE ? ESCAPE '/'", new SelectArg("code", pattern));
                userWhere.raw("codeDept LIKE ? ESCAPE '/'", new SelectArg("codeDept", pattern));
                if (i < deptIds.size() - 1) {
                    where.or();
                    userWhere.or();
                }
            }
            updateBuilder.updateColumnValue("visible", true);
            userUpdateBuilder.updateColumnValue("visible", true);
            updateBuilder.update();
            userUpdateBuilder.update();

            // In full-path mode, every department whose id appears on any include path is also
            // shown, so ancestors above an included department remain visible.
            if (mOrgContext.isFullPathMode()) {
                Set<String> allowDepts = getIncludeDeptIdSet();
                UpdateBuilder<OrganizationDepart, String> deptUpdate = mDepartmentDao.getDao().updateBuilder();
                Where<OrganizationDepart, String> deptWhere = deptUpdate.where();
                deptWhere.in("id", allowDepts);
                deptUpdate.updateColumnValue("visible", true);
                deptUpdate.update();
            }
        }
    }

    // not use
    private void handlerContactHide(List<String> deptIds, List<String> userIds) throws SQLException {

        UpdateBuilder<OrganizationDepart, String> updateBuilder = mDepartmentDao.getDao().updateBuilder();
        Where<OrganizationDepart, String> where = updateBuilder.where();
        UpdateBuilder<OrganizationUser, String> userUpdateBuilder = mUserDao.getDao().updateBuilder();
        Where<OrganizationUser, String> userWhere = userUpdateBuilder.where();

        if (!deptIds.isEmpty()) {
            for (int i = 0; i < deptIds.size(); i++) {
                where.like("code", deptIds.get(i) + "%");
                userWhere.like("codeDept", deptIds.get(i) + "%");
                if (i < deptIds.size() - 1) {
                    where.or();
                    userWhere.or();
                }
            }
            updateBuilder.updateColumnValue("visible", false);
            userUpdateBuilder.updateColumnValue("visible", false);
            updateBuilder.update();
            userUpdateBuilder.update();
        }

        if (!userIds.isEmpty()) {
            UpdateBuilder<OrganizationUser, String> updateUserBuilder = mUserDao.getDao().updateBuilder();
            Where<OrganizationUser, String> updateUserBuilderWhere = updateUserBuilder.where();
            updateUserBuilderWhere.in("uid", userIds.toArray());
            updateUserBuilder.updateColumnValue("visible", false);
            updateUserBuilder.update();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void unzipLocalOrgPackage() {

        // Copies org.zip from the assets into the pack directory if it is not already there,
        // unzips it in place, and then starts a sync with delete set to true.
        Observable.just("org.zip").subscribeOn(Schedulers.io()).doOnNext(assetsPath -> {
            String destPath = getPackPath() + File.separator + assetsPath;
            File dest = new File(destPath);
            boolean copySuccess = false;
            if (dest.exists()) {
                copySuccess = true;
            } else if (!dest.exists()) {
                // If the copy fails, the unzip is skipped, but the sync in the consumer below
                // still starts.
                copySuccess = FileCopeTool.copyAssetsFile(mContext, assetsPath, destPath);
            }
            if (copySuccess) {
                try {
                    // An unzip failure shows a toast and is logged; the stream still emits and the
                    // sync still starts.
                    ZipUtils.unZipFile(destPath, getPackPath());
                } catch (Exception e) {
                    showToast(R.string.tips_initialize_fail);
                    MLog.e(e);
                }
            }
        }).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Starts the sync only after the copy and unzip step; an exception thrown by the
                // copy goes to the error consumer instead.
                syncOrganization(true);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MLog.e(throwable);
            }
        });
    }


    @Override
    public Observable<Result<List<ContactGroup>>> getListContactsGroup(@NonNull final OrgRequestHeaderBuilder headerBuilder) {

        // Stores contact groups and their user maps, then attaches an OrganizationUser to each
        // map. Local users are used first, and users missing locally are fetched in batches
        // through getUsers.
        return orgClient.getListContactsGroupByEmpId().compose(new OrgExpiredRetry<Result<List<ContactGroup>>>(mOrgContext))
                .onErrorResumeNext(new OnHttpError<Result<List<ContactGroup>>>(mOrgContext)).subscribeOn(Schedulers.io())
                .map(listResult -> {
                    if (listResult.isSuccess()) {
                        try {
                            TransactionManager.callInTransaction(mUserDao.getDao().getConnectionSource(), () -> {
                                List<ContactGroup> list = listResult.getData();
                                for (ContactGroup contactGroup : list) {
                                    mContactGroupDao.createOrUpdate(contactGroup);
                                    for (ContactUserMap contactUserMap : contactGroup.getContactUserMaps()) {
                                        if (contactUserMap != null) {
                                            // A map with no appKey gets the base app key, so it
                                            // matches locally stored users.
                                            if (TextUtils.isEmpty(contactUserMap.getAppKey())) {
                                                contactUserMap.setAppKey(mOrgContext.getBaseAppKey());
                                            }
                                            // Maps without a uid, an appKey or a groupId are
                                            // logged as JSON and not stored.
                                            if (!TextUtils.isEmpty(contactUserMap.getUid()) && !TextUtils.isEmpty(contactUserMap.getAppKey()) && !TextUtils.isEmpty(contactUserMap.getGroupId())) {
                                                OrganizationUser userFromCache = mUserDao.getUserFromCache(contactUserMap.getUid(), contactUserMap.getAppKey());
                                                if (userFromCache != null) {
                                                    // The map's extras are also copied onto the cached
                                                    // user object, not only onto the stored map.
                                                    userFromCache.setPrivateExtras(contactUserMap.getExtras());
                                                }
                                                mContactUserMapDao.createIfOrUpdate(contactUserMap);
                                            } else {
                                                MLog.e("ContactUserMap error: " + new Gson().toJson(contactUserMap));
                                            }
                                        }
                                    }
                                }
                                return true;
                            });
                        } catch (Exception e) {
                            MLog.e(e);
                        }
                        return listResult;
                    }
                    return listResult;
                }).concatMap(contactGroupList -> {
                    // Users not found locally are collected by uid, keeping their maps so the
                    // fetched users can be attached by uid afterwards.
                    ArrayList<String> userIdList = new ArrayList<>();
                    ArrayMap<String, ContactUserMap> logicRemovedUserMap = new ArrayMap<>();
                    // A failed result with null data passes through unchanged, with no users
                    // attached.
                    if (contactGroupList.getData() != null) {
                        for (ContactGroup contactGroup : contactGroupList.getData()) {
                            for (ContactUserMap contactUserMap : contactGroup.getContactUserMaps()) {
                                if (contactUserMap != null) {
                                    OrganizationUser user = mUserDao.searchUserByUid(contactUserMap.getUid(), contactUserMap.getAppKey(), headerBuilder);
                                    if (user != null) {
                                        contactUserMap.setUser(user);
                                    } else {
                                        userIdList.add(contactUserMap.getUid());
                                        logicRemovedUserMap.put(contactUserMap.getUid(), contactUserMap);
                                    }
                                }
                            }
                        }
                    }
                    // Only when some users are missing is the extra network fetch made; otherwise
                    // the result is emitted at once.
                    if (!userIdList.isEmpty()) {
                        Observable<List<OrganizationUser>> userFromServer = getUsers(headerBuilder, userIdList.toArray(new String[0]));
                        return userFromServer.map(new Function<List<OrganizationUser>, Result<List<ContactGroup>>>() {
                            @Override
                            public Result<List<ContactGroup>> apply(List<OrganizationUser> organizationUsers) throws Exception {
                                for (OrganizationUser organizationUser : organizationUsers) {
                                    ContactUserMap contactUserMap = logicRemovedUserMap.get(organizationUser.getUid());
                                    if (contactUserMap != null) {
                                        contactUserMap.setUser(organizationUser);
                                    }
                                }
                                return contactGroupList;
                            }
                        });
                    }
                    return Observable.just(contactGroupList);
                });
    }


    private String getPackPath() {
        // The directory is resolved once and kept in the static field, so later calls and other
        // instances reuse it.
        if (!TextUtils.isEmpty(path)) {
            return path;
        }

        File file = null;
        // External app storage is used when it is mounted and available, and internal files
        // otherwise.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        try {
            if (sdCardExist) {
                file = mContext.getExternalFilesDir(null);
                if (file == null) {
                    file = mContext.getFilesDir();
                }
            } else {
                file = mContext.getFilesDir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block always sets path, so callers never get null even if a lookup above
            // threw.
            if (file != null) {
                path = file.getPath();
            } else {
                path = mContext.getFilesDir().getPath();
            }
        }
        return path;
    }

    private String getDeptPackPath() {
        // The download target for the department pack, which is also the file unzipped by
        // unzipAndInstall.
        return getPackPath() + "/orgsIncr";
    }

    private String getUserPackPath() {
        return getPackPath() + "/empsIncr";
    }

    private void clearDownloadPack() {
        // The archive names deleted here differ from the download targets orgsIncr and empsIncr,
        // so downloaded packs stay on disk for checkFile to validate.
        String userDir = getPackPath() + "/MideaUser";
        String userZip = getPackPath() + "/mideaUser.zip";
        String deptDir = getPackPath() + "/MideaDept";
        String deptZip = getPackPath() + "/mideaDept.zip";
        deleteFile(userDir, userZip, deptDir, deptZip);
    }

    private void deleteFile(String... pathList) {
        for (String path : pathList) {
            FileUtil.deleteFile(path);
        }
    }

    /**
     * The org version comes from the context; callers treat 1 as local-only mode and skip server
     * requests.
     */
    @Override
    public int version() {
        return mOrgContext.getOrgVersion();
    }

    @Override
    public List<OrganizationNode> getDeptParents(String deptId) {
        // Walks from deptId up through visible parents and builds a top-to-bottom list. It also
        // links each found department to its parent, so for C→B→A it returns [A, B, C] with C's
        // parent set to B and B's parent set to A.
        List<OrganizationNode> deptList = new ArrayList<>();
        OrganizationDepart prior = null;
        try {
            while (true) {
                OrganizationDepart departParent = mDepartmentDao.getDao().queryBuilder().where().eq("id", deptId).and().eq("visible", true).queryForFirst();
                if (departParent != null) {
                    deptList.add(0, departParent);
                    // prior is the department found one step earlier, which is the child of the
                    // current one.
                    if (prior != null) {
                        prior.setParent(departParent);
                    }
                    deptId = departParent.getParentId();
                    prior = departParent;
                    // A root stops the walk only if it has a parentId; a root without one lets the
                    // loop try one more lookup, which ends it when nothing visible matches.
                    if ("1".equals(departParent.getIsRoot()) && !TextUtils.isEmpty(departParent.getParentId())) {
                        break;
                    }
                } else {
                    break;
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return deptList;
    }

    /**
     * 根据工号获取员工信息。
     * <p> 网络请求
     */
    @Override
    public Observable<OrganizationUser> getUser5(@NonNull final OrgRequestHeaderBuilder headerBuilder, @NonNull final String empId, final String appkey, @Nullable final String deptId) {
        // Like getUser, but looks the user up by employee id through getEmp. The requested appkey
        // is not copied onto the fetched user.
        return Observable.just(empId).map(new Function<String, OrganizationNode>() {
            @Override
            public OrganizationNode apply(String s) throws Exception {
                OrganizationUser organizationUser = mUserDao.searchUserByEmpId(empId, appkey, deptId, headerBuilder);
                if (organizationUser == null) {
                    organizationUser = new OrganizationUser();
                }
                // When compareLength reports that the requested header covers more than the stored
                // record was fetched with, the timestamp is set to 0 before the Verify check.
                if (headerBuilder.compareLength(organizationUser) > 0) {
                    organizationUser.setTimestamp(0L);
                }
                return organizationUser;
            }
        }).compose(new Verify<OrganizationNode>(mPropertiesUtil.getInteger("expire_time", 6 * 3600 * 1000))).concatMap(new Function<Verify.Holder<OrganizationNode>, Observable<Result<OrganizationUser>>>() {
            @Override
            public Observable<Result<OrganizationUser>> apply(Verify.Holder<OrganizationNode> nodeHolder) throws Exception {
                if (version() != 1 && !nodeHolder.isEffect()) {
                    return orgClient.getEmp(headerBuilder.build(), empId, deptId, 0L).compose(new OrgExpiredRetry<Result<OrganizationUser>>(mOrgContext))
                            .onErrorResumeNext(new OnHttpError<Result<OrganizationUser>>(mOrgContext));
                } else {
                    return Observable.just(Result.empty());
                }
            }
        }).map((Function<Result<OrganizationUser>, OrganizationUser>) result -> {
            // A fetched user is stamped, given visibility flags and upserted, so the local re-read
            // below can find it.
            OrganizationUser user = result.getData();
            if (user != null) {
                user.setModifytimestamp(String.valueOf(System.currentTimeMillis()));
                user.setLastQueryHeader(headerBuilder.toString());
                hideBeforeUpdateOrInsertUser(user);
                mUserDao.updateOrInsertUser(user);
            }
            // If nothing is stored, a user with only empId, and deptId when given, is returned and
            // the miss is logged.
            OrganizationUser u = mUserDao.searchUserByEmpId(empId, appkey, deptId, headerBuilder);
            if (u == null) {
                u = new OrganizationUser();
                u.setEmpId(empId);
                if (!TextUtils.isEmpty(deptId)) {
                    u.setDeptId(deptId);
                }
                MLog.e("can not find user who empId: " + empId);
            }
            return u;
        });
    }

    @Override
    public Observable<List<OrganizationDepart>> searchDept(final String keyword, final long limit, final long offset) {
        // The page number is offset / limit + 1, so limit 10 with offset 30 asks for page 4; a
        // limit of 0 throws ArithmeticException when this method is called. The request runs on
        // the single scheduler.
        return orgClient.searchDept(keyword, offset / limit + 1, limit)
                .subscribeOn(Schedulers.single())
                .compose(new OrgExpiredRetry<Result<SearchPage<OrganizationDepart>>>(mOrgContext))
                .onErrorResumeNext(new OnHttpError<Result<SearchPage<OrganizationDepart>>>(mOrgContext))
                .map(new Function<Result<SearchPage<OrganizationDepart>>, List<OrganizationDepart>>() {
                    @Override
                    public List<OrganizationDepart> apply(final Result<SearchPage<OrganizationDepart>> pageResult) throws Exception {
                        // On success, the departments are stored with visibility applied and the
                        // server page is returned.
                        if (pageResult.isSuccess()) {
                            try {
                                TransactionManager.callInTransaction(mDepartmentDao.getDao().getConnectionSource(), () -> {
                                    List<OrganizationDepart> data = pageResult.getData().getList();
                                    if (data != null && data.size() > 0) {
                                        for (OrganizationDepart depart : data) {
                                            hideBeforeUpdateOrInsertDept(depart);
                                            mDepartmentDao.updateOrInsertDepartment(depart);
                                        }
                                    }
                                    return true;
                                });
                            } catch (Exception e) {
                                MLog.e(e);
                            }
                            return pageResult.getData().getList();
                        }
                        // A failed search falls back to a local keyword query with the same limit
                        // and offset.
                        return mDepartmentDao.queryListByKeyword(keyword, limit, offset);
                    }
                });
    }
}
