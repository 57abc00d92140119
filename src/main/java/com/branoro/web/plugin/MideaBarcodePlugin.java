/*
 * Serves barcode actions for the web layer: camera scanning, building QR code images with an
 * optional logo, detecting or decoding QR codes in base64 images, and passing scanned text to
 * MideaScanCallback. Scanning is asynchronous: execute asks for camera permission and starts the
 * capture activity, then onActivityResult answers the saved callback context with a JSON object
 * holding text and format. Generated images are written under DCIM/qrcode and returned as a
 * content uri together with the file's bytes in base64.
 */
package com.branoro.web.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.zxing.Result;
import com.drarezo.log.MLog;
import com.drarezo.util.FileProvider7;
import com.branoro.brcode.activity.CodeUtils;
import com.branoro.brcode.result.AnalyzeCallback;
import com.branoro.brcode.result.MideaScanCallback;
import com.branoro.commonui.CommonApplication;
import com.branoro.utils.BitmapUtil;
import com.branoro.utils.QRCodeUtil;
import com.branoro.web.IPlugin;
import com.branoro.web.WebAidlManger;
import com.branoro.web.cb.IPermissionCallback;
import com.branoro.wrap.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.apache.commons.io.IOUtils;

/**
 * 条形码/二维码 公共插件类
 */
public class MideaBarcodePlugin extends CordovaPlugin {
    /**
     * Replaced on every execute call, whatever the action, so a scan result goes to the context of
     * the most recent call.
     */
    CallbackContext mCallbackContext;
    /**
     * True while a scan activity is open; a second "scan" then matches no branch, and execute
     * returns false. Reset in onActivityResult whatever the outcome.
     */
    public AtomicBoolean flag = new AtomicBoolean();
    private static final int FLAG_SCAN = 1;

    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
        this.mCallbackContext = callbackContext;
        final Context context = cordova.getActivity().getBaseContext();
        int startType = args.optInt(0);
        if (action.equals("scan") && !flag.get()) {
            String[] array = new String[]{Manifest.permission.CAMERA};
            try {
                WebAidlManger.getInterface().getIPermissions().request(array, new IPermissionCallback.Stub() {
                    @Override
                    public void onResult(boolean allow) throws RemoteException {
                        if (allow) {
                            Intent intent = new Intent()
                                    .setClassName(cordova.getActivity(), "com.branoro.brcode.activity.CaptureActivity");
                            intent.putExtra("from", "1");
                            int voice = 1;
                            int vibrator = 1;
                            try {
                                // Only exactly two arguments override the defaults of 1 for voice
                                // and vibrator; both values go to the capture activity as extras.
                                if (args.length() == 2) {
                                    voice = args.optInt(0);
                                    vibrator = args.optInt(1);
                                }
                            } catch (Exception e) {
                            }
                            intent.putExtra("voice", voice);
                            intent.putExtra("vibrator", vibrator);
                            cordova.startActivityForResult(MideaBarcodePlugin.this, intent, FLAG_SCAN);
                            // Set only after launching, inside the permission callback, so a
                            // denied permission leaves scanning available.
                            flag.set(true);
                        } else {
                            Toast.makeText(context, R.string.permission_camera_failed, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } catch (RemoteException e) {
                e.printStackTrace();
                Toast.makeText(context, R.string.permission_camera_failed, Toast.LENGTH_SHORT).show();
            }
            return true;
        } else if (action.equals("getScanExtra")) {
            try {
                IPlugin iPlugin = WebAidlManger.getInterface().getIPlugin();
                callbackContext.success(iPlugin.getScanExtras());
                // Clearing the extras after reading them means each set is returned once; a later
                // call gets whatever is set next.
                iPlugin.setScanExtras(null);
            } catch (NullPointerException e) {
                //异常必须丢弃
            } catch (RemoteException e) {
                MLog.e(e);
            }
            return true;
        } else if ("buildQRcodeImage".equals(action)) {
            try {
                String content = "";
                String logoStr = null;
                // Logo choice, in order: a non-empty "logo" (an http URL downloaded through Glide
                // at 100x100, otherwise base64 image data), then the launcher icon when "applogo"
                // is set, else no logo. optBoolean gives false when the key is absent, so the
                // default of true holds only if reading the arguments throws.
                boolean applogo = true;
                try {
                    JSONObject jsonObject = args.getJSONObject(0);
                    content = jsonObject.optString("content");
                    logoStr = jsonObject.optString("logo");
                    applogo = jsonObject.optBoolean("applogo");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Produces a fresh timestamped path on each call, so earlier images are not
                // overwritten.
                String qrCodePath = getQrCodePath();
                if (!TextUtils.isEmpty(logoStr)) {
                    if (logoStr.startsWith("http")) {//http图片
                        File file = Glide.with(cordova.getActivity())
                                .load(logoStr)
                                .downloadOnly(100, 100).get();
                        Bitmap logoBitmap = BitmapUtil.loadBitmap(new FileInputStream(file));
                        // Every branch draws a 480x480 code and, on success, answers with the
                        // object from parseUri, built from a FileProvider uri of the saved file.
                        boolean result = QRCodeUtil.createQRImage(content, 480, 480, logoBitmap, qrCodePath);
                        if (result) {
                            callbackContext.success(parseUri(FileProvider7.getUriForFile(cordova.getActivity(), new File(qrCodePath)).toString()));
                        } else {
                            callbackContext.error("生成失败");
                        }
                    } else {
                        Bitmap logoBitmap = base64ToBitmap(logoStr);
                        boolean result = QRCodeUtil.createQRImage(content, 480, 480, logoBitmap, qrCodePath);
                        if (result) {
                            callbackContext.success(parseUri(FileProvider7.getUriForFile(cordova.getActivity(), new File(qrCodePath)).toString()));
                        } else {
                            callbackContext.error("生成失败");
                        }
                    }
                } else if (applogo) {
                    Bitmap logoBitmap = BitmapFactory.decodeResource(cordova.getActivity().getResources(), com.branoro.connect.R.drawable.ic_launcher);
                    boolean result = QRCodeUtil.createQRImage(content, 480, 480, logoBitmap, qrCodePath);
                    if (result) {
                        callbackContext.success(parseUri(FileProvider7.getUriForFile(cordova.getActivity(), new File(qrCodePath)).toString()));
                    } else {
                        callbackContext.error("生成失败");
                    }
                } else {
                    boolean result = QRCodeUtil.createQRImage(content, 480, 480, null, qrCodePath);
                    if (result) {
                        callbackContext.success(parseUri(FileProvider7.getUriForFile(cordova.getActivity(), new File(qrCodePath)).toString()));
                    } else {
                        callbackContext.error("生成失败");
                    }
                }

            } catch (Exception e) {
                // Any failure, including downloading or decoding the logo, answers with the same
                // failure text as an unsuccessful draw.
                MLog.e(e);
                callbackContext.error("生成失败");
            }
            return true;
        } else if (TextUtils.equals(action, "containsQRCodeInImage")) {
            String base64 = args.optString(0);
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // Answers 1 if a code was found and 0 otherwise, always through success.
            CodeUtils.analyzeBitmap(bitmap, new AnalyzeCallback() {

                @Override
                public void onAnalyzeSuccess(Bitmap mBitmap, Result result) {
                    callbackContext.success(1);
                }

                @Override
                public void onAnalyzeFailed() {
                    callbackContext.success(0);
                }
            });
            return true;
        } else if (TextUtils.equals(action, "recognizeQRCodeImage")) {
            String base64 = args.optString(0);
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            CodeUtils.analyzeBitmap(bitmap, new AnalyzeCallback() {

                @Override
                public void onAnalyzeSuccess(Bitmap mBitmap, Result result) {
                    callbackContext.success(result.getText());
                }

                @Override
                public void onAnalyzeFailed() {
                    // A failed decode is reported as success with an empty string, not as an
                    // error.
                    callbackContext.success("");
                }
            });
            return true;
        }else if (TextUtils.equals(action, "handleQrScanResult")) {
            String content = args.optString(0);
            // No result is sent to the callback for this action.
            new MideaScanCallback(cordova.getActivity()).onAnalyzeText(content);
            return true;
        }
        return false;
    }

    /**
     * Builds DCIM/qrcode/mc<millis>.png and creates the folder if needed. When the public DCIM
     * folder is missing, "/sdcard/" in its path is first swapped for "/sdcard-ext/".
     */
    private String getQrCodePath() {
        File dcimFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (dcimFile.exists()) {
            dcimFile = new File(dcimFile.getPath() + File.separator + "qrcode");
        } else {
            dcimFile = new File(dcimFile.getPath().replace("/sdcard/", "/sdcard-ext/") + File.separator + "qrcode");
        }
        dcimFile.mkdirs();

        return dcimFile.getPath() + File.separator + "mc" + System.currentTimeMillis() + ".png";
    }

    /**
     * Any other request code, or a non-OK result such as the user backing out, answers the saved
     * context with an error string.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        //处理扫描结果
        if (requestCode == FLAG_SCAN && resultCode == Activity.RESULT_OK) {
            String scanResult = intent.getStringExtra("SCAN_RESULT");
            String scanResultType = intent.getStringExtra("SCAN_RESULT_TYPE");
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("text", scanResult);
                jsonObject.put("format", scanResultType);
                if (mCallbackContext != null) {
                    mCallbackContext.success(jsonObject);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (mCallbackContext != null) {
                mCallbackContext.error(cordova.getActivity().getString(R.string.tips_plugin_barcode_fail));
            }
        }
        // Cleared in every case, so a new scan can start.
        flag.set(false);
    }


    /**
     * Returns an object with "uri" and "base64"; if reading the file fails, the object carries
     * "error" with the exception message in place of "base64".
     */
    public static JSONObject parseUri(String uri) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uri", uri);
            jsonObject.put("base64", file2Base64(CommonApplication.getAppContext(), uri));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                jsonObject.put("error", e.getMessage());
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        return jsonObject;
    }


    private static String file2Base64(Context context, String path) throws IOException {
        File file = new File(path);
        byte[] buffer;
        // A content uri string never exists as a file, so it is read through the content resolver;
        // a plain absolute path is read directly from disk. NO_WRAP produces one line with no
        // newlines.
        if (!file.exists()) {// content:
            InputStream inputStream;
            Uri imageUri = Uri.parse(path);
            inputStream = context.getContentResolver().openInputStream(imageUri);
            buffer = IOUtils.toByteArray(inputStream);
            inputStream.close();
        } else {// /dir/a.jpg
            FileInputStream fis = new FileInputStream(file);
            buffer = new byte[(int) file.length()];
            fis.read(buffer);
            fis.close();
        }
        return Base64.encodeToString(buffer, Base64.NO_WRAP);
    }

    public static Bitmap base64ToBitmap(String base64String) {
        // BitmapFactory returns null when the bytes are not a decodable image, so callers may
        // receive null.
        byte[] svgByteArray = Base64.decode(base64String, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(svgByteArray, 0, svgByteArray.length);
        return bitmap;
    }
}
