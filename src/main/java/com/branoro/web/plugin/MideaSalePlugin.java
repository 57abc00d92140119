/*
 * Handles four page actions through execute: Base64 encoding of files, opening a feedback screen,
 * pulling an SSID and serial code out of a scanned QR string, and checking a serial code with a
 * remote service. The snDecode path runs isQRCodeValid, then getSsidFromQRCode and getSnFromQRCode
 * on the same string, and decrypts a 40-character code with SNCDecryptor. The scanWifi path calls
 * checkSn, which sends the request on an IO thread. For an accepted status it hands off to
 * buildWifiAp, which starts one of two activities on the main looper. The class keeps no fields of
 * its own.
 */
package com.branoro.web.plugin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.branoro.connect.R;
import com.branoro.web.sncode.SnCodeBean;
import com.branoro.web.sncode.decoder.SNCDecryptor;
import com.branoro.web.sncode.rest.result.SnRequestResult;
import com.drarezo.util.FileUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;
import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 销售端插件
 *
 */

public class MideaSalePlugin extends CordovaPlugin {

    /**
     * Only the base Cordova setup runs; nothing needs preparing before execute is called.
     */
    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);

    }

    /**
     * Returns true for the four handled actions and false for a null callback, an empty action or
     * any other name, so Cordova can report unknown actions. With null args, getBase64s still
     * returns true but never answers the callback.
     */
    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {

        if (null == callbackContext) {
            return false;
        }

        if (TextUtils.isEmpty(action)) {
            //空的字段，打死不做
            return false;
        }
        if (action.equals("getBase64s")) {
            //根据文件路径获取Base64编码数据
            if (args != null) {
                JSONObject retVal = new JSONObject();
                try {
                    // One failing path fails the whole call with the exception message; no partial
                    // array is sent.
                    retVal.put("base64", getBase64s(args));
                    callbackContext.success(retVal);
                } catch (IOException e) {
                    callbackContext.error(e.getMessage());
                    e.printStackTrace();
                }
            }
            return true;
        } else if (action.equals("showFeedback")) {
            //打开意见反馈页面

            String action1 = cordova.getActivity().getPackageName() + ".FeedbackActiviy";

            Intent intent = new Intent(action1);
            cordova.getActivity().startActivity(intent);

            return true;

        } else if (TextUtils.equals("snDecode", action)) {
            if (args != null) {
                String url = args.optString(0);
                String ssid = "";
                // An invalid string skips extraction: ssid stays empty and the raw input comes
                // back upper-cased as sn. Only a 40-character code is decrypted; for a plain
                // 22-character text, ssid becomes the fixed prefix plus its last 4 characters and
                // sn is the text itself upper-cased.
                if (isQRCodeValid(url)) {
                    ssid = getSsidFromQRCode(url);
                    url = getSnFromQRCode(url);
                    if (url.length() == 40)
                        url = (new SNCDecryptor().Decode(url, true)).getValue();
                }

                JSONObject retVal = new JSONObject();
                retVal.put("ssid", ssid);
                retVal.put("sn", url.toUpperCase());
                callbackContext.success(retVal);
            } else {
                callbackContext.error("");
            }
            return true;
        } else if(action.equals("scanWifi")){

            if(args!=null){
                String ssid = args.optString(0);
                boolean useExtraSearch = args.optBoolean(1);
                // An empty third argument falls back to a fixed default key; optBoolean gives
                // false when the second argument is absent, which selects the second activity in
                // buildWifiAp.
                String MKey = TextUtils.isEmpty(args.optString(2)) ? "123456" : args.optString(2);

                checkSn(callbackContext, ssid, MKey,useExtraSearch);

            }else{
                callbackContext.error("缺少必要参数");
            }
            return true;
        }
        return false;
    }

    /**
     * 根据文件路径列表获取Base64编码列表，文件可以是普通路径或content路径
     *
     * @param paths 文件路径列表
     * @return 返回由每个文件数据的字符串Base64编码所组成的一个数组
     * @throws IOException IOException
     */
    private JSONArray getBase64s(JSONArray paths) throws IOException {
        // Paths are read in order, so each output index matches its input index; optString turns a
        // non-string entry into its string form.
        int len = paths.length();
        JSONArray list = new JSONArray();
        for (int i = 0; i < len; i++) {
            String path = paths.optString(i);
            list.put(readFile(cordova.getActivity(), path));
        }
        return list;
    }

    /**
     * 将文件转为Base64编码，文件路径可以是普通路径也可以是Content Provider的路径
     *
     * @param context context
     * @param uri     文件路径或content路径
     * @return 文件内容的Base64编码
     * @throws IOException IOException
     */
    private static String readFile(Context context, String uri)
            throws IOException {
        // Files inside the app's own data area are refused before any read, and execute reports
        // this as an error.
        if (FileUtil.isPrivate(context, uri)) {//应用自己数据目录里的文件不交给页面
            throw new FileNotFoundException(uri);
        }
        byte[] buff;
        File file = new File(uri);
        // A path that is not an existing file is parsed as a URI, so content addresses are read
        // through the ContentResolver.
        if (!file.exists()) {//如果通过普通路径读取文件失败，则尝试通过Content路径
            Uri uri_ = Uri.parse(uri);
            InputStream is = context.getContentResolver().openInputStream(uri_);

            buff = IOUtils.toByteArray(is);
            is.close();
        } else {
            FileInputStream is = new FileInputStream(file);
            buff = new byte[(int) file.length()];
            is.read(buff);
            is.close();
        }
        // NO_WRAP keeps the encoded text on one line with no newlines.
        return Base64.encodeToString(buff, Base64.NO_WRAP);
    }
//region 扫描店员ap
    private boolean isQRCodeValid(String url) {
        if (TextUtils.isEmpty(url)) return false;
        if (url.indexOf("http://") >= 0) {
            if (url.indexOf("cd=") >= 0 || url.indexOf("id=info") >= 0) {
                return true;
            } else {
                return false;
            }
        }
        if (url.length() == 22) return true;
        return false;
    }

    private String getSsidFromQRCode(String qrcode) {
        // Matching ignores case and the value stops at the next & or ?, so "...?SSID=abc&cd=xyz"
        // gives abc. Without a match, the fallback takes the last four characters, which any
        // string that passes isQRCodeValid has.
        Pattern p = Pattern.compile( "SSID=([^&?]*)",
                Pattern.CASE_INSENSITIVE );
        Matcher matcher = p.matcher(qrcode);
        if (matcher.find()) {
            return matcher.group(1);
        }

        return String.format("midea_ac_%1$s", qrcode.substring(qrcode.length() - 4));

    }

    private String getSnFromQRCode(String qrcode) {
        Pattern p = Pattern.compile( "cd=([^&?]*)",
                Pattern.CASE_INSENSITIVE );
        Matcher matcher = p.matcher(qrcode);
        if (matcher.find()) {
            return matcher.group(1);
        } else if (qrcode.indexOf("id=info") >= 0) {
            return qrcode.substring(qrcode.length() - 22);
        }
        return qrcode;
    }

    public void checkSn(final CallbackContext callbackContext, final String sn, final String key, final boolean needOnline) {
        // Results are observed on the main thread. A null result reports the scan-fail text, and
        // so does any status other than 1, 2 or 3; status 2 reports its own message.
        SnCodeBean.instance().getClient(cordova.getActivity()).getSn("checkSN", sn, key)
                .subscribeOn(Schedulers.io())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callbackContext.error(cordova.getActivity().getResources().getString(R.string.sn_wifi_tip_scan_fail));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SnRequestResult>() {
                    @Override
                    public void accept(SnRequestResult snRequestResult) throws Exception {
                        if (snRequestResult == null) {
                            callbackContext.error(cordova.getActivity().getResources().getString(R.string.sn_wifi_tip_scan_fail));
                            return;
                        }

                        String status = snRequestResult.getCallbackStatus();
                        // Statuses 3 and 1 open the access-point screen and never answer the
                        // callback, so the page gets no reply on this path.
                        if ("3".equals(status) || "1".equals(status)) {
                            buildWifiAp(sn, needOnline);
                        } else if ("2".equals(status)) {
                            callbackContext.error(cordova.getActivity().getResources().getString(R.string.sn_wifi_tip_more));
                        } else if ("1".equals(status)) {
                            callbackContext.error(cordova.getActivity().getResources().getString(R.string.sn_wifi_tip_scan_fail));
                        } else {
                            callbackContext.error(cordova.getActivity().getResources().getString(R.string.sn_wifi_tip_scan_fail));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors reaching the subscriber are only logged, because doOnError has
                        // already sent the failure text to the page.
                        throwable.printStackTrace();
                    }
                });
    }

    public void buildWifiAp(final String sn, final boolean needOnline) {
        // Posting to the main looper keeps the launch on the UI thread whatever thread calls this.
        // needOnline chooses between two activities, and either one receives the code under the
        // sn_code extra.
        Handler handler = new Handler(Looper.getMainLooper());

        handler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent;
                if(needOnline) {
                    intent = new Intent().setClassName(cordova.getActivity(), "com.branoro.other.sncode.activity.WifiapActivity");
                }else {
                    intent = new Intent().setClassName(cordova.getActivity(), "com.branoro.other.sncode.activity.StampWifiapActivity");
                }
                intent.putExtra("sn_code", sn);
                cordova.getWebActivity().startActivity(intent);

            }
        });
    }
//endregion

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {}
}
