/*
 * Turns group notification messages into display text and fills in missing sender names first.
 * prepareForNotice runs on a worker thread. For notices that lack a nickname, it blocks on an
 * organization user lookup and writes the name into the parsed body element or into the message's
 * sender name. getNotice switches on the message subtype, reads the body as JSON and builds a
 * localized sentence. Names are resolved through getDisplayName, which tries "you" for the current
 * user, then an explicit nickname, then the cached user's cn, then the raw uid. randomHeadPic
 * separately picks one of the default head picture names.
 */
package com.branoro.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.AndroidManager;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.StringUtils;
import com.branoro.commonui.CommonApplication;
import com.branoro.core.impl.Organization;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.events.ShareFileDeleteEvent;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.rest.result.OrgObserver;
import com.branoro.wrap.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupUtil {
    /**
     * Candidate names for randomHeadPic; the index scales with the array length, so adding or
     * removing entries needs no other change.
     */
    private static final String[] HEADS = new String[]{
            "group_head_01",
            "group_head_02",
            "group_head_03",
            "group_head_04",
            "group_head_05",
            "group_head_06",
    };

    /**
     * Must run off the main thread because each blockingSubscribe below waits for the organization
     * lookup to finish before the method returns.
     */
    @WorkerThread
    public static void prepareForNotice(final Context context, @NonNull IMMessage message) {
        // Runs for every message, before any subtype check, so messages that match neither branch
        // still pass through it.
        ImMessageFileHelper.serial(message);
        // These subtypes carry the acting account and its nickname in the body, so a missing
        // nickname is looked up and written back into the body element.
        if (message.getMessageType() == MessageType.MESSAGE_NOTIFICATION_GROUP
                &&
                (message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_MEMBER_REMOVED
                        || message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_MEMBER_ADDED
                        || message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_CREATOR_CHANGED
                        || message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_MANAGER_ADDED
                        || message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_MANAGER_REMOVED
                        || message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_AV_CHAT)) {
            JsonElement bodyEle = message.getBodyElement();
            // A missing or non-object body leaves the message as it is.
            if (bodyEle == null || !bodyEle.isJsonObject()) return;
            JsonObject jsonObject = bodyEle.getAsJsonObject();
            String nick_in_team = jsonObject.get("nick_in_team") == null ? null : jsonObject.get("nick_in_team").getAsString();
            String from = jsonObject.get("from") == null ? null : jsonObject.get("from").getAsString();
            String fApp = jsonObject.get("fApp") == null ? null : jsonObject.get("fApp").getAsString();
            JsonArray account_nicknames = jsonObject.get("account_nicknames") == null ? null : jsonObject.get("account_nicknames").getAsJsonArray();
            JsonArray account_appkeys = jsonObject.get("account_appkeys") == null ? null : jsonObject.get("account_appkeys").getAsJsonArray();
            JsonArray accounts = jsonObject.get("accounts") == null ? null : jsonObject.get("accounts").getAsJsonArray();
            // Manager added and removed bodies describe the affected account in parallel arrays,
            // so only those two subtypes take the first array element instead of the top-level
            // from, fApp and nick_in_team fields. Example: accounts ["u1"] with account_nicknames
            // [""] gives an empty nickname, so u1 is looked up.
            boolean finalIsHandle1 = message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_MANAGER_ADDED
                    || message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_MANAGER_REMOVED;
            String finalNick_in_team = !finalIsHandle1 ? nick_in_team : (account_nicknames == null ? null : account_nicknames.get(0).getAsString());
            String finalFrom = !finalIsHandle1 ? from : (accounts == null ? null : accounts.get(0).getAsString());
            String finalFApp = !finalIsHandle1 ? fApp : (account_appkeys == null ? null : account_appkeys.get(0).getAsString());
            // A null or empty nickname triggers the lookup; a non-empty one means the body already
            // has a name and is left alone.
            if (finalNick_in_team == null || TextUtils.isEmpty(finalNick_in_team)) {
                // The lookup uses the chosen account and app key; blockingSubscribe makes
                // onSuccess finish before the method returns, so the body element already holds
                // the name when the caller continues.
                Organization.getInstance(context).getUser(OrgRequestHeaderBuilder.min(), finalFrom, finalFApp)
                        .blockingSubscribe(new OrgObserver<OrganizationUser>(context) {
                            @Override
                            public void onSuccess(OrganizationUser user) {
                                // Writes to the same field the nickname was read from:
                                // nick_in_team for ordinary notices, or the first slot of
                                // account_nicknames for manager changes.
                                if (!finalIsHandle1) {
                                    jsonObject.addProperty("nick_in_team", user.getCn());
                                } else {
                                    // With no array in the body, a new one-element array holding
                                    // the looked-up name is added.
                                    if (account_nicknames == null) {
                                        JsonArray nickArr = new JsonArray();
                                        nickArr.add(user.getCn());
                                        jsonObject.add("account_nicknames", nickArr);
                                    } else {
                                        // Only index 0, the account that was looked up, is
                                        // replaced; any later entries stay as they were.
                                        account_nicknames.set(0, new JsonParser().parse(user.getCn()));
                                        jsonObject.add("account_nicknames", account_nicknames);
                                    }
                                }
                            }

                            @Override
                            public void onFailed(Throwable e) {
                                // A failed lookup is only logged, and the body keeps its empty
                                // nickname.
                                MLog.e(e);
                            }
                        });
            }

        } else if (message.getMessageType() == MessageType.MESSAGE_NOTIFICATION_GROUP
                &&
                (message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_INFO_CHANGED ||
                        message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_VIDEO_CONFERENCE ||
                        message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_FILE_REMOVED||
                        message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_ACCEPT_INVITE||
                        message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_MEMBER_APPLY_INVITE)) {
            // A removed shared file is also announced on the default EventBus with the raw body,
            // whether or not a name lookup follows.
            if (message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_FILE_REMOVED) {
                ShareFileDeleteEvent shareFileDeleteEvent = new ShareFileDeleteEvent(message.getBody());
                EventBus.getDefault().post(shareFileDeleteEvent);
            }
            // For these subtypes the sender name lives on the message itself, so the lookup uses
            // the message's sender id and app key and stores the result with setFName.
            if (TextUtils.isEmpty(message.getFName())) {
                Organization.getInstance(context).getUser(OrgRequestHeaderBuilder.min(), message.getFId(), message.getfApp())
                        .blockingSubscribe(new OrgObserver<OrganizationUser>(context) {
                            @Override
                            public void onSuccess(OrganizationUser organizationUser) throws Exception {
                                message.setFName(organizationUser.getCn());
                            }

                            @Override
                            public void onFailed(Throwable e) {
                                MLog.e(e);
                            }
                        });
            }
        }
    }


    /**
     * Returns null both when the body is null and when it is not valid JSON; in getNotice a null
     * result makes the case break to the unknown-type text.
     */
    private static JSONObject getBodyObject(IMMessage message) {
        try {
            if (message.getBody() != null) {
                return new JSONObject(message.getBody());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 格式化群组通知消息
     */
    public static String getNotice(Context context, IMMessage message) {
        // Each case either returns its text or breaks, and a break or any subtype not listed ends
        // at the unknown-type string at the bottom. These three arrays and the object are declared
        // outside the switch for the member-added case.
        JsonObject jsonObject;
        JsonArray nickArr;
        JsonArray fromArr;
        JsonArray fAppArr;
        switch (message.getMessageSubType()) {
            // Removal and voluntary exit share one handler; a reason of 1 picks the removed
            // wording and any other value the left wording. Example: reason 1 with from equal to
            // the current uid gives the group_member_removed text filled with "you".
            case MESSAGE_NOTIFICATION_GROUP_MEMBER_REMOVED:
                //群员被移除出群或群员主动退出
            case MESSAGE_NOTIFICATION_GROUP_P2P_LEAVED: {
                JSONObject body = getBodyObject(message);
                if (body != null) {
                    // optString returns an empty string for a missing key, so from is never null
                    // and from.equals below cannot throw on an absent field.
                    String fAppOuter = body.optString("fApp");
                    String from = body.optString("from");
                    String nick = body.optString("nick_in_team");

                    // An empty body nickname falls back to the cached user's getName;
                    // getDisplayName would otherwise use the cached cn.
                    if (TextUtils.isEmpty(nick)) {
                        OrganizationUser user = OrgDaoFactory.getUserDao(context).getUserFromCache(from, fAppOuter);
                        if (user != null) {
                            nick = user.getName();
                        }
                    }
                    int reason = body.optInt("reason");
                    if (from.equals(MucSdk.uid())) {
                        if (reason == 1) {
                            return String.format(StringUtils.getStringByName(context, "group_member_removed"), StringUtils.getStringByName(context, "you"));
                        } else {
                            return String.format(StringUtils.getStringByName(context, "group_p2p_leaved"), StringUtils.getStringByName(context, "you"));
                        }
                    } else {
                        if (reason == 1) {
                            return String.format(StringUtils.getStringByName(context, "group_member_removed"), getDisplayName(context, from, fAppOuter, nick));
                        } else {
                            return String.format(StringUtils.getStringByName(context, "group_p2p_leaved"), getDisplayName(context, from, fAppOuter, nick));
                        }
                    }
                }
                break;
            }
            // Needs no body: the text is the same fixed resource for every group-create notice.
            case MESSAGE_NOTIFICATION_GROUP_CREATE:
                //你创建了群
                return context.getString(R.string.message_you_have_create_group_chat);
            // Only the first entry of each array is read, so a notice naming several new managers
            // shows just the first.
            case MESSAGE_NOTIFICATION_GROUP_MANAGER_ADDED: {
                //设置成了管理
                JSONObject body = getBodyObject(message);
                if (body != null) {
                    JSONArray accounts = body.optJSONArray("accounts");
                    JSONArray account_appkeys = body.optJSONArray("account_appkeys");
                    JSONArray account_nicknames = body.optJSONArray("account_nicknames");

                    // Like the removed case below, the app key array is optional, but "accounts"
                    // must be present.
                    String appkey = account_appkeys == null ? null : account_appkeys.optString(0);
                    String account = accounts.optString(0);
                    String nickname = account_nicknames == null ? null : account_nicknames.optString(0);
                    // Like the member-removed case, an empty nickname falls back to the cached
                    // user's name before formatting.
                    if (TextUtils.isEmpty(nickname)) {
                        OrganizationUser user = OrgDaoFactory.getUserDao(context).getUserFromCache(account, appkey);
                        if (user != null)
                            nickname = user.getName();
                    }
                    // The current user is always shown as "you", whatever nickname the body holds.
                    if (TextUtils.equals(account, MucSdk.uid()))
                        nickname = StringUtils.getStringByName(context, "you");
                    return String.format(StringUtils.getStringByName(context, "group_manager_added"), getDisplayName(context, account, appkey, nickname));
                }
                break;
            }
            // Unlike the added case there is no getName lookup here; an empty nickname is resolved
            // by getDisplayName from the cached cn, or else the raw account.
            case MESSAGE_NOTIFICATION_GROUP_MANAGER_REMOVED: {
                //去掉了管理
                JSONObject body = getBodyObject(message);
                if (body != null) {
                    JSONArray accounts = body.optJSONArray("accounts");
                    JSONArray account_appkeys = body.optJSONArray("account_appkeys");
                    JSONArray account_nicknames = body.optJSONArray("account_nicknames");
                    String account = accounts.optString(0);
                    String nickname = account_nicknames == null ? null : account_nicknames.optString(0);
                    String appkey = account_appkeys == null ? null : account_appkeys.optString(0);
                    if (TextUtils.equals(account, MucSdk.uid()))
                        nickname = StringUtils.getStringByName(context, "you");
                    return String.format(StringUtils.getStringByName(context, "group_manager_removed"), getDisplayName(context, account, appkey, nickname));
                }
                break;
            }
            // Joining text depends on whether the group owner in the body matches the app's last
            // uid: a match reads as "you created the group", anything else as "you joined".
            case MESSAGE_NOTIFICATION_GROUP_P2P_JOINED: {
                //加入了群
                JSONObject body = getBodyObject(message);
                if (body != null) {
                    String creater = body.optString("owner");
                    if (creater != null && creater.equals(CommonApplication.getAppContext().getLastUid())) {  //表示你创建的群
                        return context.getString(R.string.message_you_have_create_group);

                    } else {   //加入到群组
                        return context.getString(R.string.message_you_have_join_in_group);
                    }
                }
                break;
            }
            // The previous creator is shown without a nickname, so its name comes from the cache
            // or uid, while the new creator uses nick_in_team from the body.
            case MESSAGE_NOTIFICATION_GROUP_CREATOR_CHANGED: {
                //群主变了
                JSONObject body = getBodyObject(message);
                if (body != null) {
                    String from = body.optString("from");
                    String to = body.optString("to");
                    String nick =  body.optString("nick_in_team");
                    String fApp = body.optString("fApp");
                    // The from value is passed through filterImConsole before formatting, and the
                    // returned value is what the text shows.
                    from = AndroidManager.get().filterImConsole(from);
                    return formatGroupChangedText(context, fApp, from, to, nick);
                }
                break;
            }
            // The body is only checked to be parseable; the text itself is built from the
            // message's sender fields in formatGroupInfoChangedText.
            case MESSAGE_NOTIFICATION_GROUP_INFO_CHANGED:
                //群的属性变了
                JSONObject body = getBodyObject(message);
                if (body != null) {
                    return formatGroupInfoChangedText(context, message);
                }
                break;
            // The team name comes from the body; a missing teamname key formats as an empty
            // string.
            case MESSAGE_NOTIFICATION_GROUP_DISMISSED:
                //群被解散
                body = getBodyObject(message);
                if (body != null) {
                    String teamname = body.optString("teamname");
                    return String.format(StringUtils.getStringByName(context, "group_dismiss"), teamname);
                }
                break;
            // Fixed text, no body needed.
            case MESSAGE_NOTIFICATION_GROUP_NEW:
                return StringUtils.getStringByName(context, "new_group_added");
            // The operation field picks the wording and roomType picks audio (2) or video (any
            // other value, 1 when the key is absent). An unrecognized operation breaks to the
            // unknown-type text.
            case MESSAGE_NOTIFICATION_GROUP_AV_CHAT:
                try {
                    body = getBodyObject(message);
                    String operation = body.optString("operation");
                    int roomType = body.optInt("roomType", 1);
                    if (TextUtils.equals(operation, "CREATE")) {
                        return formatAVChatCreate(context, roomType, message);
                    } else if (TextUtils.equals(operation, "END")) {
                        if (roomType == 2) {
                            return String.format(StringUtils.getStringByName(context, "av_chat_group_end_audio_tip"),
                                    getDisplayName(context, message.getFId(), message.getfApp(), null));
                        } else {
                            return String.format(StringUtils.getStringByName(context, "av_chat_group_end_video_tip"),
                                    getDisplayName(context, message.getFId(), message.getfApp(), null));
                        }
                    } else if (TextUtils.equals(operation, "INVITE") || TextUtils.equals(operation, "REDIAL")) {
                        return formatAVChatInvite(context, roomType, message);
                    } else if (TextUtils.equals(operation, "KICK_OUT")) {
                        if (roomType == 2) {
                            return String.format(StringUtils.getStringByName(context, "av_chat_group_kick_out_audio_tip"),
                                    getDisplayName(context, message.getFId(), message.getfApp(), null));
                        } else {
                            return String.format(StringUtils.getStringByName(context, "av_chat_group_kick_out_video_tip"),
                                    getDisplayName(context, message.getFId(), message.getfApp(), null));
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            // Joins the name of each entry in fromArr with "、" and drops the trailing separator.
            // Example: fromArr ["a","b"], nick_in_teamArr ["Ann",""] with b not cached and neither
            // being the current user gives "Ann、b". The current user is matched against
            // MIMClient.getUsername here, not MucSdk.uid as in the other cases.
            case MESSAGE_NOTIFICATION_GROUP_MEMBER_ADDED://邀请
                jsonObject = new Gson().fromJson(message.getBody(), JsonObject.class);
                fAppArr = jsonObject.getAsJsonArray("fAppArr");
                fromArr = jsonObject.getAsJsonArray("fromArr");
                nickArr = jsonObject.getAsJsonArray("nick_in_teamArr");
                // The sender and nickname arrays must both be non-empty and the same length so
                // that index i pairs them. A missing fAppArr entry gives a null app key.
                if (fromArr != null && nickArr != null && nickArr.size() > 0 && fromArr.size() > 0 && fromArr.size() == nickArr.size()) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < fromArr.size(); i++) {
                        String from = fromArr.get(i).getAsString();
                        String nick = nickArr.get(i).getAsString();
                        String fApp = fAppArr != null && i < fAppArr.size() ? fAppArr.get(i).getAsString() : null;
                        // An empty nickname is looked up in the cache; if that also fails, the raw
                        // sender id is shown.
                        if (TextUtils.isEmpty(nick)) {
                            OrganizationUser user = OrgDaoFactory.getUserDao(context).getUserFromCache(from, fApp);
                            if (user != null) {
                                nick = user.getName();
                            }
                        }
                        if (TextUtils.equals(from, MIMClient.getUsername())) {
                            builder.append(StringUtils.getStringByName(context, "you")).append("、");
                        } else if (TextUtils.isEmpty(nick)) {
                            builder.append(from).append("、");
                        } else {
                            builder.append(nick).append("、");
                        }
                    }
                    // More than 30 entries switches to the alternate format string, but the full
                    // joined list is still passed in.
                    if (fromArr.size() > 30) {
                        return String.format(StringUtils.getStringByName(context, "p_session_group_member_addeds"), builder.substring(0, builder.length() - 1));
                    }
                    return String.format(StringUtils.getStringByName(context, "group_member_added"), builder.substring(0, builder.length() - 1));
                }

                // Missing, empty or mismatched arrays still produce the member-added sentence,
                // with an empty name list.
                return String.format(StringUtils.getStringByName(context, "group_member_added"), "");
            case MESSAGE_NOTIFICATION_GROUP_MEMBER_INFO_CHANGED:
                //群成员信息变化
                return StringUtils.getStringByName(context, "group_member_info_changed");
            // The poster is the message sender (name, or id when the name is empty), and the file
            // name comes from the nested team_sharefile object in the body.
            case MESSAGE_NOTIFICATION_GROUP_FILE_ADDED:
                //群文件增加
                JSONObject object = getBodyObject(message);
                if (object != null) {
                    String name = TextUtils.isEmpty(message.getFName()) ? message.getFId() : message.getFName();
                    return String.format(StringUtils.getStringByName(context, "group_file_post"), name, object.optJSONObject("team_sharefile").optString("file_name"));
                }
                break;
            // The body only has to parse; the bulletin text comes from the message's bulletin
            // element, and a missing element breaks to the unknown-type text.
            case MESSAGE_NOTIFICATION_GROUP_BULLETIN_ADDED:
                //群公告增加
                object = getBodyObject(message);
                if (object != null) {
                    IMMessage.ElementGroupBulletin bulletin = message.getElementGroupBulletin();
                    if (bulletin != null) {
                        return StringUtils.getStringByName(context, "mc_chat_bulletin_from_console") + ":" + context.getString(R.string.message_session_type_bulletin) + bulletin.content;
                    }
                }
                break;
            case MESSAGE_NOTIFICATION_GROUP_BULLETIN_REMOVED:
                //群公告删除
                return StringUtils.getStringByName(context, "group_announce_delete");
            // The raw body is returned as the notice text as it is.
            case MESSAGE_NOTIFICATION_GROUP_CREATE_PRIVATE:
                //创建小群
                return message.getBody();
            // Reads no body: when the current user deleted the file a dedicated string is used,
            // otherwise the sender's name or, if that is empty, their id.
            case MESSAGE_NOTIFICATION_GROUP_FILE_REMOVED:
                //群文件删除
                String name = TextUtils.isEmpty(message.getFName()) ? message.getFId() : message.getFName();
                if(TextUtils.equals(message.getFId(), MucSdk.uid())){
                    return StringUtils.getStringByName(context, "mc_group_file_delete_yourself");
                }
                return String.format(StringUtils.getStringByName(context, "group_file_delete"), name);
            // The applicant is shown by nickname or, if that is empty, by from. The team name
            // comes from the body or, when that is empty, from the locally stored team; if neither
            // yields one, an empty name is appended.
            case MESSAGE_NOTIFICATION_GROUP_MEMBER_APPLY_INVITE:
                //申请入群
                JSONObject bodyJson = getBodyObject(message);
                if (bodyJson != null) {
                    String from = bodyJson.optString("from");
                    String nick = bodyJson.optString("nick_in_team");
                    String teamId = bodyJson.optString("team_id");
                    TeamInfo teamInfo = null;
                    String teamname = bodyJson.optString("teamname");
                    if(TextUtils.isEmpty(teamname)){
                        // The team lookup reads only local data; a failure is printed and leaves
                        // the team name empty.
                        try {
                            teamInfo = GroupManager.get().getTeam(teamId, DataFetchType.LOCAL);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (teamInfo != null) {
                            teamname = teamInfo.getName();
                        }

                    }

                    return (TextUtils.isEmpty(nick) ? from : nick) + context.getString(R.string.group_apply_join) + teamname;
                }
                break;
            // Any parseable body gives the same fixed refusal text; no fields are read.
            case MESSAGE_NOTIFICATION_GROUP_REJECT_INVITE:
                //申请拒绝
                body = getBodyObject(message);
                if (body != null) {
                    return StringUtils.getStringByName(context, "group_manager_refuse_apply");
                }
                break;
            default:
                break;
        }
        // Reached by every case that breaks and by any subtype without its own case.
        return context.getString(R.string.mc_chat_unknown_type);
    }

    /**
     * A roomType of 2 selects the audio invite wording; any other value selects video. The sender
     * is named from the message fields with no nickname, so the name comes from the cache or the
     * raw id.
     */
    @McAspect
    private static String formatAVChatInvite(Context context, int roomType, IMMessage message) {
        if (roomType == 2) {
            return String.format(StringUtils.getStringByName(context, "av_chat_group_invite_audio_tip"),
                    getDisplayName(context, message.getFId(), message.getfApp(), null));
        } else {
            return String.format(StringUtils.getStringByName(context, "av_chat_group_invite_video_tip"),
                    getDisplayName(context, message.getFId(), message.getfApp(), null));
        }
    }

    /**
     * Same rule as the invite text: roomType 2 gives the audio wording and any other value the
     * video one, naming the message sender.
     */
    @McAspect
    private static String formatAVChatCreate(Context context, int roomType, IMMessage message) {
        if (roomType == 2) {
            return String.format(StringUtils.getStringByName(context, "av_chat_group_create_audio_tip"),
                    getDisplayName(context, message.getFId(), message.getfApp(), null));
        } else {
            return String.format(StringUtils.getStringByName(context, "av_chat_group_create_video_tip"),
                    getDisplayName(context, message.getFId(), message.getfApp(), null));
        }
    }

    /**
     * A sender who is the current user reads as "you". Otherwise the message's own sender name is
     * passed as the nickname, so the cache is consulted only when that name is empty.
     */
    @McAspect
    private static String formatGroupInfoChangedText(Context context, IMMessage message) {
        if (TextUtils.equals(message.getFId(), MucSdk.uid())) {
            return String.format(StringUtils.getStringByName(context, "group_info_change"), StringUtils.getStringByName(context, "you"));
        }
        return String.format(StringUtils.getStringByName(context, "group_info_change"), getDisplayName(context, message.getFId(), message.getfApp(), message.getFName())
        );
    }

    /**
     * The text has two slots: the previous creator, resolved without a nickname, and the new
     * creator, resolved with the body nickname. Both use the same app key.
     */
    @McAspect
    private static String formatGroupChangedText(Context context, String fApp, String from, String to, String nick) {
        return String.format(StringUtils.getStringByName(context, "group_creater_change"), getDisplayName(context, from, fApp, null), getDisplayName(context, to, fApp, nick));
    }

    /**
     * Math.random is in [0, 1), so scaling by the length and truncating gives an index from 0 to
     * length minus 1. Example: r = 0.99 gives 5.94, index 5, "group_head_06".
     */
    public static String randomHeadPic() {
        double r = Math.random();
        return HEADS[(int) (r * HEADS.length)];
    }

    /**
     * Resolution order: the current user gets "you"; a non-empty nickname is used as given; then
     * the cached user's cn; and finally the uid itself. Example: uid "u7" with no nickname and no
     * cached cn returns "u7".
     */
    public static String getDisplayName(Context context, String uid, String fApp, String nickname) {
        if (TextUtils.equals(MucSdk.uid(), uid)) {
            return StringUtils.getStringByName(context, "you");
        }
        if (!TextUtils.isEmpty(nickname)) {
            return nickname;
        }
        OrganizationUser user = OrgDaoFactory.getUserDao(context).getUserFromCache(uid, fApp);
        if (user != null) {
            if (!TextUtils.isEmpty(user.getCn())) {
                return user.getCn();
            }
        }
        return uid;

    }
}
