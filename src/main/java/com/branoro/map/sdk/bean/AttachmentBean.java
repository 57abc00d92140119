/*
 * Queues attachment downloads through the system DownloadManager, remembers the ids it queued, and
 * later reports how one of them ended and opens the finished file. getInstance creates a single
 * instance bound to the application context, and its init fetches the DownloadManager and then
 * creates the id set. Both downloadFile overloads reduce the name to a bare base name, show a
 * toast, target the public Downloads folder, attach a cookie header when one exists and record the
 * returned id. isValidDownloadId lets a caller keep only ids queued here before passing them to
 * queryDownloadStatus, which toasts the outcome and either opens the file or drops the failed id.
 */
package com.branoro.map.sdk.bean;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.drarezo.log.MLog;
import com.drarezo.mam.R;
import com.drarezo.util.FileProvider7;
import com.branoro.map.sdk.MapSDK;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class AttachmentBean extends BaseBean {
    private Context context;
    DownloadManager downloadManager;
    /**
     * Holds the ids returned by enqueue; an id is removed only when queryDownloadStatus sees it
     * fail, so successful ids stay in the set.
     */
    Set<Long> downloadIdSet;
    /**
     * Created lazily without locking and kept for the life of the process.
     */
    private static AttachmentBean instance;

    private AttachmentBean(Context context){
        this.context = context;
    }

    public static AttachmentBean getInstance(Context context) {
        if (instance == null) {
            // The application context is stored, so the instance lives independently of whichever
            // component first called in.
            instance = new AttachmentBean(context.getApplicationContext());
            // init must run before any download call, because it creates both downloadManager and
            // downloadIdSet.
            instance.init();
        }

        return instance;
    }

    private void init() {
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        afterInject();
    }

    @Override
    protected void afterInject() {
        super.afterInject();
        // Created here rather than in a field initializer, so the set only exists once init has
        // reached afterInject.
        downloadIdSet = new HashSet<>();
    }

    @SuppressWarnings("deprecation")
    /**
     * 下载附件
     *
     * @param url                 下载的URL
     * @param cookie             COOKIE
     * @param contentDisposition 内容描述
     */
    public void downloadFile(String url, String cookie, String contentDisposition) {
        // An empty URL is ignored silently, with no toast and no queued request.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The visible name comes from the Content-Disposition header, not from the URL.
        final String fileName = getRemoteFileName(contentDisposition);
        showToast(String.format(context.getString(R.string.attachment_download_begin), fileName));
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setTitle(fileName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        }
        request.setVisibleInDownloadsUi(true);
        // The name passed here is always a base name from toBaseName, so the file stays directly
        // inside the Downloads folder.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        if (!TextUtils.isEmpty(cookie)) {
            request.addRequestHeader("Cookie", cookie);
        }
        long downloadId = downloadManager.enqueue(request);
        // Recording the id is what makes isValidDownloadId accept it later.
        downloadIdSet.add(downloadId);
    }

    public void downloadFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        String fileName = toBaseName(uri.getLastPathSegment());
        showToast(String.format(context.getString(R.string.attachment_download_begin), fileName));
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setTitle(fileName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        }
        request.setVisibleInDownloadsUi(true);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        // The cookie is taken from the WebView cookie store, looked up by the URL's host.
        String cookie = CookieManager.getInstance().getCookie(uri.getHost());
        if (!TextUtils.isEmpty(cookie)) {
            request.addRequestHeader("Cookie", cookie);
        }
        long downloadId = downloadManager.enqueue(request);
        downloadIdSet.add(downloadId);
    }


    public void showToast(final String msg) {
        // The empty Observable completes at once, and subscribing on the main thread runs the
        // doOnTerminate action there, so the toast can be requested from any thread.
        Observable.empty().subscribeOn(AndroidSchedulers.mainThread()).doOnTerminate(new Action() {
            @Override
            public void run() throws Exception {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        }).subscribe();
    }

       /* 判断是否为对应的下载id */
    public boolean isValidDownloadId(long id) {
        // An id counts only if this instance queued it and it is positive.
        return downloadIdSet.contains(id) && id > 0;
    }

    @SuppressWarnings("deprecation")
    /**
     * 根据下载ID查询下载状态
     * @param downloadId
     */
    public void queryDownloadStatus(long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query();
        // Filtering by one id yields at most one row; if there is none, moveToFirst fails and
        // nothing happens.
        query.setFilterById(downloadId);
        Cursor cursor = null;
        try {
            cursor = downloadManager.query(query);
            if (cursor.moveToFirst()) {
                final int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                String localfile = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                switch (status) {
                    case DownloadManager.STATUS_SUCCESSFUL:
                        final File file = new File(localfile);
                        // A successful download whose file is gone produces neither a toast nor an
                        // attempt to open it.
                        if (file.exists()) {
                            showToast(String.format(context.getString(R.string.attachment_download_successfully), file.getName(), file.getPath()));
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            String extName = getExtensionName(localfile);
                            // The MIME type is derived from the extension, e.g. a.pdf gives pdf
                            // and then its registered type.
                            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extName);
                            Uri fileUri = FileProvider7.getUriForFile(context, new File(localfile));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            }
                            intent.setDataAndType(fileUri, mimeType);
                            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started
                            // from a non-Activity context.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                MapSDK.getContext().startActivity(intent);
                            } catch (Exception e) {
                                // Reached when no installed app can handle the intent.
                                showToast(context.getResources().getString(R.string.open_file_fail));
                            }
                        }
                        break;
                    case DownloadManager.STATUS_FAILED:
                        try {
                            String fileName = new File(localfile).getName();
                            showToast(String.format(context.getString(R.string.attachment_download_failed), fileName));
                            // A failed download is removed from DownloadManager and from the set,
                            // so isValidDownloadId rejects its id afterwards.
                            downloadManager.remove(downloadId);
                            downloadIdSet.remove(downloadId);
                        } catch (Exception ex) {
                            MLog.e(ex.getLocalizedMessage());
                        }

                        break;
                }

            }
        } catch (Exception ex) {
            // Any query error, including a null cursor, is only logged.
            MLog.e(ex);
        } finally {
            if (cursor != null) {
                // The cursor is closed on every path, including when the query throws.
                cursor.close();
            }
        }
    }
    /**
     * 获取文件的扩展名
     * @param filePath
     */
    private String getExtensionName(String filePath) {
        // Examples: a/b.tar.gz gives gz; file. gives an empty string because the dot is the last
        // character; null or empty also gives an empty string.
        if ((filePath != null) && (filePath.length() > 0)) {
            int i = filePath .lastIndexOf('.');
            if ((i >-1) && (i < (filePath.length() - 1))) {
                return filePath.substring(i+1);
            }
        }
        return "";
    }

    /**
     * 从contentDisposition中获取到真实的文件名
     *
     * @param contentDisposition 内容描述
     * @return 获取文件的真实名称
     */
    private String getRemoteFileName(String contentDisposition) {
        // Without a header, every download is named UnKnownFile.
        if (TextUtils.isEmpty(contentDisposition)) {
            return "UnKnownFile";
        }

        /*
         * contentDisposition 形如 attachment;filename="FileName.xls"
         * 以 =?UTF8?B? 开头的文件名未做解码
         */
        if (contentDisposition.startsWith("attachment;")) {
            String fileName;
            String search = "=\"";
            // Quoted case: for attachment;filename="Report.xls", the text from two past =" up to
            // the last character drops the closing quote, giving Report.xls.
            int start = contentDisposition.indexOf(search);
            if (start < 0) {
                start = contentDisposition.indexOf("filename=");
                // Unquoted case: for attachment;filename=a.txt, skipping the nine characters of
                // filename= gives a.txt after trimming.
                fileName = start < 0 ? "" : contentDisposition.substring(start + 9).trim();
            } else {
                fileName = contentDisposition.substring(start + 2, contentDisposition.length() - 1);
            }
            if (TextUtils.isEmpty(fileName)) {
                fileName = "UnKnownFile";
            }
            try {
                if (fileName.startsWith("=?UTF8?B?") && fileName.endsWith("?=")) {
                    fileName.substring(fileName.indexOf("=?UTF8?B?") + 9, fileName.lastIndexOf("?="));
                }
            } catch (Exception ex) {
                MLog.e(ex);
            }
            return toBaseName(fileName);
        } else {
            return "UnKnownFile";
        }
    }

    /**
     * 去掉文件名中的目录部分，只保留最后一段
     *
     * @param name 文件名
     * @return 不含目录的文件名
     */
    private static String toBaseName(String name) {
        if (name == null) {
            return null;
        }
        // Both separators are checked, e.g. ../x\y.pdf gives y.pdf; with no separator the index is
        // -1 and the whole name is kept.
        int index = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        String baseName = name.substring(index + 1);
        // Empty, . and .. become UnKnownFile, so the download destination never names a directory.
        if (TextUtils.isEmpty(baseName) || ".".equals(baseName) || "..".equals(baseName)) {
            return "UnKnownFile";
        }
        return baseName;
    }
}
