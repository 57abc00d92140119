/*
 * Turns web page actions into launches of the host app's chat, share, contact-card, home and
 * picture-picking screens and into calls on services reached through WebAidlManger. execute stores
 * the latest CallbackContext and package name in fields, then dispatches on the action string.
 * Most actions answer at once, but share, picture and group-creation results come later, through
 * onActivityResult or a remote callback, using the stored context. Because every execute call
 * overwrites that field, a newer action takes over the context that an older pending one would
 * have answered.
 */
package com.branoro.web.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.log.MLog;
import com.drarezo.main.activity.MainBridgeActivity;
import com.drarezo.matisse.Matisse;
import com.drarezo.matisse.internal.utils.PathUtils;
import com.branoro.IApplication;
import com.branoro.common.sdk.util.rxpermissions.RxPermissionsUtils;
import com.branoro.commonui.CommonApplication;
import com.branoro.events.BottomBarEvent;
import com.branoro.model.ShareInfo;
import com.branoro.web.WebAidlManger;
import com.branoro.web.cb.ITeamCreateCallback;
import com.branoro.wrap.R;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * meicloud外部调用的接口，包括消息发送，聊天，分享，vCard名片，分享选择器
 */

public class ConnectCommonPlugin extends MideaCommonPlugin {

    /**
     * Request codes for startActivityForResult; onActivityResult handles only FLAG_SHARE and
     * FLAG_PICTURE, so results for chat, home page and vCard launches are not reported.
     */
    private static final int FLAG_SHARE = 2;
    private static final int FLAG_CHAT = 3;
    private static final int FLAG_VCARD = 4;
    private static final int FLAG_PICTURE = 5;

    /**
     * Replaced on every execute call; the deferred share, picture and group-creation replies use
     * whatever context was stored last.
     */
    private CallbackContext mCallbackContext;
    private String packageName;


    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Returning false tells Cordova the action was not handled.
        if (callbackContext == null || TextUtils.isEmpty(action)) {
            return false;
        }
        this.mCallbackContext = callbackContext;
        this.packageName = cordova.getActivity().getPackageName();
        // The parent plugin receives the callback and action before dispatch.
        init(callbackContext, action);
        if ("getMessageUnread".equals(action)) {
            try {
                if (args == null) {
                    callbackContext.error("");
                    return true;
                }
                // The branch follows the argument count: one argument is looked up by identifier
                // through the module, two report success with 1, and three or more match no
                // branch, so no reply is sent.
                int len = args.length();
                if (len <= 0) {
                    callbackContext.error("");
                } else if (len == 1) {
                    String jid = args.optString(0);
                    if (WebAidlManger.getInterface().getIModule().queryForIdentifier(jid) != null) {
                        callbackContext.success(1);
                    } else {
                        callbackContext.error(jid + " not exist!");
                    }
                } else if (len == 2) {
                    String teamId = args.optString(0);
                    if (!teamId.contains("@")) {
                        teamId = teamId + "@";
                    }
                    callbackContext.success(1);
                }

            } catch (Exception e) {
                e.printStackTrace();
                callbackContext.error("");
            }
            return true;
        } else if ("mcShare".equals(action)) {
            try {
                // Exactly one argument is required; if it is not a JSON object, optJSONObject
                // yields null, mcShare throws and the share error is returned.
                if (args == null || args.length() != 1) {
                    callbackContext.error(context.getString(R.string.incomplete_share_content));
                } else {
                    MLog.i("args.length:" + args.length());
                    mcShare(args.optJSONObject(0));
                }
            } catch (Exception e) {
                e.printStackTrace();
                callbackContext.error(context.getString(R.string.error_to_share));
            }
            return true;
        } else if ("chatMessage".equals(action)) {
            try {
                if (args == null || args.length() < 1) {
                    callbackContext.error(context.getString(R.string.incomplete_params));
                } else {
                    // optString gives an empty string for missing positions, so only the marker is
                    // really required and the name may be empty.
                    String toMark = args.optString(0);// marker
                    String toname = args.optString(1);// to name
                    String appKey = args.optString(2);//appkey
                    String baseKey = CommonApplication.getApp().getBaseAppKey();
                    // The literal text "null" counts as missing, so appKey "null" or "" both fall
                    // back to the base app key.
                    if (TextUtils.isEmpty(appKey) || (!TextUtils.isEmpty(appKey) && TextUtils.equals(appKey, "null"))) {
                        appKey = baseKey;
                    }
                    // The session id comes from the logged-in user, the previous chat session with
                    // this target, and the base and target app keys.
                    String ownerSid = WebAidlManger.getInterface().getIApplication().getLastUid();
                    String lastSid = SidManager.get().getChatSid(ownerSid, toMark);
                    String chatSid = SidManager.get().createUniqueSid(lastSid, baseKey, appKey);
                    chat(chatSid, toname, toMark);
                    callbackContext.success();
                }
            } catch (Exception e) {
                e.printStackTrace();
                callbackContext.error(context.getString(R.string.error_launch));
            }
            return true;
        } else if ("chatPage".equals(action)) {
            try {
                // A missing first argument leaves pageInfo null; the resulting exception is caught
                // and its message returned.
                JSONObject pageInfo = args.optJSONObject(0);
                String type = pageInfo.optString("type");
                switch (type) {
                    case "group": {
                        String sid = pageInfo.optString("groupId");
                        String rawInfo = WebAidlManger.getInterface().getIIM().getTeamInfoRemote(sid);
                        TeamInfo teamInfo = new Gson().fromJson(rawInfo, TeamInfo.class);
                        if (teamInfo != null) {
                            // For a group the group id serves as both the session id and the
                            // target mark, and the name is left null.
                            chat(sid, null, sid);
                            listener.exit();
                            callbackContext.success();
                        } else {
                            callbackContext.error("group (" + sid + ") is not exist!");
                        }
                        break;
                    }
                    case "single": {
                        JSONObject user = pageInfo.optJSONObject("user");
                        String toMark = user.optString("uid");
                        // The appkey falls back to the base key only when absent; unlike
                        // chatMessage, the text "null" is not replaced.
                        String appKey = user.optString("appkey", CommonApplication.getApp().getBaseAppKey());
                        String baseKey = CommonApplication.getApp().getBaseAppKey();
                        String ownerSid = WebAidlManger.getInterface().getIApplication().getLastUid();
                        String lastSid = SidManager.get().getChatSid(ownerSid, toMark);
                        String chatSid = SidManager.get().createUniqueSid(lastSid, baseKey, appKey);
                        chat(chatSid, null, toMark);
                        listener.exit();
                        callbackContext.success();
                        break;
                    }
                    default:
                        callbackContext.error("unKnow type:" + type);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                callbackContext.error(e.getMessage());
            }
            return true;
        } else if (TextUtils.equals(action, "homePage")) {
            try {
                JSONObject homePage = args.optJSONObject(0);
                // optInt gives 0 when tabIndex is missing, so the first tab is opened.
                int tabIndex = homePage.optInt("tabIndex");
                Activity activity = cordova.getActivity();
                Intent intent = new Intent(activity, MainBridgeActivity.class);
                intent.putExtra("tabPosition", tabIndex);
                // The plugin registers itself for results, but request code FLAG_CHAT has no
                // branch in onActivityResult.
                cordova.setActivityResultCallback(this);
                cordova.startActivityForResult(this, intent, FLAG_CHAT);
                callbackContext.success();
                listener.exit();
            } catch (Exception e) {
                e.printStackTrace();
                callbackContext.error(e.getMessage());
            }
            return true;
        } else if ("sendMessage".equals(action)) {
            try {
                JSONObject message = args.getJSONObject(0);
                // A null return from sendMessage means the message was accepted; any other string
                // is passed to the page as the error text.
                String error = WebAidlManger.getInterface().getIIM().sendMessage(message.toString());
                if (error == null) {
                    callbackContext.success();
                } else {
                    callbackContext.error(error);
                }
            } catch (Exception e) {
                MLog.e(e);
                callbackContext.error(e.getMessage());
            }
        } else if ("vcard".equals(action)) {
            try {
                // Exactly one uid is required; buildVCard leaves out the extra when it is empty.
                if (args == null || args.length() != 1) {
                    callbackContext.error(context.getString(R.string.incomplete_params));
                } else {
                    String uid = args.optString(0);
                    cordova.setActivityResultCallback(this);
                    // Success is reported right after the launch, not when the card screen closes.
                    cordova.startActivityForResult(this, buildVCard(uid), FLAG_VCARD);
                    callbackContext.success();
                }
            } catch (Exception e) {
                e.printStackTrace();
                callbackContext.error(context.getString(R.string.error_launch));
            }
        } else if ("createDisscuss".equals(action)) {
            // Prebuilt with result 0 and a generic message so that every failure path sends the
            // page the same shape of object.
            JSONObject resultInfo = new JSONObject();
            resultInfo.put("result", 0);
            resultInfo.put("msg", context.getString(R.string.error_create));
            try {
                if (args == null || args.length() < 1) {
                    resultInfo.put("msg", context.getString(R.string.incomplete_params));
                    callbackContext.error(resultInfo);
                    return true;
                }
                // Expected layout is [[title], [uid, ...], [appKey]]; for example
                // [["Team"],["a","b"],["k"]] gives title "Team", uidArr {"a","b"} and appKey "k".
                // A missing array throws and the prebuilt error is sent.
                JSONArray titleArr = args.optJSONArray(0);
                String title = titleArr.optString(0);
                JSONArray uids = args.getJSONArray(1);
                JSONArray personalArr = args.optJSONArray(2);
                String appKey = personalArr.optString(0);
                String[] uidArr = new String[uids.length()];
                for (int i = 0; i < uids.length(); i++) {
                    uidArr[i] = uids.optString(i);
                }
                // No reply is sent here; the remote callback in createDiscussionRoom answers
                // through mCallbackContext.
                createDiscussionRoom(uidArr, title, appKey);

            } catch (Exception e) {
                callbackContext.error(resultInfo);
            }
            return true;
        } else if ("H5InviteAndRemove".equals(action)) {
            JSONObject resultInfo = new JSONObject();
            resultInfo.put("result", 0);
            resultInfo.put("msg", context.getString(R.string.error_operation));
            try {
                if (args == null || args.length() < 1) {
                    resultInfo.put("msg", context.getString(R.string.incomplete_params));
                    callbackContext.error(resultInfo);
                    return true;
                }
                // 加入或踢出讨论组未实现
            } catch (Exception e) {
                e.printStackTrace();
                callbackContext.error(resultInfo);
            }
            return true;
        } else if ("intoDisscuss".equals(action)) {
            JSONObject resultInfo = new JSONObject();
            resultInfo.put("result", 0);
            resultInfo.put("msg", context.getString(R.string.error_operation));
            try {
                if (args == null || args.length() < 1) {
                    resultInfo.put("msg", context.getString(R.string.incomplete_params));
                    callbackContext.error(resultInfo);
                    return true;
                }
                String teamId = args.optString(0);
                // Gson returns null for null or empty JSON, which makes the team count as missing
                // and returns result -1.
                String teamInfo = WebAidlManger.getInterface().getIIM().getTeamInfoStr(teamId);
                TeamInfo info = new Gson().fromJson(teamInfo, TeamInfo.class);
                if (info == null) {
                    resultInfo.put("result", -1);
                    resultInfo.put("msg", context.getString(R.string.error_team_info));
                    callbackContext.error(resultInfo);
                    return true;
                } else {
                    // The team id is used as both session id and target mark, with the team name
                    // as the title.
                    chat(info.getTeam_id(), info.getName(), info.getTeam_id());
                    callbackContext.success();
                }
            } catch (Exception e) {
                MLog.e(e);
                callbackContext.error(resultInfo);
            }
            return true;
        } else if ("getToken".equals(action)) {
            try {
                // A token is returned only when both the last user id and the access token are
                // non-empty; either one missing gives result 0 with the login-failure message.
                IApplication application = WebAidlManger.getInterface().getIApplication();
                String uid = application.getLastUid();
                if (!TextUtils.isEmpty(uid)) {
                    String token = application.getAccessToken();
                    if (!TextUtils.isEmpty(token)) {
                        callbackContext.success(token);
                    } else {
                        JSONObject err = new JSONObject();
                        err.put("result", 0);
                        err.put("msg", context.getString(R.string.tips_login_fail));
                        callbackContext.error(err);
                    }
                } else {
                    JSONObject err = new JSONObject();
                    err.put("result", 0);
                    err.put("msg", context.getString(R.string.tips_login_fail));
                    callbackContext.error(err);
                }
            } catch (RemoteException e) {
                MLog.e(e);
                callbackContext.error(e.getMessage());
            }
            return true;

        } else if ("hideBottomBar".equals(action)) {
            // Bottom bar visibility changes through an EventBus post; no reply is sent to the
            // page.
            EventBus.getDefault().post(new BottomBarEvent(false));
            return true;
        } else if ("showBottomBar".equals(action)) {
            EventBus.getDefault().post(new BottomBarEvent(true));
            return true;
        } else if ("updateTabUnread".equals(action)) {
            // Needs [position, content]; mCallbackContext here is the same context just stored
            // from callbackContext.
            if (args == null || args.length() < 2) {
                mCallbackContext.error("参数不足");
                return true;
            }
            try {
                // getInt and getString throw JSONException on missing or wrong-typed values; it is
                // not caught here and leaves execute.
                int position = args.getInt(0);
                String content = args.getString(1);
                WebAidlManger.getInterface().getIPlugin().updateTabUnread(position, content);
                mCallbackContext.success("操作成功");
            } catch (RemoteException e) {
                e.printStackTrace();
                mCallbackContext.error(e.getMessage());
            }
            return true;
        } else if ("getPicture".equals(action)) {
            // The permission request is asynchronous: execute returns true at once and the lambda
            // runs when the grant result arrives.
            RxPermissionsUtils.request(cordova.getActivity().getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            if (args == null || args.length() < 1) {
                                return;
                            }
                            args.getInt(0);
                            if (args.length() > 1) {
                                // The second argument selects the result form used in
                                // onActivityResult, 1 for URIs and anything else for base64
                                // contents; without it, the field keeps the value from an earlier
                                // call.
                                dataType = args.getInt(1);
                            }
                            // The picker intent is built remotely from the whole argument array
                            // sent as JSON text.
                            Intent intent = WebAidlManger.getInterface().getIPlugin().getMatisseIntent(args.toString());

                            cordova.startActivityForResult(this, intent, FLAG_PICTURE);
                        } else {
                            callbackContext.error(R.string.permission_camera_failed);
                        }
                    }, MLog::e);
            return true;
        }
        // Reached for unmatched actions and also after the sendMessage and vcard branches, which
        // do not return early.
        return super.execute(action, args, callbackContext);
    }

    /**
     * Opens the chat screen from buildChat; its result code FLAG_CHAT is not handled in
     * onActivityResult.
     */
    private void chat(String sid, String toname, String toMark) {
        Intent intent = buildChat(sid, toname, toMark);
        cordova.setActivityResultCallback(this);
        cordova.startActivityForResult(this, intent, FLAG_CHAT);
    }

    /**
     * The parsed ShareInfo goes to the chooser as a Parcelable extra; the chosen recipients come
     * back in the FLAG_SHARE branch.
     */
    private void mcShare(JSONObject shareInfoJson) {
        if (shareInfoJson == null) {
            throw new NullPointerException("JSONObject arg is null");
        }
        ShareInfo info = ShareInfo.parse(shareInfoJson);
        Intent intent = buildShareChooser();
        intent.putExtra("share", (Parcelable) info);
        cordova.setActivityResultCallback(this);
        cordova.startActivityForResult(this, intent, FLAG_SHARE);
    }

    private void createDiscussionRoom(String[] uidArr, String title, String appKey) {
        try {
            // The stub is called when the remote side finishes: an empty string answers result 0
            // with the failure message, otherwise the team JSON is parsed and result 1 with
            // disscussId is returned.
            WebAidlManger.getInterface().getIIM().createGroup(uidArr, title, appKey, new ITeamCreateCallback.Stub() {
                @Override
                public void call(String s) throws RemoteException {
                    JSONObject res = new JSONObject();
                    if (TextUtils.isEmpty(s)) {
                        try {
                            res.put("result", 0);
                            res.put("msg", context.getString(R.string.error_create_team_chat));
                            mCallbackContext.error(res);
                        } catch (JSONException e) {
                            MLog.e(e);
                        }
                    } else {
                        try {
                            TeamInfo teamInfo = new Gson().fromJson(s, TeamInfo.class);
                            res.put("result", 1);
                            res.put("disscussId", teamInfo.getTeam_id());
                        } catch (JSONException e) {
                            MLog.e(e);
                        }
                        // Success is sent even when a put failed, carrying whatever fields were
                        // added before the failure.
                        mCallbackContext.success(res);
                    }
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Kept between calls: set only when getPicture receives a second argument and read when the
     * picker result arrives.
     */
    private int dataType = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches also require a stored context; without one the result is dropped.
        if (requestCode == FLAG_SHARE && mCallbackContext != null) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // The recipients array is copied in order, so {"a","b"} becomes ["a","b"].
                    String[] mips = data.getStringArrayExtra("mips");
                    JSONArray result = new JSONArray();
                    for (int i = 0; i < mips.length; i++) {
                        result.put(mips[i]);
                    }
                    mCallbackContext.success(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                mCallbackContext.error(context.getString(R.string.share_has_canceled));
            } else {
                mCallbackContext.error(context.getString(R.string.error_to_share));
            }
        } else if (requestCode == FLAG_PICTURE && mCallbackContext != null) {
            if (resultCode == Activity.RESULT_OK) {
                MLog.d("Matisse:RESULT_OK");
                JSONArray dataArray = new JSONArray();
                // With dataType 1 the URI strings are returned straight away on the calling
                // thread.
                if (dataType == 1) {
                    List<Uri> uris = Matisse.obtainResult(data);
                    for (Uri item : uris) {
                        dataArray.put(item.toString());
                        MLog.d("Matisse:Uri" + item.toString());
                    }
                    mCallbackContext.success(dataArray);
                } else {
                    // Otherwise each URI is resolved to a file path and read into base64 on an IO
                    // thread, and the whole array is sent once every file is done; the second
                    // consumer only logs failures.
                    Flowable.just(Matisse.obtainResult(data)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                            .subscribe(new Consumer<List<Uri>>() {
                                @Override
                                public void accept(List<Uri> uris) throws Exception {
                                    for (Uri item : uris) {
                                        MLog.d("Matisse:Uri" + item.toString());
                                        String realPath = PathUtils.getPath(context, item);
                                        String base64Event = encodeBase64File(realPath);
                                        dataArray.put(base64Event);
                                        MLog.d("Matisse:Base64>>转换成功");
                                    }
                                    mCallbackContext.success(dataArray);
                                    MLog.d("Matisse:返回给H5");
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    MLog.e(throwable);
                                }
                            });
                }
            } else if (resultCode == 0) {
                mCallbackContext.error(context.getString(R.string.cancel));
            } else {
                mCallbackContext.error("error");
            }
        }
    }

    /**
     * 转换文件成base64
     *
     * @param path 文件地址
     */
    private String encodeBase64File(String path) throws Exception {
        // The buffer is sized to the file's full length, so the whole file is held in memory;
        // Base64.DEFAULT breaks the output into lines ending in newlines.
        File file = new File(path);
        FileInputStream inputFile = new FileInputStream(file);
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }

    private Intent buildVCard(String uid) {
        // Implicit intent whose action is the package name plus ".VCardActivity", for example
        // "a.b" becomes "a.b.VCardActivity".
        Intent intent = new Intent(packageName + ".VCardActivity");
        if (!TextUtils.isEmpty(uid)) {
            intent.putExtra("uid", uid);
        }
        return intent;
    }

    /**
     * @param sid    会话id
     * @param name   单聊传人员名字，群聊传群聊名
     * @param toMark 单聊传人员标识，群聊传群聊id
     */
    private Intent buildChat(String sid, String name, String toMark) {
        // The chat screen is named by class name within this app and started with
        // FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent()
                .setClassName(cordova.getActivity(), "com.drarezo.session.chat.V5ChatActivity");
        intent.putExtra("sid", sid);
        intent.putExtra("name", name);
        intent.putExtra("uid", toMark);
        intent.putExtra("rollback", 3);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private Intent buildShareChooser() {
        // The chooser is set up for a single pick; its "mips" string-array result is read in the
        // FLAG_SHARE branch of onActivityResult.
        Intent intent = new Intent()
                .setClassName(cordova.getActivity(), "com.drarezo.contacts.choose.ChooseActivity");
        intent.putExtra("isChoonse", false);
        intent.putExtra("isSingle", true);
        intent.putExtra("actionType", 5);
        return intent;
    }
}
