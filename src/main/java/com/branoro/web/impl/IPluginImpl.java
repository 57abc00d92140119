/*
 * Serves the IPlugin binder interface by forwarding each call to app-wide singletons and
 * libraries. PluginBean holds the open identifier, extras, scan extras and shake detection, while
 * PluginUtil holds pending extras that initScan moves into PluginBean. Other calls build a Matisse
 * image-picker intent, post tab-unread events on EventBus, download and open files with
 * FileDownloader, and drive speech through IFlyTekUtil. Results go back through AIDL callback
 * objects, and every RemoteException from them is printed and swallowed so a dead client never
 * breaks the local flow.
 */
package com.branoro.web.impl;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.iflytek.IFlyTekListener;
import com.iflytek.IFlyTekUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.drarezo.base.AppManager;
import com.drarezo.matisse.Matisse;
import com.drarezo.matisse.MatisseFrom;
import com.drarezo.matisse.MimeType;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.util.PluginUtil;
import com.branoro.events.UpdateTabUnreadEvent;
import com.branoro.map.sdk.bean.PluginBean;
import com.branoro.web.IPlugin;
import com.branoro.web.cb.IFlyTekCallBack;
import com.branoro.web.cb.IOpenFileCallBack;
import com.branoro.web.cb.IShakeCallBack;

import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Because it extends the generated AIDL Stub, remote callers reach these methods on binder
 * threads, not necessarily the main thread.
 */
public class IPluginImpl extends IPlugin.Stub{
    @Override
    public void initScan(String type) {
        // Records type as the open identifier, then moves any pending extras and scan extras from
        // PluginUtil into PluginBean. Each value is cleared in PluginUtil after the move, so a
        // later initScan does not apply the same values again.
        PluginBean.getInstance(CommonApplication.getApp()).setOpenIdentifier(type);
        if (PluginUtil.getInstance(CommonApplication.getApp()).getExtras() != null) {
            PluginBean.getInstance(CommonApplication.getApp()).setExtras(PluginUtil.getInstance(CommonApplication.getApp()).getExtras());
            PluginUtil.getInstance(CommonApplication.getApp()).setExtras(null);
        }
        // Scan extras are moved only when non-empty, so an empty string stays in PluginUtil, while
        // extras move whenever they are non-null.
        if (!TextUtils.isEmpty(PluginUtil.getInstance(CommonApplication.getApp()).getScanExtras())) {
            PluginBean.getInstance(CommonApplication.getApp()).setScanExtras(PluginUtil.getInstance(CommonApplication.getApp()).getScanExtras());
            PluginUtil.getInstance(CommonApplication.getApp()).setScanExtras(null);
        }
    }

    @Override
    public void setScanExtras(String scanExtras) {
        PluginBean.getInstance(CommonApplication.getApp()).setScanExtras(scanExtras);
    }

    @Override
    public void setExtra(final String extra) {
        PluginBean.getInstance(CommonApplication.getApp()).setExtrasStr(extra);
    }

    @Override
    public String getScanExtras() {
        // When PluginBean holds no scan extras (null or empty), the method falls back to
        // PluginUtil's extras as text. If that throws, for example because those extras are null,
        // the trace is printed and the original null or empty value is returned.
        String sc = PluginBean.getInstance(CommonApplication.getApp()).getScanExtras();
        try {

            if (TextUtils.isEmpty(sc)) {
                sc = PluginUtil.getInstance(CommonApplication.getApp()).getExtras().toString();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sc;
    }

    @Override
    public Intent getMatisseIntent(String maxSelectable) {
        // Defaults to nine selectable images. maxSelectable is a JSON array whose first element
        // overrides the default: "[3]" gives 3, while "[]" or unparsable text keeps 9.
        int max = 9;
        if (!TextUtils.isEmpty(maxSelectable)) {
            try {
                JSONArray argsArr = new JSONArray(maxSelectable);
                if (argsArr.length() > 0) {
                    max = argsArr.getInt(0);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Builds the picker on the current activity with still images only (no GIF), numbered
        // selection, portrait orientation and a 0.85 thumbnail scale. Only the intent is returned,
        // and the caller launches it.
        return Matisse.from(AppManager.getCurrentActivity())
                .choose(MimeType.ofImageWithoutGif())
                .countable(true)
                .from(MatisseFrom.Other)
                .maxSelectable(max)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .getIntent();
    }

    @Override
    public String getExtra() {
        return "";
    }

    @Override
    public void setExtraNull() {
        // Clears the extras object that initScan copies into PluginBean.
        PluginBean.getInstance(CommonApplication.getApp()).setExtras(null);
    }

    @Override
    public String getExtra1(String argJsonStr, Map fileds) {
        try {

            // argJsonStr must be a JSON array. A parse failure, or any exception from
            // PluginBean.getExtra or from calling toString on its result, is printed and makes the
            // method return null.
            JSONArray argsArr = new JSONArray(argJsonStr);
            return PluginBean.getInstance(CommonApplication.getApp()).getExtra (CommonApplication.getApp(),argsArr,fileds).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getExtra2(String argJsonStr) {
        try {

            JSONArray argsArr = new JSONArray(argJsonStr);
            // Works like getExtra1 but without the field map, and returns null on any failure.
            return PluginBean.getInstance(CommonApplication.getApp()).getExtra (CommonApplication.getApp(),argsArr).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void updateTabUnread(int pos, String value) {
        // Posts on the default EventBus, so whichever subscriber handles UpdateTabUnreadEvent
        // applies value to tab pos on the thread its subscription chooses.
        UpdateTabUnreadEvent event = new UpdateTabUnreadEvent(pos, value);
        EventBus.getDefault().post(event);
    }

    /**
     * 打开本地或网络文档
     * @param path
     */
    @Override
    public void openFile(final String path, final IOpenFileCallBack icb) throws RemoteException {


        // Downloads path into the app's internal files directory. With the second setPath argument
        // true, that path is treated as a directory and the downloader picks the file name, which
        // completed reads back with getFilename.
        BaseDownloadTask task = FileDownloader.getImpl().create(path);
        // setSyncCallback(true) makes the listener methods run on the downloader's own thread
        // instead of being posted to the main thread.
        task.addHeader("User-Agent", "Mozilla/5.0 (Linux; U; Android 8.0.0; zh-CN; MI 6 Build/OPR1.170623.027) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/57.0.2987.108 UCBrowser/12.1.4.994 Mobile Safari/537.36")
                .setPath(CommonApplication.getApp().getFilesDir().getPath(), true)
                .setSyncCallback(true)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {


                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {


                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        String className = "";
                        if (icb != null) {
                            try {
                                // The caller is told the download finished before any viewer
                                // starts, whichever branch below is taken.
                                icb.OnFinish();
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                        String suffix = task.getFilename();
                        // Keeps the text from the last dot, lowercased: "Report.DOCX" gives
                        // ".docx". A name with no dot gives an empty suffix, which falls through
                        // to the generic view branch.
                        suffix = suffix.lastIndexOf('.') >= 0 ? suffix.substring(suffix.lastIndexOf('.')).toLowerCase(Locale.US) : "";
                        String file = task.getTargetFilePath();
                        // Document, spreadsheet, presentation and PDF types only pick a viewer
                        // class name here. The shared launch after the chain then passes the
                        // downloaded file path as the FILE extra.
                        if (suffix.endsWith(".doc") || suffix.endsWith(".docx") || suffix.endsWith(".txt")) {
                            className = "com.lanrobex.WordActivity";
                        } else if (suffix.endsWith(".xls") || suffix.endsWith(".xlsx")) {
                            className = "com.lanrobex.SpreadsheetActivity";

                        } else if (suffix.endsWith(".ppt") || suffix.endsWith(".pptx")) {
                            className = "com.lanrobex.PresentationIMGActivity";
                        } else if (suffix.endsWith(".pdf")) {
                            className = "com.lanrobex.PDFActivity";
                        } else if (suffix.endsWith(".png") || suffix.endsWith(".jpg") || suffix.endsWith(".jpeg") || suffix.endsWith(".bmp") || suffix.endsWith(".gif")) {
                            // Images skip the shared launch and open in the picture viewer as a
                            // one-element urls array shown from position 0.
                            String[] urls = {file};
                            Intent intent1 = new Intent();
                            ComponentName componentName1 = new ComponentName(CommonApplication.getApp(), "com.branoro.activity.PicViewerActivity");
                            intent1.setComponent(componentName1);
                            intent1.putExtra("urls", urls);
                            intent1.putExtra("url_pos", 0);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            CommonApplication.getApp().startActivity(intent1);
                            return;
                        } else {
                            // Unknown types give the original path, not the downloaded copy, to
                            // any app that handles ACTION_VIEW.
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            Uri content_url = Uri.parse(path);
                            intent.setData(content_url);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            CommonApplication.getApp().startActivity(intent);
                            return;
                        }
                        ComponentName componentName = new ComponentName(CommonApplication.getApp(), className);
                        Intent intent = new Intent();
                        intent.setComponent(componentName);
                        // FLAG_ACTIVITY_NEW_TASK is needed because the activity starts from the
                        // application context rather than from an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("FILE", file);
                        CommonApplication.getApp().startActivity(intent);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // A failed download only notifies the caller, and nothing is opened.
                        if (icb != null) {
                            try {
                                icb.OnFinish();
                            } catch (RemoteException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                });
        // start returns at once, and the outcome arrives only through the listener above.
        task.start();

    }

    @Override
    public void joinZoomMeeting(String meetId, String password) throws RemoteException {

    }

    /**
     * 语音转文字
     */
    @Override
    public void speakAction(String action, String word, String type, final IFlyTekCallBack icf) throws RemoteException {
        // A null, empty or unrecognised action is ignored.
        if (!TextUtils.isEmpty(action)) {
            switch (action) {
                case "speakStart":
                    // speakStart initialises the engine on the current activity on every call,
                    // then forwards results, errors and completion to icf. speakStop and
                    // speakCancel act on the same shared IFlyTekUtil instance.
                    IFlyTekUtil.getInstance().initIflyTek(AppManager.getCurrentActivity(), "YOUR_IFLYTEK_APP_ID");
                    IFlyTekUtil.getInstance().startSpeak(AppManager.getCurrentActivity(), word, type, new IFlyTekListener() {
                        @Override
                        public void getIFlyTekResult(String result) {
                            try {
                                icf.getResult(result);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void errorResult(String error) {
                            try {
                                icf.onError(error);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void complete() {
                            try {
                                icf.onComplete();
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
                case "speakStop":
                    IFlyTekUtil.getInstance().stopSpeak();
                    break;
                case "speakCancel":
                    IFlyTekUtil.getInstance().cancelSpeak();
                    break;
            }

        }
    }

    @Override
    public void shakeStart(final IShakeCallBack icb) {
        // Starts PluginBean's shake detection. When it reports, the callback calls icb.OnFinish,
        // and a null icb is skipped.
        PluginBean.getInstance(CommonApplication.getApp()).shakeStart(() -> {
            if (icb != null) {
                try {
                    icb.OnFinish();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void shakeStop() {
        // Ends the shake detection that shakeStart began.
        PluginBean.getInstance(CommonApplication.getApp()).shakeStop();
    }

    @Override
    public String getOpenIdentifier() {
        return PluginBean.getInstance(CommonApplication.getApp()).getOpenIdentifier();
    }

    @Override
    public String getUrlExtras(String str) {
        // Returns the text form of whatever PluginBean derives from str.
        return PluginBean.getInstance(CommonApplication.getApp()).getUrlExtras(str).toString();
    }
}
