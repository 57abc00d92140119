package com.branoro.map.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.drarezo.filedownloader.MideaFileDownloader;
import com.drarezo.filedownloader.http.Md5Interceptor;
import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.result.Result;
import com.drarezo.mam.interceptor.MamLanguageInterceptor;
import com.drarezo.util.AlgorithmUtils;
import com.branoro.map.sdk.database.dao.UserDao;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.map.sdk.model.MapUserInfo;
import com.branoro.map.sdk.rest.MapRestClient;
import com.branoro.map.sdk.rest.SysRestClient;
import com.branoro.map.sdk.rest.interceptor.MapRestInterceptor;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Entry of the app catalogue SDK: the application context, app key, base address and the signed-in
 * user's credentials (kept in the SDK's preferences), the REST clients and the app update download.
 */
public class MapSDK {
    /**
     * The credentials live in "map_sdk". PreferencesUtil uses its own file, so clearAuth leaves
     * the values stored there alone.
     */
    private static final String PREFS = "map_sdk";
    private static Context context;
    private static String baseAppKey;
    private static boolean debug;
    private static String baseUrl;
    private static String default_mam_url;
    private static boolean auto_update_all;
    public static boolean withCardInfo;
    /**
     * The password is kept only in memory and is never written to preferences; clearAuth nulls it.
     */
    private static String password;
    private static MapUserInfo currentUser;
    /**
     * Only one update task is tracked, and each getUpdateAppTask replaces the reference.
     */
    private static BaseDownloadTask updateTask;

    public static void attach(Context context, String baseAppKey, boolean isDebug) {
        // This keeps the application context, so the static field never holds on to an Activity.
        MapSDK.context = context.getApplicationContext();
        MapSDK.baseAppKey = baseAppKey;
        MapSDK.debug = isDebug;
    }

    /** The base address of the catalogue; an empty one falls back to the default address. */
    public static void init(String baseWs) {
        // setDefault_mam_url has to run before this, or an empty baseWs leaves baseUrl null.
        baseUrl = TextUtils.isEmpty(baseWs) ? default_mam_url : baseWs;
    }

    public static Context getContext() {
        return context;
    }

    public static String getBaseAppKey() {
        return baseAppKey;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setDefault_mam_url(String url) {
        default_mam_url = url;
    }

    public static void setAuto_update_all(boolean autoUpdateAll) {
        auto_update_all = autoUpdateAll;
    }

    public static boolean isAuto_update_all() {
        return auto_update_all;
    }

    public static Locale getLocale() {
        // Before attach, this falls back to the default locale of the JVM.
        return context != null ? context.getResources().getConfiguration().locale : Locale.getDefault();
    }

    private static SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Before attach, reads give null and writes through put are dropped.
     */
    private static String get(String key) {
        return context == null ? null : prefs().getString(key, null);
    }

    private static void put(String key, String value) {
        if (context != null) prefs().edit().putString(key, value).apply();
    }

    public static void setAccessToken(String accessToken) {
        if (context == null) return;
        // A null token stores update time 0, so the token reads as never set.
        prefs().edit().putString("accessToken", accessToken)
                .putLong("accessTokenUpdateTime", accessToken == null ? 0 : System.currentTimeMillis()).apply();
    }

    public static String getAccessToken() {
        return get("accessToken");
    }

    public static String getSsoToken() {
        // This is the same stored value as the access token.
        return getAccessToken();
    }

    public static long getAccessTokenUpdateTime() {
        return context == null ? 0 : prefs().getLong("accessTokenUpdateTime", 0);
    }

    public static void setUid(String uid) {
        put("uid", uid);
    }

    public static String getUid() {
        return get("uid");
    }

    public static void setPassword(String password) {
        MapSDK.password = password;
    }

    public static void setSecretKey(String secretKey) {
        put("secretKey", secretKey);
    }

    public static String getSecretKey() {
        return get("secretKey");
    }

    public static void setRolesTag(String rolesTag) {
        put("rolesTag", rolesTag);
    }

    public static void setLastUpdateTime(long time) {
        if (context != null) prefs().edit().putLong("lastUpdateTime", time).apply();
    }

    public static void setCurrentUser(MapUserInfo userInfo) {
        currentUser = userInfo;
    }

    /** The signed-in user, or else the last one stored; null when there is none. */
    public static MapUserInfo getCurrentUser() {
        // The user is loaded from the database once and then cached. After a load exception
        // nothing is cached, so the next call tries again.
        if (currentUser == null && context != null) {
            try {
                currentUser = UserDao.getInstance(context).getLastLoginUser();
            } catch (Exception e) {
                return null;
            }
        }
        return currentUser;
    }

    public static boolean isLogin() {
        // Both a stored token and a user are needed.
        return !TextUtils.isEmpty(getAccessToken()) && getCurrentUser() != null;
    }

    public static void clearAuth() {
        password = null;
        currentUser = null;
        // This clears every key in "map_sdk", not only the token: uid, secretKey, rolesTag and
        // lastUpdateTime go too.
        if (context != null) prefs().edit().clear().apply();
    }

    /** MD5 of the app key, each non-empty key and value in the map's order, and the app key again. */
    public static String sign(Map<String, String> params) {
        // Example: app key k with params a=1 and b="" gives the MD5 of "ka1k". The same params
        // iterated in another order give another sign.
        StringBuilder builder = new StringBuilder(String.valueOf(baseAppKey));
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue())) continue;
            builder.append(entry.getKey()).append(entry.getValue());
        }
        builder.append(baseAppKey);
        return AlgorithmUtils.MD5.toMD5(builder.toString());
    }

    public static OkHttpClient.Builder getMamHttpBuilder(Context context) {
        // Connect and read time out after 30 s. Network interceptors run for each network request,
        // redirects included, but not for cache hits.
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addNetworkInterceptor(new MapRestInterceptor())
                .addNetworkInterceptor(new MamLanguageInterceptor());
    }

    public static MapRestClient provideMapRestClient() {
        return provideMapRestClient(context);
    }

    public static MapRestClient provideMapRestClient(Context context) {
        // A new client is built on each call and baseUrl is read now, so init must run before
        // this.
        return new HttpClientFactory.Builder().okHttpClientBuilder(getMamHttpBuilder(context))
                .url(baseUrl).build(MapRestClient.class);
    }

    public static SysRestClient provideSysRestClient(Context context) {
        return new HttpClientFactory.Builder().okHttpClientBuilder(getMamHttpBuilder(context))
                .url(baseUrl).build(SysRestClient.class);
    }

    public static Observable<Result> addFeedback(String feedback, List<String> images) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // With null images, only the text part is sent.
        if (images != null) {
            for (String image : images) {
                File file = new File(image);
                // Each path becomes a "files" part named after its file.
                parts.add(MultipartBody.Part.createFormData("files", file.getName(),
                        RequestBody.create(MediaType.parse("image/*"), file)));
            }
        }
        RequestBody content = RequestBody.create(MediaType.parse("text/plain"), feedback);
        return provideMapRestClient(context).addFeedback(content, parts.toArray(new MultipartBody.Part[0]));
    }

    /**
     * The download of a new app version into path/appName; its progress is posted as
     * RefreshAppUpdateProgressEvent (-1 when the size is unknown), at the end with the file and the
     * server's Content-MD5 of it.
     */
    public static BaseDownloadTask getUpdateAppTask(final String url, String path, String appName) {
        final String target = new File(path, appName).getPath();
        updateTask = MideaFileDownloader.getInstance().newTask(url, target, new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // The 100L keeps the product in long, because 30,000,000 bytes × 100 would
                // overflow an int. Example: 5,000,000 of 20,000,000 bytes gives 25.
                int progress = totalBytes > 0 ? (int) (soFarBytes * 100L / totalBytes) : -1;
                EventBus.getDefault().post(new MdEvent.RefreshAppUpdateProgressEvent(progress));
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // The reference is cleared before posting, so hasDownloadTask stops counting this
                // task.
                updateTask = null;
                EventBus.getDefault().post(new MdEvent.RefreshAppUpdateProgressEvent(100, target, Md5Interceptor.get(url)));
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // The reference is cleared on failure as well, so hasDownloadTask stops counting
                // this task.
                updateTask = null;
                EventBus.getDefault().post(new MdEvent.RefreshAppUpdateProgressEvent(e));
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }
        });
        return updateTask;
    }

    public static boolean hasDownloadTask() {
        // Paused tasks count too, so a paused update still reports a download.
        return MideaFileDownloader.getInstance().hasRunningQueueTask()
                || MideaFileDownloader.getInstance().hasPauseTask()
                || (updateTask != null && updateTask.isRunning());
    }

    public static void pauseDownloadTask() {
        MideaFileDownloader.getInstance().pauseQueue();
        if (updateTask != null && updateTask.isRunning()) {
            updateTask.pause();
            // The task is registered as paused so that resumeDownloadTask restarts it along with
            // the queue.
            MideaFileDownloader.getInstance().addPauseTask(updateTask);
        }
    }

    public static void resumeDownloadTask() {
        MideaFileDownloader.getInstance().resumePauseTasks();
    }

    public static void clearDownloadTask() {
        MideaFileDownloader.getInstance().shutdownQueue();
        if (updateTask != null) {
            updateTask.pause();
            updateTask = null;
        }
    }
}
