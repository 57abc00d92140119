/*
 * Downloads an update APK described by a JSON string and then tells the user it can be installed.
 * downloadApk fetches only on network type 3; on any other type it stores the JSON under the
 * "pdr"/"wait_apk_data" bundle key, and the connectivity receiver registered in the constructor
 * replays that stored JSON once Wi‑Fi is available. The download runs on its own thread and writes
 * under StorageUtils.FILE_ROOT, reusing a file that already has the expected size.
 * showInstallNotification then drops APKs not newer than the installed package, and either
 * broadcasts "apk_download_end" or posts a notification that starts DownloadService. pendingUrl,
 * shared with the worker thread, holds the JSON of the download in flight.
 */
package io.dcloud.apkupdate;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import io.dcloud.RInformation;
import io.dcloud.common.adapter.util.PlatformUtil;
import io.dcloud.common.util.BaseInfo;
import io.dcloud.common.util.NetworkTypeUtil;
import io.dcloud.common.util.NotificationUtil;
import io.dcloud.streamdownload.DownloadService;
import io.dcloud.streamdownload.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class ApkDownloadManager {
    private static ApkDownloadManager instance;

    private Context context;

    private BroadcastReceiver connectivityReceiver;

    private String pendingUrl;

    /**
     * Lazily creates one shared instance; the context passed on later calls is ignored, so the
     * first caller's context is the one that stays registered.
     */
    public static ApkDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new ApkDownloadManager(context);
        }
        return instance;
    }

    private ApkDownloadManager(Context context) {
        this.context = context;

        // Reads the shared pdr bundle rather than any intent extra, so any JSON saved earlier by
        // downloadApk is retried on the next Wi‑Fi connection event.
        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 只接收网络变化广播
                if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) ApkDownloadManager.this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (null != networkInfo && networkInfo.isAvailable() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) { // wifi可用下载上一次用户缓存的信息
                        String wait_apk_data = PlatformUtil.getBundleData("pdr", "wait_apk_data");
                        if (!TextUtils.isEmpty(wait_apk_data)) {
                            downloadApk(wait_apk_data);
                        }
                    }
                }
            }
        };
        this.pendingUrl = null;
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered for the lifetime of the instance; unregister is the only place it is removed.
        this.context.registerReceiver(connectivityReceiver, filter);
    }

    public void unregister() {
        if (connectivityReceiver != null) {
            try {
                // Unregistering a receiver that is not registered throws, which is why this call
                // is wrapped and the exception only printed.
                context.unregisterReceiver(connectivityReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // info:{"url":"apk下载地址", "message":"下载完成后的安装提示"
    // , "notify":"通知栏内容"，"title":"应用名称，默认是流应用"}
    public void downloadApk(final String info) {
        // 获取当前网络状态
        int network = NetworkTypeUtil.getNetworkType(context);
        // 网络类型不为3时不自动下载
        if (network != 3) {
            // 将info保存至bundle
            PlatformUtil.setBundleData("pdr", "wait_apk_data", info.toString());
            // Saving the JSON here is what lets the connectivity receiver resume the download
            // later.
            return;
        }
        // Compares the whole JSON string, so a second call with identical info while a download is
        // running returns at once; the same URL with a different message still starts a new
        // download.
        if (pendingUrl != null && pendingUrl.equals(info)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(info)) {
                    return;
                }
                String urlStr = "";
                HttpURLConnection urlConnection = null;
                InputStream inputStream = null;
                OutputStream outputStream = null;
                try {
                    // Set on the worker thread and cleared on every exit path that reaches a
                    // notification or the catch block.
                    pendingUrl = info;
                    JSONObject jObj = new JSONObject(info);
                    urlStr = jObj.optString("url");
                    String message = jObj.optString("message");
                    String notify = jObj.optString("notify");
                    String title = jObj.optString("title");
                    byte[] buffer = new byte[4096];
                    // The name depends only on the URL; for example a URL whose hashCode is -12345
                    // is stored as "/-12345.apk", so repeated requests for one URL land on the
                    // same file.
                    String filename = "/" + urlStr.hashCode() + ".apk";
                    URL url = new URL(urlStr);
                    urlConnection = (HttpURLConnection) url.openConnection();
                    long contentLength = urlConnection.getContentLength();
                    // getContentLength returns -1 when the server sends no length, so both unknown
                    // and empty responses are treated as failures and the JSON is kept for a
                    // retry.
                    if (contentLength < 1) {
                        // 下载失败，避免下载0kb文件 记录info至流上一次下载的信息
                        PlatformUtil.setBundleData("pdr", "wait_apk_data", info.toString());
                        return;
                    }
                    File file = new File(StorageUtils.FILE_ROOT + filename);
                    inputStream = urlConnection.getInputStream();
                    // 文件小于预期大小，删除
                    if (file.exists() && file.length() < contentLength) {
                        // A shorter file is taken as an interrupted download: with 1000 bytes on
                        // disk and a length of 2048 it is deleted and fetched again.
                        file.delete();
                    } else if (file.exists() && file.length() == contentLength) {
                        // 文件大小相等，提示下载成功
                        showInstallNotification(file.getPath(), message, notify, title);
                        // A file of exactly the expected length counts as complete, so the install
                        // prompt is shown without downloading again.
                        pendingUrl = null;
                        if (urlConnection != null) {
                            urlConnection.disconnect();
                        }
                        try {
                            if (inputStream != null)
                                inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    // If the file is longer than the expected length neither branch above runs;
                    // createNewFile then returns false and the FileOutputStream truncates the
                    // existing file before rewriting it.
                    file.createNewFile();
                    outputStream = new FileOutputStream(file);
                    int read = 0;
                    while ((read = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, read);
                    }
                    outputStream.flush();
                    // Called only after the whole stream is written and flushed, so the path
                    // handed on refers to a complete file.
                    showInstallNotification(file.getPath(), message, notify, title);
                    pendingUrl = null;
                } catch (Exception e) {
                    e.printStackTrace();
                    // 下载失败，记录info至流上一次下载的信息
                    PlatformUtil.setBundleData("pdr", "wait_apk_data", info.toString());
                    // Clearing pendingUrl here lets a later call, such as the Wi‑Fi replay, try
                    // the same JSON again.
                    pendingUrl = null;
                } finally {
                    try {
                        if (outputStream != null)
                            outputStream.close();
                        if (urlConnection != null)
                            urlConnection.disconnect();
                        if (inputStream != null)
                            inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    private void showInstallNotification(String apkPath, String message, String notify, String title) {
        // Returns early when the installed package has an equal or higher versionCode, so no
        // prompt is shown for a file that would not upgrade.
        if (isInstalledVersionNewer(context, apkPath)) { // 已安装版本不低于本地已经下载的
            return;
        }
        // While the stream app runs, the prompt is delegated to whoever listens for
        // "apk_download_end", and an empty message suppresses it entirely.
        if (BaseInfo.isStreamAppRuning) { // 流正在运行，发送广播弹窗
            if (TextUtils.isEmpty(message)) {
                return;
            }
            Intent intent = new Intent("apk_download_end");
            intent.putExtra("apkPath", apkPath);
            intent.putExtra("msg", message);
            context.sendBroadcast(intent);
        } else {
            // 推送通知栏
            // 将info保存至bundle
            JSONObject jobj = new JSONObject();
            try {
                jobj.put("apkPath", apkPath);
                jobj.put("msg", message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Stores the path and message alongside the intent extras, so the same install data is
            // also reachable through the pdr bundle.
            PlatformUtil.setBundleData("pdr", "install_apk", jobj.toString());
            Intent downloadIntent = new Intent(context, DownloadService.class);
            downloadIntent.setAction("install_apk");
            downloadIntent.putExtra("apkPath", apkPath);
            downloadIntent.putExtra("msg", message);
            // Using the path hash as request code keeps one PendingIntent per file, and
            // FLAG_UPDATE_CURRENT replaces its extras when the same file is prompted again.
            PendingIntent downloadPendingIntent = PendingIntent.getService(context, apkPath.hashCode(), downloadIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), RInformation.DRAWABLE_ICON);
            String packageName = "";
            title = TextUtils.isEmpty(title) ? "流应用" : title;
            // An empty notification text falls back to the install message, and an empty title to
            // the default app name.
            notify = TextUtils.isEmpty(notify) ? message : notify;
            // The notification id is the same path hash, so a repeated prompt for one file
            // replaces the earlier notification instead of adding another.
            NotificationUtil.createCustomNotification(context, packageName, bitmap, title, notify, apkPath.hashCode(), downloadPendingIntent);
        }
    }

    private boolean isInstalledVersionNewer(Context context, String apkFilePath) {
        File file = new File(apkFilePath);
        if (!file.exists()) {
            return false;
        }
        if (context == null) {
            return false;
        }
        try {
            final PackageManager pm = context.getPackageManager();
            boolean newer = false;
            // Reads the package name and versionCode from the APK file itself; null means the file
            // could not be parsed, and then the prompt is still shown.
            PackageInfo pi = pm.getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // getPackageInfo throws NameNotFoundException when the package is not installed;
                // the catch below then returns false, so the prompt is shown.
                PackageInfo plainPi = pm.getPackageInfo(pi.packageName, 0);
                // Equal versions count as newer here: with installed versionCode 5 and archive
                // versionCode 5 this is true and no prompt appears.
                if (plainPi != null && plainPi.versionCode >= pi.versionCode) {
                    newer = true;
                }
            }
            return newer;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
