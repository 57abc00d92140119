/*
 * Exposes group creation, team lookup and message sending through the IIM stub, and passes results
 * back as JSON strings made by Gson. createGroup does its work off the calling thread and answers
 * through a callback on the main thread. The other methods return straight away: team info as
 * JSON, or an error message from sendMessage. sendMessage reads a JSON request, works out the
 * session id from the target type, and queues only text content for sending.
 */
package com.branoro.web.impl;

import android.annotation.SuppressLint;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.model.UserIdentifierInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.branoro.bean.MessageBuilder;
import com.branoro.utils.AppUtil;
import com.branoro.utils.GroupUtil;
import com.branoro.web.IIM;
import com.branoro.web.cb.ITeamCreateCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class IIMImpl extends IIM.Stub {
    @SuppressLint("CheckResult")
    @Override
    public void createGroup(String[] members, String name, String taskmng_id, ITeamCreateCallback cb) {
        List members0 = new ArrayList<>();
        for (String member : members) {
            members0.add(UserIdentifierInfo.ConstantPool.obtain(member, MIMClient.getAppKey()));
        }

        // Creation runs on the app pool and the result is handled on the main thread. On failure
        // the callback gets null, so callers must treat null as an error. A null cb is allowed and
        // simply skipped.
        Observable.fromCallable(() -> GroupManager.get().create(members, null, null, GroupUtil.randomHeadPic(), MucSdk.uid(), name))
                .subscribeOn(AppUtil.appPool())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(teamInfo -> {
                    // The task id is set before serialization so that it appears in the JSON given
                    // to the callback. An empty or null id leaves the team info unchanged.
                    if(!TextUtils.isEmpty(taskmng_id)) {
                        teamInfo.setTaskmng_id(taskmng_id);
                    }
                    if (null != cb) {
                        cb.call(new Gson().toJson(teamInfo));
                    }
                }, throwable -> {
                    if (null != cb) {
                        cb.call(null);
                    }
                });
    }

    @Override
    public String getTeamInfoStr(String groupId) {
        TeamInfo info = null;
        try {
            // This reads only locally stored data. Any exception is logged and leaves info null.
            info = GroupManager.get().getTeam(groupId, DataFetchType.LOCAL);
        } catch (Exception e) {
            MLog.e(e);
        }

        // A missing team gives an empty string here, while getTeamInfoRemote gives null.
        return null != info ? new Gson().toJson(info) : "";
    }

    @Override
    public String sendMessage(String messageJson) {
        try {
            // The expected shape is {"to":{"type","id","appKey"},"content":{"type","body"}}. A
            // missing "to" or "content" object throws on the next access, and the catch below
            // returns that exception's message.
            JSONObject object = new JSONObject(messageJson);
            JSONObject tojsonObject = object.optJSONObject("to");

            String type = tojsonObject.optString("type");
            String uid = tojsonObject.optString("id");

            JSONObject contentJsonObject = object.optJSONObject("content");

            String contentType = contentJsonObject.optString("type");

            if (TextUtils.isEmpty(contentType)) {
                contentType = "text";
            }

            //Type is mandatory。
            if (null == type) {
                throw new RuntimeException("to.type can't be null");
            }

            //Set session id
            String sid = null;

            // A missing target app key falls back to the client's own key.
            String appKey = tojsonObject.optString("appKey");
            if (TextUtils.isEmpty(appKey)) {
                appKey = MIMClient.getAppKey();
            }
            SidManager sidSetter = MIMClient.getManager(SidManager.class);
            // For a "uid" target, the chat sid of the current user and the peer is made unique
            // across both app keys. For a "team" target, the id is the sid. Any other type leaves
            // sid null.
            if ("uid".equals(type)) {
                String chatSid = sidSetter.getChatSid(MIMClient.getUsername(), uid);
                sid = sidSetter.createUniqueSid(chatSid, MIMClient.getAppKey(), appKey);
            } else if ("team".equals(type)) {
                sid = uid;
            }

            //Only text messages are sent; other content types are ignored
            switch (contentType) {
                case "text":
                    // The send is queued on the chat pool and not awaited. A null return therefore
                    // means only that the request was parsed and queued.
                    MessageBuilder.builder()
                            .sid(sid)
                            .uid(uid)
                            .subType(MessageType.SubType.MESSAGE_CHAT_COMMON)
                            .body(contentJsonObject.optString("body"))
                            .atIds(null)
                            .atAppkeys(null)
                            .toAppkey(appKey)
                            .buildObservable()
                            .subscribeOn(AppUtil.chatPool())
                            .subscribe();
                    break;
                default:
                    break;

            }

        } catch (Exception e) {
            e.printStackTrace();
            // The caller gets the error text, and null signals success.
            return e.getMessage();
        }
        return null;
    }

    @Override
    public String getTeamInfoRemote(String groupId) throws RemoteException {

        TeamInfo info = null;
        try {
            // LOCAL_REMOTE lets the lookup go to the server when local data is missing. A failure
            // yields null.
            info = GroupManager.get().getTeam(groupId, DataFetchType.LOCAL_REMOTE);
        } catch (Exception e) {
            MLog.e(e);
        }

        return null != info ? new Gson().toJson(info) : null;
    }
}
