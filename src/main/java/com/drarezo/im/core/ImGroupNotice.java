/*
 * Turns incoming group notification messages into local state changes and listener events. The
 * protected handle runs a switch on the message subtype that updates the stored team, member and
 * message records, then posts callbacks to listener flowables on the UI thread. Two flags come out
 * of that switch. notify decides whether the message itself is saved through MessageManager. The
 * returned notice flag decides whether the message joins the caller's new-message list and the
 * instance list that executeTeamNoticeCallback later sends to TeamNoticeListener on an io thread.
 * A static set of dismissed team ids, filled through cacheDismissTeamId, makes several cases skip
 * their updates.
 */
package com.drarezo.im.core;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.MessageListener;
import com.drarezo.im.api.listener.TeamListener;
import com.drarezo.im.api.listener.TeamManagerListener;
import com.drarezo.im.api.listener.TeamNoticeListener;
import com.drarezo.im.api.listener.TeamPrivateListener;
import com.drarezo.im.api.manager.AndroidManager;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.utils.CollectionUtil;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.database.IUserHelper;
import com.drarezo.im.impl.GroupManagerImpl;
import com.drarezo.im.utils.GsonHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ImGroupNotice {

    /**
     * Static, so every instance reads the same ids. It is wrapped so that single add, contains and
     * remove calls are synchronized, because other threads may add ids while handle reads them.
     */
    private static Set<String> dismissSet = Collections.synchronizedSet(new HashSet<>());
    /**
     * Filled under the instance lock by the protected handle. Nothing in this class removes
     * entries, so each executeTeamNoticeCallback call sends every notice gathered so far.
     */
    private List<IMMessage> teamNoticeMsgs = new ArrayList<>();

    /**
     * 缓存解散的teamId
     *
     * @param dismissTeamId 解散的群ID
     */
    public static void cacheDismissTeamId(String dismissTeamId) {
        // Entries enter the set only here. The dismissed case of handle removes the team locally
        // but does not add it to this set.
        dismissSet.add(dismissTeamId);
    }

    public static void clearDismissSet() {
        dismissSet.clear();
    }

    public static boolean isDismissTeam(String team) {
        return dismissSet.contains(team);
    }

    /**
     * Returns true only when the id was present and has now been removed.
     */
    public static boolean removeDismissTeamId(String teamId) {
        return dismissSet.remove(teamId);
    }

    /**
     * Synchronized on the instance, so messages are handled one at a time. A message goes into
     * both lists only when the private handle classes it as a notice.
     */
    protected synchronized void handle(IMMessage imMessage, List<IMMessage> newMessages) {
        if (handle(imMessage)) {
            newMessages.add(imMessage);
            teamNoticeMsgs.add(imMessage);
        }
    }

    /**
     * 群,组织处理
     *
     * @param imMessage im消息
     */
    private boolean handle(IMMessage imMessage) {
        // notify defaults to saving the message after the switch, and notice defaults to not
        // reporting it. Each case overrides one or both. An exception thrown anywhere in the
        // switch skips the save and returns true.
        boolean notify = true;
        boolean notice = false;
        try {
            // A null subtype throws in the switch and is caught by the outer catch, which returns
            // true.
            switch (imMessage.getMessageSubType()) {
                //其他人接受加群人员申请
                case MESSAGE_NOTIFICATION_GROUP_ACCEPT_INVITE:
                    // Accepted application: the stored apply-invite messages from the applicant
                    // are marked with the outcome, the acceptance is passed to GroupManagerImpl,
                    // and this notification is neither saved nor reported. A body that is not a
                    // JSON object is saved and reported instead.
                    JsonElement bodyElement = imMessage.getBodyElement();
                    if (bodyElement != null && bodyElement.isJsonObject()) {
                        JsonObject bodyJson = bodyElement.getAsJsonObject();
                        String from = GsonHelper.getString(bodyJson, "from");

                        String fId = imMessage.getFId();

                        String teamId = GsonHelper.getString(bodyJson, "team_id");//群ID
                        String teamName = GsonHelper.getString(bodyJson, "teamname");//群名称

                        List<IMMessage> applyMessage = MessageManager.get().query(from, MessageType.MESSAGE_NOTIFICATION_GROUP, MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_MEMBER_APPLY_INVITE);
                        if (applyMessage != null && !applyMessage.isEmpty()) {
                            for (IMMessage im : applyMessage) {
                                // The team is matched by a substring test on the raw body. For
                                // example, team id "12" also matches an application body that
                                // mentions "123". A missing team_id makes contains throw, which
                                // ends in the outer catch.
                                if (im != null && !ImTextUtils.isEmpty(im.getBody()) && im.getBody().contains(teamId)) {
                                    //更新本地审批结果
                                    if (!ImTextUtils.isEmpty(fId) && ImTextUtils.equals(fId, MIMClient.getUsername())) {
                                        // "1" when the acceptance came from the local user (fId
                                        // equals the logged-in name), "2" when another member
                                        // approved it.
                                        im.setLocalExtValue("applyTeamResult", "1");
                                    } else {
                                        im.setLocalExtValue("applyTeamResult", "2");
                                    }
                                    MessageManager.get().createOrUpdate(im);
                                }
                            }
                        }

                        GroupManagerImpl.passApply4UpdateMessage(from, teamId, fId);
                        notify = false;
                    } else {
                        notice = true;
                    }
                    break;

                //其他人的拒绝审批处理
                case MESSAGE_NOTIFICATION_GROUP_REJECT_INVITE:
                    JsonElement bodyElement2 = imMessage.getBodyElement();
                    if (bodyElement2 != null && bodyElement2.isJsonObject()) {
                        JsonObject bodyJson = bodyElement2.getAsJsonObject();
                        String fId = imMessage.getFId();

                        String teamId = GsonHelper.getString(bodyJson, "team_id");//群ID
                        String teamName = GsonHelper.getString(bodyJson, "teamname");//群名称

                        String from = GsonHelper.getString(bodyJson, "from");
                        // Only a rejection sent by the local user is saved and reported.
                        // Rejections by other members are dropped.
                        if ((!ImTextUtils.isEmpty(from)) && ImTextUtils.equals(from, MIMClient.getUsername())) {
                            //我自己的拒绝审批处理
                            notice = true;
                        } else {
                            //其他人的审批信息不保存
                            notify = false;
                        }
                        try {
                            // If this update throws, handle returns at once. The save below is
                            // skipped even when notify is true.
                            GroupManagerImpl.rejectApply4UpdateMessage(from, teamId, fId);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return notice;
                        }
                    } else {
                        notice = true;
                    }
                    break;

                //创建者变更
                case MESSAGE_NOTIFICATION_GROUP_CREATOR_CHANGED:
                    JsonElement bodyElement3 = imMessage.getBodyElement();
                    if (bodyElement3 != null && bodyElement3.isJsonObject()) {
                        JsonObject bodyJson = bodyElement3.getAsJsonObject();
                        String fApp = GsonHelper.getString(bodyJson, "fApp");
                        // The previous creator's role becomes "3" and the new creator's becomes
                        // "1". The team info is refreshed before creatorChange fires. The message
                        // is saved and reported even when the body is not a JSON object.
                        String from = AndroidManager.get().filterImConsole(GsonHelper.getString(bodyJson, "from"));
                        String to = GsonHelper.getString(bodyJson, "to");

                        String teamId = GsonHelper.getString(bodyJson, "team_id");//群ID
                        IUserHelper.get().getGroupMemberDao().updateRole(teamId, fApp, from, "3");
                        IUserHelper.get().getGroupMemberDao().updateRole(teamId, fApp, to, "1");

                        refreshTeamInfo(teamId, GsonHelper.getJsonArray(bodyJson, "topAccount"),
                                GsonHelper.getJsonArray(bodyJson, "topAppkey"), imMessage);

                        ImListeners.builder().flowable(TeamListener.class).ui().subscribe(l -> l.creatorChange(from, to, teamId));
                    }
                    notice = true;
                    break;
                //新增群主或者管理员
                case MESSAGE_NOTIFICATION_GROUP_MANAGER_ADDED:
                    JsonElement bodyElement4 = imMessage.getBodyElement();
                    if (bodyElement4 != null && bodyElement4.isJsonObject()) {
                        JsonObject bodyJson = bodyElement4.getAsJsonObject();
                        JsonArray jsonArray = GsonHelper.getJsonArray(bodyJson, "accounts");
                        // The accounts array becomes a String array, which goes both to the role
                        // update and to the listener.
                        String[] account = new Gson().fromJson(jsonArray, String[].class);
                        String from = GsonHelper.getString(bodyJson, "from");

                        String teamId = GsonHelper.getString(bodyJson, "team_id");//群ID
                        // For a dismissed team the role change, refresh and callback are skipped,
                        // but the message is still saved and reported.
                        if (!isDismissTeam(teamId)) {
                            IUserHelper.get().getGroupMemberDao().updateRole(teamId, account, "2");

                            refreshTeamInfo(teamId, GsonHelper.getJsonArray(bodyJson, "topAccount"),
                                    GsonHelper.getJsonArray(bodyJson, "topAppkey"), imMessage);

                            ImListeners.builder().flowable(TeamManagerListener.class).ui().subscribe(l -> l.add(teamId, from, account));
                        }
                    }
                    notice = true;
                    break;
                //移除群主或者管理员
                case MESSAGE_NOTIFICATION_GROUP_MANAGER_REMOVED:
                    JsonElement bodyElement5 = imMessage.getBodyElement();
                    if (bodyElement5 != null && bodyElement5.isJsonObject()) {
                        JsonObject bodyJson = bodyElement5.getAsJsonObject();
                        JsonArray jsonArray = GsonHelper.getJsonArray(bodyJson, "accounts");
                        // Same flow as the added case, except the accounts are set to role "3" and
                        // remove fires instead of add.
                        String[] account = new Gson().fromJson(jsonArray, String[].class);
                        String from = GsonHelper.getString(bodyJson, "from");

                        String teamId = GsonHelper.getString(bodyJson, "team_id");//群ID
                        if (!isDismissTeam(teamId)) {
                            IUserHelper.get().getGroupMemberDao().updateRole(teamId, account, "3");

                            refreshTeamInfo(teamId, GsonHelper.getJsonArray(bodyJson, "topAccount"),
                                    GsonHelper.getJsonArray(bodyJson, "topAppkey"), imMessage);

                            ImListeners.builder().flowable(TeamManagerListener.class).ui().subscribe(l -> l.remove(teamId, from, account));
                        }
                    }
                    notice = true;
                    break;
                //普通p2p加群
                case MESSAGE_NOTIFICATION_GROUP_P2P_JOINED:
                    // The whole body is read as a TeamInfo. A null result or a dismissed team
                    // makes this case neither saved nor reported.
                    TeamInfo teamInfo = new Gson().fromJson(imMessage.getBody(), TeamInfo.class);
                    try {
                        if ((teamInfo == null) || isDismissTeam(teamInfo.getTeam_id())) {
                            notify = false;
                            break;
                        }

                        //缺少置顶信息时重新获取群信息
                        if (!imMessage.isOffline() && teamInfo.getTopAccount() == null && teamInfo.getTopAppkey() == null) {
                            teamInfo = GroupManager.get().getTeam(teamInfo.getTeam_id());
                        }

                        if (teamInfo != null) {
                            IUserHelper.get().getTeamInfoDao().createOrUpdate(teamInfo);

                            TeamInfo finalTeamInfo = teamInfo;
                            ImListeners.builder().flowable(TeamListener.class).ui().subscribe(l -> l.p2pJoined(finalTeamInfo, imMessage));
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                    notify = false;
                    break;
                //群信息改变
                case MESSAGE_NOTIFICATION_GROUP_INFO_CHANGED:
                    JsonElement bodyElement6 = imMessage.getBodyElement();
                    if (bodyElement6 != null && bodyElement6.isJsonObject()) {
                        JsonObject bodyJson = bodyElement6.getAsJsonObject();

                        String info = GsonHelper.getString(bodyJson, "teaminfo");
                        // teaminfo holds a JSON string nested in the body, so it is parsed a
                        // second time into a TeamInfo.
                        TeamInfo info1 = new Gson().fromJson(info, TeamInfo.class);
                        if (info1 != null && !isDismissTeam(info1.getTeam_id())) {
                            IUserHelper.get().getTeamInfoDao().createOrUpdate(info1);

                            // The listener gets the row read back from the database after the
                            // write, not the parsed info1.
                            ImListeners.builder().flowable(TeamListener.class).ui().subscribe(l -> l.infoChange(IUserHelper.get().getTeamInfoDao().queryForTeamId(info1.getTeam_id())));
                        }
                    }
                    notice = true;
                    break;
                //群人员增加
                case MESSAGE_NOTIFICATION_GROUP_MEMBER_ADDED:
                    Gson gson = new Gson();
                    // Unlike the other cases, the body is parsed directly from the raw string. A
                    // parse failure therefore reaches the outer catch, which returns true without
                    // saving.
                    JsonObject bodyJson = gson.fromJson(imMessage.getBody(), JsonObject.class);
                    JsonArray fAPpArr = GsonHelper.getJsonArray(bodyJson, "fAppArr");
                    JsonArray fromArr = GsonHelper.getJsonArray(bodyJson, "fromArr");
                    JsonArray nickInTeamArr = GsonHelper.getJsonArray(bodyJson, "nick_in_teamArr");

                    String teamId = GsonHelper.getString(bodyJson, "team_id");//群ID
                    String teamName = GsonHelper.getString(bodyJson, "teamname");//群名称

                    // The refresh runs before the listener lists are built and, unlike the manager
                    // cases, does not check the dismissed set.
                    refreshTeamInfo(teamId, GsonHelper.getJsonArray(bodyJson, "topAccount"),
                            GsonHelper.getJsonArray(bodyJson, "topAppkey"), imMessage);

                    try {
                        // fromArr, fAppArr and nick_in_teamArr are passed to membersAdded as
                        // separate lists. A conversion failure is only logged, and the message is
                        // still saved and reported.
                        List<String> fromArrList = gson.fromJson(fromArr, new TypeToken<List<String>>() {
                        }.getType());
                        List<String> fAppArrList = gson.fromJson(fAPpArr, new TypeToken<List<String>>() {
                        }.getType());
                        List<String> nickList = gson.fromJson(nickInTeamArr, new TypeToken<List<String>>() {
                        }.getType());

                        ImListeners.builder().flowable(TeamListener.class).ui().subscribe(l -> l.membersAdded(fromArrList, teamId, teamName, fAppArrList, nickList));
                    } catch (Exception e) {
                        LogManager.get().e(e);
                    }
                    notice = true;
                    break;
                //群成员被移除
                case MESSAGE_NOTIFICATION_GROUP_MEMBER_REMOVED:
                    try {
                        JsonElement bodyElement8 = imMessage.getBodyElement();
                        if (bodyElement8 != null && bodyElement8.isJsonObject()) {
                            JsonObject bodyJson8 = bodyElement8.getAsJsonObject();
                            String from = GsonHelper.getString(bodyJson8, "from");
                            String teamId8 = GsonHelper.getString(bodyJson8, "team_id");//群ID
                            String teamName8 = GsonHelper.getString(bodyJson8, "teamname");//群名称
                            String nickInTeam8 = GsonHelper.getString(bodyJson8, "nick_in_team");
                            String fApp = GsonHelper.getString(bodyJson8, "fApp");
                            // Only the local copy is consulted. When the team is not stored
                            // locally, the message is dropped: it is neither saved nor reported.
                            TeamInfo localTeam = GroupManager.get().getTeam(teamId8, DataFetchType.LOCAL);
                            if (localTeam == null) {
                                notify = false;
                                break;
                            }

                            // Fetched before the member row is deleted, and kept for the name and
                            // top-account comparison in the third branch.
                            TeamInfo teamInfo1 = refreshTeamInfo(teamId8, GsonHelper.getJsonArray(bodyJson8, "topAccount"),
                                    GsonHelper.getJsonArray(bodyJson8, "topAppkey"), imMessage);

                            JsonArray targets = GsonHelper.getJsonArray(bodyJson8, "targets");
                            ArrayList<String> targetList = null;
                            if (targets != null && targets.size() > 0) {
                                targetList = new Gson().fromJson(targets, new TypeToken<ArrayList<String>>() {
                                }.getType());
                            }
                            // The row for from and fApp is deleted whichever branch follows.
                            IUserHelper.get().getGroupMemberDao().delete(teamId8, from, fApp);

                            // The branches are tested in order: first, the local user is in
                            // targets; second, the local user is from; third, targets exist
                            // without from. For example, targets ["b","c"], from "a" and local
                            // user "d" reach the third branch, which fires memberLeaved and does
                            // not save the message.
                            if (targetList != null && targetList.contains(MIMClient.getUsername())) {
                                ImListeners.builder().flowable(TeamListener.class).ui().subscribe(l -> l.quit(teamId8, from, teamName8, nickInTeam8));
                                notice = true;
                            } else if (ImTextUtils.equals(from, MIMClient.getUsername())) {
                                //自己是from处理,清空member
                                GroupManager.get().removeLocal(teamId8);
                                ImListeners.builder().flowable(TeamListener.class).ui().subscribe(l -> l.quit(teamId8, from, teamName8, nickInTeam8));
                                notice = true;
                            } else if (targetList != null && from != null && !targetList.contains(from)) {
                                //一对多离开群回调，除提出群聊之外的成员
                                String finalFrom = from;
                                String finalTeamId = teamId8;
                                String finalTeamName = teamName8;
                                String finalNickInTeam = nickInTeam8;
                                ImListeners.builder().flowable(TeamListener.class).ui().subscribe(l -> l.memberLeaved(finalFrom, finalTeamId, finalTeamName, fApp, finalNickInTeam));

                                // Only online messages whose refreshed team differs from the local
                                // copy in name or top accounts refresh the session entry.
                                if (!imMessage.isOffline() && teamInfo1 != null && (!ImTextUtils.equals(teamInfo1.getName(), localTeam.getName())
                                        || !CollectionUtil.isEqualCollection(teamInfo1.getTopAccount(), localTeam.getTopAccount()))) {
                                    ImSessionCore.Companion.getInstance().refreshTeam(teamInfo1).notifyLoaders();
                                }
                                notify = false;
                            } else {
                                notice = true;
                            }
                        } else {
                            notice = true;
                        }
                    } catch (Exception e) {
                        // A failure in this case still leaves the message reported. It is saved
                        // too unless notify was already set to false.
                        notice = true;
                        e.printStackTrace();
                    }
                    break;
                //提出群聊后被踢用户收到的该消息
                case MESSAGE_NOTIFICATION_GROUP_P2P_LEAVED:
                    JsonElement bodyElement9 = imMessage.getBodyElement();
                    if (bodyElement9 != null && bodyElement9.isJsonObject()) {
                        JsonObject bodyJson9 = bodyElement9.getAsJsonObject();
                        String from9 = GsonHelper.getString(bodyJson9, "from");
                        String teamId9 = GsonHelper.getString(bodyJson9, "team_id");//群ID
                        String teamName9 = GsonHelper.getString(bodyJson9, "teamname");//群名称
                        String nickInTeam9 = GsonHelper.getString(bodyJson9, "nick_in_team");
                        String fApp = GsonHelper.getString(bodyJson9, "fApp");
                        // The team is removed locally for every such message. The quit callback
                        // fires only when from matches the local user.
                        GroupManager.get().removeLocal(teamId9);
                        if (ImTextUtils.equals(from9, MIMClient.getUsername())) {
                            ImListeners.builder().flowable(TeamListener.class).ui().subscribe(l -> l.quit(teamId9, from9, teamName9, nickInTeam9));
                        }
                    }
                    notice = true;
                    break;
                //解散群
                case MESSAGE_NOTIFICATION_GROUP_DISMISSED:
                    JsonElement bodyElement7 = imMessage.getBodyElement();
                    if (bodyElement7 != null && bodyElement7.isJsonObject()) {
                        JsonObject bodyJson7 = bodyElement7.getAsJsonObject();
                        String from = GsonHelper.getString(bodyJson7, "from");
                        String teamId7 = GsonHelper.getString(bodyJson7, "team_id");
                        String teamName7 = GsonHelper.getString(bodyJson7, "teamname");//群名称
                        // The session id, target and scene are rewritten before the save at the
                        // end of handle, so the dismissal is stored as a p2p message under the
                        // local user. A body that is not a JSON object is saved but not reported.
                        imMessage.setSId(ImSidDelimiter.createSidWithDelimiter("team", MIMClient.getUsername()));//更新sid
                        imMessage.setToId(MIMClient.getUsername());
                        imMessage.setScene("p2p");
                        GroupManager.get().removeLocal(teamId7);

                        ImListeners.builder().flowable(TeamListener.class).ui().subscribe(l -> l.dismissed(from, teamId7, teamName7));
                        notice = true;
                    }
                    break;
                //申请加群短消息
                case MESSAGE_NOTIFICATION_GROUP_MEMBER_APPLY_INVITE:
                    // remove is called with the body, fId and sId before the save at the end of
                    // handle stores this message.
                    MessageManager.get().remove(imMessage.getBody(), imMessage.getFId(), imMessage.getSId());
                    notice = true;
                    break;
                //成员信息改变
                case MESSAGE_NOTIFICATION_GROUP_MEMBER_INFO_CHANGED:
                    Member member = new Gson().fromJson(imMessage.getBody(), Member.class);
                    // The member row is upserted, and stored messages are then updated with the
                    // member's nick_in_team by account and team.
                    IUserHelper.get().getGroupMemberDao().createOrUpdate(member);
                    MessageManager.get().updateFname(member.getAccount(), member.getTeam_id(), member.getNick_in_team());
                    notice = true;
                    break;

                //音视频消息处理
                case MESSAGE_NOTIFICATION_GROUP_AV_CHAT:
                    // Both flags follow the AV result, so only AV notices relevant to the local
                    // user are saved and reported.
                    notice = handleAVChatNotice(imMessage);
                    notify = notice;
                    break;
                //创建专属群组返回状态
                case MESSAGE_NOTIFICATION_GROUP_PRIVATE_GROUP:
                    JsonElement jsonElement = imMessage.getBodyElement();
                    // An object body fires onResult and the message is neither saved nor reported.
                    // Any other body is saved and reported.
                    if (jsonElement != null && jsonElement.isJsonObject()) {
                        JsonObject obj = jsonElement.getAsJsonObject();
                        String id = GsonHelper.getString(obj, "id");
                        String account = GsonHelper.getString(obj, "account");
                        String appKey = GsonHelper.getString(obj, "app_key");
                        ImListeners.builder().flowable(TeamPrivateListener.class).ui().subscribe(l -> l.onResult(id, account, appKey));
                        notify = false;
                    } else {
                        notice = true;
                    }
                    break;
                default:
                    // Subtypes without a case are saved and reported unchanged.
                    notice = true;
                    break;
            }
        } catch (Exception e) {
            notice = true;
            e.printStackTrace();
            return notice;
        }

        try {
            // A failed save is only printed, and the notice result is unaffected.
            if (notify) {
                MessageManager.get().createOrUpdate(imMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return notice;
    }

    private TeamInfo refreshTeamInfo(String teamId, JsonArray topAccount, JsonArray topAppkey, IMMessage msg) {

        // Only online messages fetch the team from the server. It is saved locally and returned.
        // Offline messages, a null fetch and any exception all return null. Only the
        // member-removed case uses the returned value.
        try {
            //在线消息时从服务端拉取最新群信息并保存
            if (!msg.isOffline()) {
                TeamInfo teamInfo = GroupManager.get().getTeam(teamId, DataFetchType.REMOTE);
                if (teamInfo != null) {
                    IUserHelper.get().getTeamInfoDao().createOrUpdate(teamInfo);
                    return teamInfo;
                }
            }
        } catch (Exception e) {
            LogManager.get().e(e);
        }

        return null;
    }

    /**
     * 处理群音视频通知
     */
    private boolean handleAVChatNotice(IMMessage message) {
        // CREATE and END are always relevant. INVITE, REDIAL and KICK_OUT are relevant only when
        // the local user is in targetUserIds, and any other operation is not. A missing
        // targetUserIds array makes contains throw, and the catch leaves the result false.
        boolean result = false;
        try {
            JsonElement bodyElement = message.getBodyElement();
            if (bodyElement != null && bodyElement.isJsonObject()) {
                JsonObject bodyJson = bodyElement.getAsJsonObject();
                String operation = GsonHelper.getString(bodyJson, "operation");
                String roomId = GsonHelper.getString(bodyJson, "roomId");
                JsonArray targets = GsonHelper.getJsonArray(bodyJson, "targetUserIds");
                ArrayList<String> targetList = new Gson().fromJson(targets, new TypeToken<ArrayList<String>>() {
                }.getType());

                if (ImTextUtils.equals(operation, "CREATE") || ImTextUtils.equals(operation, "END")) {
                    result = true;
                } else if ((ImTextUtils.equals(operation, "INVITE") || ImTextUtils.equals(operation, "REDIAL")
                        || ImTextUtils.equals(operation, "KICK_OUT")) && targetList.contains(MIMClient.getUsername())) {
                    //邀请或被踢出去
                    result = true;
                }

                // Offline AV messages still return the relevance result, but without firing
                // avNotice.
                if (message.isOffline()) {
                    //离线不回调
                    return result;
                }

                // For online messages avNotice fires whether or not the notice is relevant.
                ImListeners.builder().flowable(MessageListener.class).ui().subscribe(l -> l.avNotice(message));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //群事件独立通知
    public void executeTeamNoticeCallback() {
        // Each queued notice gets its own dispatch on an io thread, in the order it was added.
        if (!teamNoticeMsgs.isEmpty()) {

            for (IMMessage imMessage : teamNoticeMsgs) {
                ImListeners.builder().flowable(TeamNoticeListener.class).io().subscribe(l -> l.onResult(imMessage));
            }
        }
    }
}
