/*
 * Uploads local files to a server as multipart requests through the gotev upload service and
 * reports results per file back to the web page. execute handles three actions. "upload" either
 * sends the given paths at once or, once storage permission is granted, opens a picker whose
 * chosen paths come back through onActivityResult into the same uploadMultipart routine. "cancel"
 * stops uploads by path, and "query" lists every upload it knows of. Three maps link page paths to
 * service upload ids, the latest UploadInfo and a status string. One shared delegate fills these
 * maps and sends errors and completions through the kept upload callback.
 */
package com.branoro.web.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.text.TextUtils;

import com.drarezo.log.MLog;
import com.drarezo.util.FileUtil;
import com.drarezo.util.ToastUtils;
import com.branoro.filepicker.activity.FilePickerAcitivty;
import com.branoro.web.WebAidlManger;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadService;
import net.gotev.uploadservice.UploadStatusDelegate;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传文件 插件
 */
public class MCFileTransferPlugin extends CordovaPlugin {

    /**
     * Set only when an upload call's JSON has this key, so a call without it reuses the previous
     * call's value.
     */
    private boolean isChoiceLocalFile = false;
    /**
     * Callback of the most recent upload call; each new upload call replaces it, so results from
     * earlier uploads still running are sent to the newest callback.
     */
    private CallbackContext uploadCallback;
    /**
     * Like isChoiceLocalFile, this keeps the previous call's URL when the key is absent.
     */
    private String upLoadUrl;
    /**
     * Keys are the page's path strings and values are the multipart parameter name, which is
     * always "file" here; because it is a map, a path listed twice in one call is uploaded once.
     */
    private Map<String, String> upLoadMap = new HashMap<>();

    /**
     * Keys are the original path strings, before any prefix or query is stripped; entries build up
     * across calls and are removed only when a path is cancelled.
     */
    private Map<String, String> pathUploadIdMap = new HashMap<>();//path uploadId 对应
    /**
     * Holds only ids the service has reported through the delegate; query uses its absence to
     * detect uploads that have no progress yet.
     */
    private Map<String, UploadInfo> uploadIdUploadInfoMap = new HashMap<>();//uploadId UploadInfo 对应
    /**
     * Each value is one of the STATUS_ constants below.
     */
    private Map<String, String> uploadIdStatusMap = new HashMap<>();//uploadId 上传状态

    private static final String STATUS_FINISH = "finish";
    private static final String STATUS_WAITING = "waiting";
    private static final String STATUS_UPLOADING = "uploading";
    private static final String STATUS_CANCELED = "canceled";
    private static final String STATUS_ERROR = "error";

    /**
     * {
     *     "isChoiceLocalFile":false,              //是否选择本地文件
     *     "url":"http://127.0.0.1:8080/upload",  //服务器地址
     *     "files": ["/storage/emulated/0/DCIM/Camera/IMG_1.jpg", "/storage/emulated/0/DCIM/Camera/IMG_2.jpg"]    //文件路径
     * }
     */
    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
        if ("upload".equals(action)) {
            try {
                uploadCallback = callbackContext;
                // Cleared so paths from an earlier call are not sent again; the picker flow later
                // adds its picked paths to this same map.
                upLoadMap.clear();
                // args[0] must be a JSON object, otherwise the JSONException is caught below and
                // returned through error.
                JSONObject jsonObject = args.getJSONObject(0);
                if (jsonObject.has("isChoiceLocalFile")) {
                    isChoiceLocalFile = jsonObject.getBoolean("isChoiceLocalFile");
                }
                if (jsonObject.has("url")) {
                    upLoadUrl = jsonObject.optString("url");
                }
                if (jsonObject.has("files")) {
                    JSONArray arr = jsonObject.optJSONArray("files");
                    for (int i = 0; i < arr.length(); i++) {
                        upLoadMap.put(arr.optString(i), "file");
                    }
                }
                // In picker mode, any paths given in "files" stay in upLoadMap and are uploaded
                // together with the picked ones.
                if (!isChoiceLocalFile) {
                    uploadMultipart(cordova.getActivity(), upLoadUrl, upLoadMap, getUploadStatusDelegate());
                } else {
                    requestPermissions(new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE},
                            new RequestPermissionsCallback() {
                                @Override
                                public void onResult(Boolean aBoolean) {
                                    if (aBoolean) {
                                        // Registering this plugin before starting the activity is
                                        // what routes request code 1 back to onActivityResult.
                                        cordova.setActivityResultCallback(MCFileTransferPlugin.this);
                                        Intent intent = new Intent(cordova.getActivity(), FilePickerAcitivty.class);
                                        cordova.startActivityForResult(MCFileTransferPlugin.this, intent, 1);
                                    } else {
                                        ToastUtils.showShort(cordova.getActivity(), "Access to media permission denied");
                                    }
                                }
                            });
                }
                // Returns true right away; per-file results arrive later through the kept
                // uploadCallback.
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                callbackContext.error(e.getMessage());
                return true;
            }
        } else if ("cancel".equals(action)) {
            try {
                // With no arguments, every upload in the service is stopped and the maps are left
                // unchanged.
                if (args.length() == 0) {//取消所有的上传
                    UploadService.stopAllUploads();
                } else {
                    JSONObject jsonObject = args.getJSONObject(0);
                    JSONArray arr = jsonObject.optJSONArray("files");
                    for (int i = 0; i < arr.length(); i++) {
                        String uploadId = pathUploadIdMap.get(arr.optString(i));
                        if (!TextUtils.isEmpty(uploadId)) {
                            UploadService.stopUpload(uploadId);
                            // After removal, getFilePathByUploadId returns null for this id, so a
                            // later query shows no file for it.
                            pathUploadIdMap.remove(arr.optString(i));
                        }
                    }
                    callbackContext.success();
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                callbackContext.error(e.getMessage());
                return true;
            }
        } else if ("query".equals(action)) {
            try {
                JSONArray successjArr = new JSONArray();
                // First pass covers ids the delegate has reported on, with progress as a string
                // such as "45%".
                for (String paramUploadId : uploadIdUploadInfoMap.keySet()) {
                    JSONObject successjObj = new JSONObject();
                    UploadInfo info = uploadIdUploadInfoMap.get(paramUploadId);
                    successjObj.put("process", info.getProgressPercent() + "%");
                    successjObj.put("file", getFilePathByUploadId(info.getUploadId()));
                    successjObj.put("state", uploadIdStatusMap.get(info.getUploadId()));
                    successjArr.put(successjObj);
                }
                // Second pass adds ids that have a status but no UploadInfo, such as waiting
                // uploads and missing-file errors; these entries have no process field.
                for (String uploadId : uploadIdStatusMap.keySet()) {
                    if (!uploadIdUploadInfoMap.keySet().contains(uploadId)) {
                        JSONObject noStartJObj = new JSONObject();
                        noStartJObj.put("file", getFilePathByUploadId(uploadId));
                        noStartJObj.put("state", uploadIdStatusMap.get(uploadId));
                        successjArr.put(noStartJObj);
                    }
                }
                callbackContext.success(successjArr);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                callbackContext.error(e.getMessage());
                return true;
            }
        } else {
            return false;
        }
    }

    private UploadStatusDelegate uploadStatusDelegate;

    /**
     * Created lazily and shared by all requests, so every callback writes the same maps and
     * reports to whichever uploadCallback is current.
     */
    private UploadStatusDelegate getUploadStatusDelegate() {
        if (uploadStatusDelegate == null) {
            uploadStatusDelegate = new UploadStatusDelegate() {
                @Override
                public void onProgress(Context context, UploadInfo uploadInfo) {
                    // Progress only updates state and sends nothing to the page, so the page must
                    // poll with query to see it.
                    uploadIdUploadInfoMap.put(uploadInfo.getUploadId(), uploadInfo);
                    uploadIdStatusMap.put(uploadInfo.getUploadId(), STATUS_UPLOADING);
                }

                @Override
                public void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception exception) {
                    MLog.e("MCFileTransfer onError:" + uploadInfo.getUploadId() + "," + uploadInfo.getUploadRateString() + "," + uploadInfo.getProgressPercent() + "%");
                    if (serverResponse != null) {
                        MLog.e("MCFileTransfer onError response:" + serverResponse.getBodyAsString());
                    }
                    if (exception != null) {
                        MLog.e("MCFileTransfer onError Exception:" + exception.getMessage());
                    }
                    uploadIdUploadInfoMap.put(uploadInfo.getUploadId(), uploadInfo);
                    uploadIdStatusMap.put(uploadInfo.getUploadId(), STATUS_ERROR);
                    if (uploadCallback != null) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("file", getFilePathByUploadId(uploadInfo.getUploadId()));
                            if (serverResponse != null) {
                                jsonObject.put("error", serverResponse.getBodyAsString());
                            }
                            // When both a response and an exception are present, the exception
                            // message overwrites the response body under "error".
                            if (exception != null) {
                                jsonObject.put("error", exception.getMessage());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        PluginResult pluginResult = new PluginResult(PluginResult.Status.ERROR, jsonObject);
                        // Keeping the callback lets the other files in the batch still report
                        // through it after this error.
                        pluginResult.setKeepCallback(true);
                        uploadCallback.sendPluginResult(pluginResult);
                    }

                }

                @Override
                public void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {

                    MLog.i("MCFileTransfer onCompleted:" + uploadInfo.getUploadId() + "," + uploadInfo.getUploadRateString() + "," + uploadInfo.getElapsedTimeString());
                    MLog.i("MCFileTransfer onCompleted response:" + serverResponse.getBodyAsString());

                    uploadIdUploadInfoMap.put(uploadInfo.getUploadId(), uploadInfo);
                    uploadIdStatusMap.put(uploadInfo.getUploadId(), STATUS_FINISH);
                    if (uploadCallback != null) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("file", getFilePathByUploadId(uploadInfo.getUploadId()));
                            // The server body is passed on as a raw string under "callback", not
                            // parsed.
                            jsonObject.put("callback", serverResponse.getBodyAsString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, jsonObject);
                        pluginResult.setKeepCallback(true);
                        uploadCallback.sendPluginResult(pluginResult);
                    }
                }

                @Override
                public void onCancelled(Context context, UploadInfo uploadInfo) {
                    MLog.i("MCFileTransfer onCancelled" + uploadInfo.getUploadId() + "," + uploadInfo.getUploadRateString() + "," + uploadInfo.getElapsedTimeString());
                    // A cancellation is only recorded here; the page learns of it through query.
                    uploadIdUploadInfoMap.put(uploadInfo.getUploadId(), uploadInfo);
                    uploadIdStatusMap.put(uploadInfo.getUploadId(), STATUS_CANCELED);
                }
            };
        }
        return uploadStatusDelegate;
    }

    /**
     * Starts one request per path; any failure for a path is reported with that path and the loop
     * goes on, so one bad entry does not stop the rest.
     */
    public void uploadMultipart(final Context context, String url, Map<String, String> paths,
                                final UploadStatusDelegate delegate) throws MalformedURLException {
        for (String path : paths.keySet()) {
            try {
                String paramName = paths.get(path);
                final MultipartUploadRequest request = new MultipartUploadRequest(context, url);
                String filePath = path.replaceFirst("file://", "");
                if (filePath.startsWith("content:")) {
                    filePath = getAbsoluteImagePath(context, Uri.parse(filePath));
                }
                if (filePath.contains("?")) {
                    filePath = filePath.substring(0, filePath.lastIndexOf("?"));
                }
                // A file in the app's own data directory is rejected, and the catch below reports
                // it with the path as the message.
                if (FileUtil.isPrivate(context, filePath)) {//应用自己数据目录里的文件不交给页面
                    throw new FileNotFoundException(filePath);
                }
                // Only absolute paths are checked for existence. A missing file gets an id made
                // from the negated hash of the original string, so hashCode 1000 gives "-1000".
                // This lets query and getFilePathByUploadId still show it with the error state.
                if (!new File(filePath).exists() && filePath.startsWith("/")) {
                    String uploadId = path.hashCode() * -1 + "";
                    pathUploadIdMap.put(path, uploadId);
                    uploadIdStatusMap.put(uploadId, STATUS_ERROR);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("file", path);
                        jsonObject.put("error", "文件不存在!");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    PluginResult pluginResult = new PluginResult(PluginResult.Status.ERROR, jsonObject);
                    pluginResult.setKeepCallback(true);
                    uploadCallback.sendPluginResult(pluginResult);
                    continue;
                }
                // The service assigns the id. The request sends the host app's access token as a
                // header and allows up to two retries.
                String uploadId = request.addFileToUpload(filePath, paramName)
                        .addHeader("accessToken", WebAidlManger.getInterface().getIApplication().getAccessToken())
                        .setMaxRetries(2)
                        .setDelegate(delegate)
                        .startUpload();
                // Sets waiting only if no status exists yet, so a status the delegate has already
                // recorded for this id is not overwritten.
                if (!uploadIdStatusMap.containsKey(uploadId)) {
                    uploadIdStatusMap.put(uploadId, STATUS_WAITING);
                }
                pathUploadIdMap.put(path, uploadId);
            } catch (Exception exception) {
                if (uploadCallback != null) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("file", path);
                        jsonObject.put("error", exception.getMessage());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    PluginResult pluginResult = new PluginResult(PluginResult.Status.ERROR, jsonObject);
                    pluginResult.setKeepCallback(true);
                    uploadCallback.sendPluginResult(pluginResult);
                }
            }
        }
    }

    /**
     * Reverse lookup by scanning all paths; returns null when no path maps to the id, for example
     * after a cancel removed it.
     */
    public String getFilePathByUploadId(String uploadId) {
        for (String path : pathUploadIdMap.keySet()) {
            if (TextUtils.equals(pathUploadIdMap.get(path), uploadId)) {
                return path;
            }
        }
        return null;
    }

    /**
     * Reads the DATA column of the first row returned for the URI; if anything throws, such as an
     * empty cursor or a missing column, it falls back to the URI's path part. loadInBackground
     * runs on the calling thread.
     */
    public String getAbsoluteImagePath(Context context, Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(context, uri, projection, null, null, null);
        Cursor cursor = loader.loadInBackground();
        try {
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return uri.getPath();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1 matches the picker launch in execute.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                // The picker returns chosen paths under the "data" extra; they are added to any
                // paths already in upLoadMap from the call.
                List<String> list = intent.getStringArrayListExtra("data");
                for (String path : list) {
                    upLoadMap.put(path, "file");
                }
                try {
                    uploadMultipart(cordova.getActivity(), upLoadUrl, upLoadMap, getUploadStatusDelegate());
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * RxPermissions is created and subscribed on the UI thread and emits true only if every
     * requested permission is granted; on a stream error the problem is only logged and the
     * callback is not called.
     */
    private void requestPermissions(final String[] permissions, final RequestPermissionsCallback callback) {
        cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new RxPermissions(cordova.getActivity())
                        .request(permissions)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (callback != null) {
                                    callback.onResult(aBoolean);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                MLog.e(throwable);
                            }
                        });
            }
        });
    }

    /**
     * Passes the combined grant result from requestPermissions back to the caller.
     */
    interface RequestPermissionsCallback {
        void onResult(Boolean aBoolean);
    }
}
