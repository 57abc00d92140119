/*
 * Exposes native features to Weex pages as JS-callable methods: user info, page navigation, PDF
 * and widget display, code scanning, contact picking, sharing, soft-keyboard control, Base64 file
 * reading and opening a file by MIME type. Methods that open a chooser or the scanner store the
 * page's callback in the shared jsCallback field and start an activity for result with a request
 * code. The host later routes the result to onActivityResult, which branches on that code, builds
 * JSON and invokes the stored callback. Because one field holds the callback, a later launching
 * call replaces the callback of one still pending. The other methods either hand their callback to
 * a common helper or answer directly.
 */
package com.drarezo.weex.module;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.drarezo.im.api.model.UserIdentifierInfo;
import com.drarezo.log.MLog;
import com.drarezo.util.FileUtil;
import com.drarezo.weex.impl.MideaCommon;
import com.branoro.common.sdk.util.rxpermissions.RxPermissionsUtils;
import com.branoro.commonui.activity.BaseActivity;
import com.branoro.map.sdk.util.SystemUtil;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationNode;
import com.branoro.model.ShareInfo;
import com.branoro.type.OrganizationActionType;
import com.branoro.utils.AppUtil;
import com.branoro.wrap.R;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.apache.commons.io.IOUtils;

public class WXCommonModule extends WXModule {

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult to pick
     * the branch that builds the reply.
     */
    private static final int FLAG_GET_USER_LIST = 0; // 获取新增群用户列表
    private static final int FLAG_GET_DEPT_LIST = 1;
    private static final int FLAG_SCAN = 1;
    private static final int FLAG_DEPART_CHOOSE = 2;
    private static final int FLAG_SHARE = 3; // 分享

    /**
     * Reassigned from the Weex instance context by each launching method; the cast requires that
     * context to be a BaseActivity.
     */
    private Activity activity = null;
    /**
     * Callback of the most recent launching call; onActivityResult replies through it, so only the
     * latest pending request gets an answer.
     */
    private JSCallback jsCallback;

    /**
     * Set to true once scan has started the capture activity.
     */
    private AtomicBoolean flag = new AtomicBoolean();

    @JSMethod(uiThread = true)
    public void getUser(JSCallback jsCallback) {
        // The callback goes straight to the helper and is not stored, so onActivityResult never
        // answers this call.
        MideaCommon.getUserInfo(mWXSDKInstance.getContext(),jsCallback);
    }

    @JSMethod(uiThread = true)
    public void openWeexPage(JSONObject variable, JSCallback jsCallback) {
        // The cast throws ClassCastException if the page is not hosted in a BaseActivity.
        activity = (BaseActivity) mWXSDKInstance.getContext();
        MideaCommon.openWeexPage(variable, activity, jsCallback);
    }

    // 下面是 module -> common -> showPDF
    @JSMethod
    public void showPDF(JSONObject path, JSCallback jsCallback) {
        MideaCommon.showPDF(mWXSDKInstance.getContext(), path, jsCallback);
    }

    // 下面是 module -> common -> scan
    @JSMethod
    public void scan(final JSCallback jsCallback) {
        // Stored before the permission request so the FLAG_SCAN branch of onActivityResult can
        // reply to this page.
        this.jsCallback = jsCallback;
        // doOnTerminate runs when the permission stream completes or fails, whatever the answer,
        // so the capture screen is opened in both cases; a toast is shown first when camera
        // permission is still missing.
        RxPermissionsUtils.request(mWXSDKInstance.getContext(), Manifest.permission.CAMERA)
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (!AppUtil.hasCameraPermission(mWXSDKInstance.getContext())) {
                            Toast.makeText(mWXSDKInstance.getContext(), R.string.permission_camera_failed, Toast.LENGTH_SHORT).show();
                        }
                        Intent intent = new Intent().setClassName(mWXSDKInstance.getContext(), "com.branoro.brcode.activity.CaptureActivity");
                        intent.putExtra("from", "1");
                        activity = (BaseActivity) mWXSDKInstance.getContext();
                        activity.startActivityForResult(intent, FLAG_SCAN);
                        flag.set(true);
                    }
                }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                // Only shows a toast on denial; launching the scanner is left to the doOnTerminate
                // action.
                if (!granted) {
                    Toast.makeText(mWXSDKInstance.getContext(), R.string.permission_camera_failed, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // 下面是 module -> common -> showWidget
    @JSMethod
    public void showWidget(JSONArray widgets, final JSCallback callback) {
        MideaCommon.showWidget(mWXSDKInstance.getContext(),widgets,callback);
    }

    @JSMethod
    public void orgSingleSelect(JSCallback jsCallback) {
        this.jsCallback = jsCallback;
        activity = (BaseActivity) mWXSDKInstance.getContext();
        // Single pick: both isChoonse and isSingle are true, with no preselected users; the reply
        // arrives under FLAG_GET_USER_LIST.
        activity.startActivityForResult(buildContactChooser(true, true, "contactPlugin", null), FLAG_GET_USER_LIST);
    }

    @JSMethod
    public void orgMultiSelect(JSONObject variable, JSCallback jsCallback) {
        this.jsCallback = jsCallback;
        ArrayList<UserIdentifierInfo> selectedList = new ArrayList<>();
        try {
            // names 为逗号分隔的用户标识
            if (!TextUtils.isEmpty(variable.get("names").toString())) {
                String[] selectedArray = variable.get("names").toString().split(",");
                for (int i = 0; i < selectedArray.length; i++) {
                    selectedList.add(UserIdentifierInfo.ConstantPool.obtain(selectedArray[i], null));
                }
            }
        } catch (Exception e) {
            MLog.e(e);
            jsCallback.invoke("入参不正确");
        }
        activity = (BaseActivity) mWXSDKInstance.getContext();
        // Multi pick: isSingle is false and the page is tagged "contactPluginNotDel"; the reply
        // shares the FLAG_GET_USER_LIST branch with single pick.
        activity.startActivityForResult(buildContactChooser(true, false, "contactPluginNotDel", selectedList), FLAG_GET_USER_LIST);
    }


    @JSMethod
    public void mcShare(JSONObject widgets, JSCallback jsCallback) {
        this.jsCallback = jsCallback;
        activity = (BaseActivity) mWXSDKInstance.getContext();
        ShareInfo shareInfo = null;
        // With null input nothing is launched and the callback is never invoked; a failure while
        // parsing or launching reports "分享失败" instead.
        if (widgets != null) {
            try {
                shareInfo = parse(widgets);
                Intent intent = buildShareChooser();
                intent.putExtra("share", shareInfo);
                activity.startActivityForResult(intent, FLAG_SHARE);
            } catch (Exception e) {
                jsCallback.invoke("分享失败");
            }
        }
    }

    @JSMethod
    public void showSoftKeyBoard(JSCallback jsCallback) {
        // The callback parameter is never invoked, so the page gets no confirmation; the context
        // must be an Activity for the cast.
        SystemUtil.toggleSoftInput((Activity) mWXSDKInstance.getContext());
    }

    @JSMethod
    public void hideSoftKeyBoard(JSCallback jsCallback) {
        SystemUtil.hideSoftInput((Activity) mWXSDKInstance.getContext());
    }

    @JSMethod
    public void getBase64(JSONObject jsonObject, final JSCallback jsCallback) {
        // The file path is read from the "base64" key. On success the page gets a JSON string such
        // as {"base64":"..."}; on IOException it gets the bare exception message, so it must tell
        // the two apart.
        String path = jsonObject.getString("base64");
        JsonObject jsonObject1 = new JsonObject();
        try {
            jsonObject1.addProperty("base64", readFile(mWXSDKInstance.getContext(), path));
            jsCallback.invoke(jsonObject1.toString());
        } catch (IOException e) {
            e.printStackTrace();
            jsCallback.invoke(e.getMessage());
        }
    }

    @JSMethod
    public void openByMimeType(JSONObject path, final JSCallback jsCallback) {
        // The callback is used only on failure; a missing "url" gives null, and openMimeType then
        // returns without doing anything.
        String pathstr = path.getString("url");
        try {
            openMimeType(pathstr);
        } catch (Exception e) {
            e.printStackTrace();
            jsCallback.invoke(e.getMessage());
        }
    }

    private void openMimeType(String path) throws Exception {
        if (path == null) return;
        path = path.trim();
        // The type is looked up on the URL-decoded path so an encoded name such as "a%20b.pdf"
        // still resolves by its extension, while the Uri keeps the path as given. NEW_TASK is
        // added because the context is not guaranteed to be an Activity.
        final String type = getMimeType(URLDecoder.decode(path, "utf-8"));
        // 设置intent的Action属性
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // 设置intent的category属性
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // 设置flag
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 设置intent的data和Type属性。
        intent.setDataAndType(Uri.parse(path), type);
        // 跳转
        mWXSDKInstance.getContext().startActivity(intent);
    }

    /**
     * Looks the type up by file extension in the JDK's file-name map; an unknown extension yields
     * null, which is then passed on as the intent type.
     */
    public static String getMimeType(String filePath) {
         FileNameMap fileNameMap = URLConnection.getFileNameMap();
         String mime = fileNameMap.getContentTypeFor(filePath);
        return mime;
    }


    private static String readFile(Context context, String path) throws IOException {
        if (FileUtil.isPrivate(context, path)) {//应用自己数据目录里的文件不交给页面
            throw new FileNotFoundException(path);
        }
        byte[] buffer;
        File file = new File(path);
        if (!file.exists()) {
            Uri uri = Uri.parse(path);
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            buffer = IOUtils.toByteArray(inputStream);
            inputStream.close();
        } else {
            FileInputStream fis = new FileInputStream(file);
            // The buffer is sized to the file length cast to int and filled with one read call.
            int lenght = (int) file.length();
            buffer = new byte[lenght];
            fis.read(buffer);
            fis.close();
        }

        // NO_WRAP produces a single line without newlines, so the string can sit directly in the
        // JSON reply.
        return Base64.encodeToString(buffer, Base64.NO_WRAP);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results continue only when resultCode is -1 (RESULT_OK) or for sharing, so the share
        // branch can report cancel and error; a cancelled contact pick or scan invokes no
        // callback.
        if (resultCode == -1 || FLAG_SHARE == requestCode) {
            if (requestCode == FLAG_GET_USER_LIST) {
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject();
                    // Reply shape is {"result":bool,"array":...}: "result" comes from
                    // EXTRA_CHOOSE_RESULT (false if absent), and "array" is the parsed
                    // EXTRA_CHOOSE_USER JSON text, or the empty string when that extra is missing.
                    Bundle bundle = data.getExtras();
                    boolean choose = data.getBooleanExtra("EXTRA_CHOOSE_RESULT", false);
                    if (bundle != null && bundle.containsKey("EXTRA_CHOOSE_USER")) {
                        String origin = data.getStringExtra("EXTRA_CHOOSE_USER");
                        jsonObject.put("result", choose);
                        jsonObject.put("array", new org.json.JSONArray(origin));
                    } else {
                        jsonObject.put("result", choose);
                        jsonObject.put("array", "");
                    }
                    if (jsCallback != null) {
                        jsCallback.invoke(jsonObject.toString());
                    }
                } catch (JSONException e) {
                    // A malformed EXTRA_CHOOSE_USER string lands here and the page receives "错误".
                    MLog.e(e.getLocalizedMessage());
                    jsCallback.invoke("错误");
                }
            }
            else if (FLAG_DEPART_CHOOSE == requestCode) {
                Gson gson = new Gson();
                try {
                    // The departments arrive as a JSON string parsed by Gson into
                    // OrganizationDepart[]; each entry becomes {"orgId","orgName"}. A null or
                    // empty array gives {"array":[],"result":false}.
                    String jsonArray = data.getStringExtra("choose_depart");
                    OrganizationDepart[] departs = gson.fromJson(jsonArray, OrganizationDepart[].class);
                    if (departs != null && departs.length > 0) {

                        org.json.JSONArray array = new org.json.JSONArray();
                        for (OrganizationNode item : departs) {
                            org.json.JSONObject obj = new org.json.JSONObject();
                            obj.put("orgId", item.getId());
                            obj.put("orgName", item.getName());
                            array.put(obj);
                        }

                        org.json.JSONObject jsonObject = new org.json.JSONObject();
                        jsonObject.put("array", array);
                        jsonObject.put("result", true);

                        jsCallback.invoke(jsonObject.toString());
                        MLog.i("chooseDepart : " + jsonObject.toString());
                    } else {
                        org.json.JSONObject jsonObject = new org.json.JSONObject();
                        jsonObject.put("array", new org.json.JSONArray());
                        jsonObject.put("result", false);

                        jsCallback.invoke(jsonObject.toString());
                        MLog.i("chooseDepart : empty");
                    }
                } catch (Exception e) {
                    org.json.JSONObject jsonObject = new org.json.JSONObject();
                    // Any failure, including a missing intent, is sent to the page as text
                    // prefixed "error occurred:".
                    jsCallback.invoke("error occurred:" + e.getMessage());
                    e.printStackTrace();
                }
            }
            else if (FLAG_SCAN == requestCode) {
                String scanResult = data.getStringExtra("SCAN_RESULT");
                String scanResultType = data.getStringExtra("SCAN_RESULT_TYPE");
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject();
                    jsonObject.put("text", scanResult);      //扫描的码值, 成功时候有值
                    jsonObject.put("format", scanResultType);   //码值的类型(其实就是条形,二维码之类的),成功时候有值
                    if (jsCallback != null) {
                        // Unlike the other branches, the JSONObject itself is passed to invoke
                        // rather than its string form.
                        jsCallback.invoke(jsonObject);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    jsCallback.invoke(e.getMessage());
                }
            }
            else if (FLAG_SHARE == requestCode) {
                // On success the "mips" string array becomes a JSON array; if that extra is
                // missing the exception is only printed and the page gets no reply.
                if (resultCode == Activity.RESULT_OK) {

                    try {
                        String[] mips = data.getStringArrayExtra("mips");
                        org.json.JSONArray jsonArray = new org.json.JSONArray();

                        for (int i = 0; i < mips.length; i++) {
                            jsonArray.put(mips[i]);
                        }
                        jsCallback.invoke(jsonArray);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // Cancel and any other result code each send a localized message string
                    // instead of an array.
                    jsCallback.invoke(mWXSDKInstance.getContext().getString(R.string.share_has_canceled));
                } else {
                    jsCallback.invoke(mWXSDKInstance.getContext().getString(R.string.error_to_share));
                }
            }
        }
    }

    /**
     * Builds an implicit intent whose action is the package name plus ".ContactChooserActivity".
     * pick maps to "isChoonse" and choose to "isSingle"; the action type is CREATE_GROUP and
     * plugin, when non-null, becomes "from".
     */
    private Intent buildContactChooser(boolean pick, boolean choose, String plugin, ArrayList<UserIdentifierInfo> selectedList) {
        String activity = mWXSDKInstance.getContext().getPackageName() + ".ContactChooserActivity";
        Intent intent = new Intent(activity);
        intent.putExtra("isChoonse", pick);
        intent.putExtra("isSingle", choose);
        intent.putExtra("actionType", OrganizationActionType.CREATE_GROUP);
        intent.putExtra("cancelAble", false);
        intent.putExtra("canChooseOwn", true);
        if (null != plugin) {
            intent.putExtra("from", plugin);
        }
        if (null != selectedList && !selectedList.isEmpty()) {
            // 已选用户未传给选择页
        }
        return intent;

    }

    /**
     * Uses the same chooser action with picking off and action type SHARE; the caller adds the
     * ShareInfo under "share".
     */
    private Intent buildShareChooser() {
        String activity = mWXSDKInstance.getContext().getPackageName() + ".ContactChooserActivity";
        Intent intent = new Intent(activity);
        intent.putExtra("isChoonse", false);
        intent.putExtra("actionType", OrganizationActionType.SHARE);
        return intent;

    }

    /**
     * Maps page keys to ShareInfo constructor arguments in order; fastjson's getString returns
     * null for missing keys, so absent fields become null. Note the crossovers: "url" fills the
     * image path, "imageUrl" the tips and "widgetExtra" the widget name.
     */
    public static ShareInfo parse(JSONObject jsonObject) {
        String alter_title = jsonObject.getString("title");
        String alter_content = jsonObject.getString("subTitle");
        String action1_value = jsonObject.getString("action");
        String widget_id = jsonObject.getString("widgetId");
        String widget_name = jsonObject.getString("widgetExtra");
        String alter_image_path = jsonObject.getString("url");
        String alter_tips = jsonObject.getString("imageUrl");
        String type = jsonObject.getString("actionType");
        String sendjid = jsonObject.getString("sendJid");
        //是否分享到好友或群组
        String sharerange = jsonObject.getString("shareRange");

        String shareTitle = jsonObject.getString("sharePageTitle");

        String mipsAnnounceMsgId = jsonObject.getString("sid");

        ShareInfo shareInfo = new ShareInfo(alter_title, alter_content, action1_value, widget_id, widget_name, alter_image_path, alter_tips, type, sendjid, sharerange, mipsAnnounceMsgId);
        // The page title is not a constructor argument, so it is set after construction.
        shareInfo.setSharePageTitle(shareTitle);

        return shareInfo;

    }
}
