/*
 * Implements group (team) operations for the IM client by sending team requests to the server,
 * copying the results into the local user database and announcing changes to registered listeners.
 * Most server calls wrap a request body in a BaseInfo or a prebuilt ImRequest, turn it into a
 * RequestWrapper and block on request(). Fire-and-forget actions (passing or rejecting an
 * application, adding members) go as raw bytes through ChatManager. Team and member reads choose
 * between server, database and in-memory cache through a DataFetchType. The two static helpers
 * rewrite stored application messages once a result arrives.
 */
package com.drarezo.im.impl;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.QueryBuilder;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImResponseException;
import com.drarezo.im.api.listener.TeamBulletinListener;
import com.drarezo.im.api.listener.TeamInviteListener;
import com.drarezo.im.api.listener.TeamListener;
import com.drarezo.im.api.listener.TeamLoadedListener;
import com.drarezo.im.api.manager.AndroidManager;
import com.drarezo.im.api.manager.ChatManager;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.manager.SqManager;
import com.drarezo.im.api.model.BaseInfo;
import com.drarezo.im.api.model.BulletinInfo;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMRawColumn;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.model.PrivateCreateResult;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.core.ImListeners;
import com.drarezo.im.core.RequestBytesWrapper;
import com.drarezo.im.core.RequestWrapper;
import com.drarezo.im.core.request.ApplyPrivateGroupReq;
import com.drarezo.im.core.request.CreatePrivateGroupReq;
import com.drarezo.im.core.request.DismissTeamReq;
import com.drarezo.im.core.request.DismissTeamReq.DismissTeam;
import com.drarezo.im.core.request.LeaveTeamReq;
import com.drarezo.im.core.request.LeaveTeamReq.LeaveTeam;
import com.drarezo.im.core.request.RemoveTeamShareFileReq;
import com.drarezo.im.core.request.UpdateTeamReq;
import com.drarezo.im.core.resp.ApplyPrivateGroupResp;
import com.drarezo.im.core.resp.RemoveTeamShareFileResp;
import com.drarezo.im.core.resp.TeamResp;
import com.drarezo.im.database.IUserHelper;
import com.drarezo.im.model.DepartmentGroup;
import com.drarezo.im.model.SearchTeamsReq;
import com.drarezo.im.network.ImRequest;
import com.drarezo.im.network.ImResponse;
import com.drarezo.im.rest.ImRestHelper;
import com.drarezo.im.utils.GsonHelper;

import io.reactivex.Observable;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupManagerImpl implements GroupManager {

    @Override
    public void updateTeamInfo(TeamInfo teamInfo, String username) throws ImResponseException {
        // Runs on the caller's own TeamInfo before it is wrapped into the request, so the caller's
        // instance is the one sent.
        teamInfo.recoverOrginalTime();
        UpdateTeamReq.UpdateTeamInfo updateTeamInfo = new UpdateTeamReq.UpdateTeamInfo();
        updateTeamInfo.setFrom(username);
        updateTeamInfo.setfApp(MIMClient.getAppKey());
        updateTeamInfo.setTeamInfo(teamInfo);
        UpdateTeamReq updateTeamReq = UpdateTeamReq.build(updateTeamInfo);
        RequestWrapper imRequest = RequestBytesWrapper.assembleRequestWrapper(updateTeamReq);
        ImResponse updateTeamResp = imRequest.request();
        JsonObject teamInfo1 = updateTeamResp.getData();
        Gson gson = new Gson();
        TeamInfo updatedTeamInfo = gson.fromJson(teamInfo1, TeamInfo.class);
        // A response with no data parses to null, and then nothing is stored and no listener
        // fires.
        if (updatedTeamInfo != null) {
            try {
                IUserHelper.get().getTeamInfoDao().createOrUpdate(updatedTeamInfo);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            ImListeners.builder()
                    .flowable(TeamListener.class)
                    .ui().subscribe(teamListener -> teamListener.infoChange(IUserHelper.get().getTeamInfoDao().queryForTeamId(updatedTeamInfo.getTeam_id())));
        }
    }

    @Override
    public List<IMRawColumn> query(String sql, String... args) {
        List<IMRawColumn> infoList = new ArrayList<>();
        try {
            GenericRawResults<IMRawColumn> results = IUserHelper.get().getMessageDao().queryRaw(sql,
                    rawResults -> {
                        int columnCount = rawResults.getColumnCount();
                        Object[] values = new Object[columnCount];
                        for (int i = 0; i < columnCount; i++) {
                            // Each value is tried as a string first; if the driver refuses, the
                            // bytes are kept instead, so a row can mix String and byte[] values.
                            try {
                                values[i] = rawResults.getString(i);
                            } catch (Exception e) {
                                values[i] = rawResults.getBytes(i);
                            }
                        }
                        return new IMRawColumn(rawResults.getColumnNames(), values);
                    }, args);
            for (IMRawColumn column : results) {
                infoList.add(column);
            }
        } catch (SQLException e) {
            LogManager.get().e(e);
        }
        return infoList;
    }

    @Override
    public TeamInfo parse(IMRawColumn column, TeamInfo teamInfo) {
        teamInfo.setAnnouncement(column.getString("announcement"));
        teamInfo.setApp_key(column.getString("app_key"));
        teamInfo.setCreated_at(column.getLong("created_at"));
        teamInfo.setCustom(column.getString("custom"));
        teamInfo.setEnable_member_invite(column.getInt("enable_member_invite") == 1);
        teamInfo.setHeadinfo(column.getString("headinfo"));
        teamInfo.setIntro(column.getString("intro"));
        teamInfo.setJoin_mode(column.getString("join_mode"));
        teamInfo.setLevel(column.getInt("level"));
        teamInfo.setMember_num(column.getInt("member_num"));
        teamInfo.setName(column.getString("name"));
        teamInfo.setType(column.getString("type"));
        teamInfo.setTeam_id(column.getString("team_id"));
        teamInfo.setOwner(column.getString("owner"));
        teamInfo.setServer_sustom(column.getString("server_sustom"));
        teamInfo.setInviterule(column.getInt("inviterule"));
        teamInfo.setMember_updated_at(column.getLong("member_updated_at"));
        teamInfo.setUpdated_at(column.getLong("updated_at"));
        teamInfo.setValid(column.getShort("valid") == 1);
        teamInfo.setBusiness_type(column.getInt("business_type"));
        teamInfo.setClientCustom(column.getString("client_custom"));
        // Both top fields are stored as serialized Java object blobs; each is decoded through
        // sqlBlobToObj and becomes null when decoding fails.
        teamInfo.setTopAccount(sqlBlobToObj(column.getBlob("topAccount")));
        teamInfo.setTopAppkey(sqlBlobToObj(column.getBlob("topAppkey")));
        return teamInfo;
    }

    @Override
    public Object addMembersSync(String team_id, String from, String[] userNames, String[] names, String[] custom, String summary) throws ImResponseException {
        return ImRequest.prepareAddTeamMembersSync(team_id, from, userNames, names, custom, summary).request(Object.class);
    }

    @Override
    public Observable<List<DepartmentGroup>> getDeptGroupList() {
        return ImRestHelper.getInstance().getDeptGroupList();
    }

    @Override
    public Observable<TeamInfo> createDeptGroup(String name) {
        return ImRestHelper.getInstance().createDeptGroup(name);
    }

    @Nullable
    private static <T> T sqlBlobToObj(byte[] blob) {
        try {
            ObjectInputStream sIn = new ObjectInputStream(new ByteArrayInputStream(blob));
            return (T) sIn.readObject();
        } catch (Exception e) {
            LogManager.get().e(e);
        }
        return null;
    }

    @Override
    public ImResponse transferManager(String username, String team_id, String to, boolean leave) throws ImResponseException {
        return ImRequest.prepareTransferManager(team_id, username, to, leave).request();
    }

    @Override
    public boolean dismiss(String username, String team_id) throws ImResponseException {
        DismissTeam dismissTeam = new DismissTeam();
        dismissTeam.setId(team_id);
        dismissTeam.setFrom(username);
        dismissTeam.setfApp(MIMClient.getAppKey());
        DismissTeamReq dismissTeamReq = DismissTeamReq.build(dismissTeam);
        RequestWrapper imRequest = RequestBytesWrapper.assembleRequestWrapper(dismissTeamReq);
        ImResponse dismissTeamResp = imRequest.request();
        JsonObject data = dismissTeamResp.getData();
        try {
            // The null third argument is passed unchanged to the member DAO delete.
            IUserHelper.get().getGroupMemberDao().delete(GsonHelper.getString(data, "team_id"), username, null);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        ImListeners.builder().flowable(TeamListener.class)
                .ui()
                .subscribe(listener -> listener.dismissed(username, team_id, ""));
        return ImTextUtils.equals(GsonHelper.getString(data, "team_id"), team_id);
    }

    @Override
    public String apply(String team_id, String username, String reason, String group_name) throws ImResponseException {
        RequestWrapper imRequest = ImRequest.prepareApplyTeam(team_id, username, reason, group_name);
        ImResponse applyResp = imRequest.request();
        JsonObject data = applyResp.getData();
        return GsonHelper.getString(data, "team_id");
    }

    @Override
    public void passApply(String from, String to, String team_id, String teamName, String getMsgName, String reason) {
        byte[] bytes = ImRequest.preparePassTeamApply(from, to, team_id, teamName, getMsgName, reason);
        ChatManager.get().sendBytes(bytes);
    }

    @Override
    public void rejectApply(String from, String to, String team_id, String teamName, String reason) {
        byte[] bytes = ImRequest.prepareRejectTeamApply(from, to, team_id, teamName, reason);
        ChatManager.get().sendBytes(bytes);
    }

    @Override
    public BulletinInfo getBulletin(String team_id, String from, int mScrollCursor, int mScrollPageSize) throws ImResponseException {
        RequestWrapper imRequest = ImRequest.prepareGetTeamBulletin(team_id, from, mScrollCursor, mScrollPageSize);
        ImResponse response = imRequest.request();
        JsonArray jsonArray = GsonHelper.getJsonArray(response.getData(), "bulletinlist");
        final BulletinInfo bulletinInfo = jsonArray != null && jsonArray.size() > 0 ? new Gson().fromJson(jsonArray.get(0)
                .toString(), BulletinInfo.class) : null;
        ImListeners.builder().flowable(TeamBulletinListener.class).ui()
                .subscribe(teamBulletinListener ->
                        teamBulletinListener.getSuccess(team_id, bulletinInfo));
        return bulletinInfo;
    }

    @Override
    public BulletinInfo addBulletin(String team_id, String from, BulletinInfo bulletinInfo) throws ImResponseException {
        RequestWrapper imRequest = ImRequest.prepareAddTeamBulletin(team_id, from, bulletinInfo);
        final BulletinInfo info = imRequest.request(BulletinInfo.class);
        ImListeners.builder().flowable(TeamBulletinListener.class).ui()
                .subscribe(teamBulletinListener ->
                        teamBulletinListener.publishSuccess(team_id, info));
        return info;
    }

    @Deprecated
    public RemoveTeamShareFileResp removeTeamShareFile(final RemoveTeamShareFileReq removeTeamShareFileReq) throws ImResponseException {
        BaseInfo baseInfo = new BaseInfo();
        baseInfo.setCid("remove_team_sharefile");
        baseInfo.setSid("team");
        baseInfo.setData(removeTeamShareFileReq);
        baseInfo.setSq(SqManager.get().generateSq());
        return RequestBytesWrapper.assembleRequestWrapper(baseInfo)
                .request(RemoveTeamShareFileResp.class);
    }

    @Override
    public boolean checkFileExist(String team_id, String filePath) throws ImResponseException {
        ImResponse response = ImRequest.prepareCheckFileExist(team_id, filePath)
                .request();
        return response.isSuccess() && GsonHelper.getBoolean(response.getData(), "result");
    }

    @Override
    public int removeLocal(String teamId) throws SQLException {
        return IUserHelper.get().getTeamInfoDao().delete(teamId);
    }
    @Override
    public List<TeamInfo> search(String groupName, int pageCount, int pageSize)
            throws ImResponseException {
        SearchTeamsReq searchTeamsReq = new SearchTeamsReq();
        searchTeamsReq.app_key = MIMClient.getAppKey();
        searchTeamsReq.name = groupName;
        searchTeamsReq.pageno = pageCount;
        searchTeamsReq.pagesize = pageSize;
        searchTeamsReq.type = "group";
        BaseInfo<SearchTeamsReq> baseInfo = new BaseInfo<>();
        baseInfo.setData(searchTeamsReq);
        baseInfo.setCid("search_teams");
        baseInfo.setSq(SqManager.get().generateSq());
        baseInfo.setSid("team");
        RequestWrapper assembleRequestWrapper =
                RequestBytesWrapper.assembleRequestWrapper(baseInfo);
        ImResponse request = assembleRequestWrapper.request();
        final String teamlist =
                GsonHelper.getString(request.getData(), "teamlist");
        return new Gson().fromJson(teamlist, new TypeToken<List<TeamInfo>>() {
        }.getType());
    }

    @Override
    public Observable<TeamInfo> uploadHead(String headPath, String groupId) {
        return ImRestHelper.getInstance().uploadGroupHead(groupId, headPath);
    }

    @Override
    public Observable<TeamInfo> createByDepart(String name, String intro, String... deptId) {
        return ImRestHelper.getInstance().createByDepart(name, intro, deptId);
    }

    /**
     * Fetches the member list of a team for the signed-in user and returns it at once, while
     * saving to the database runs separately on the io scheduler. A null or failed response gives
     * null. Save errors only print a stack trace.
     */
    private List<Member> getRemoteMembers(String teamId) throws ImResponseException {
        ImResponse response = ImRequest.prepareGetTeamMembers(teamId, MIMClient.getUsername(), "").request();
        if (response != null && response.isSuccess()) {
            JsonObject data = response.getData();
            // setVersion(1.0) makes Gson skip Member fields marked @Since with a higher version.
            // Dates must match the pattern "yyyy-MM-dd HH:mm:ss".
            List<Member> memberList = new GsonBuilder()
                    .setVersion(1.0)
                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                    .setLenient().create().fromJson(data.get("memberlist"), new TypeToken<List<Member>>() {
                    }.getType());
            Observable.just(memberList)
                    .subscribeOn(AndroidManager.get().io())
                    .doOnNext(members -> IUserHelper.get().getGroupMemberDao().createOrUpdate(teamId, members))
                    .subscribe(members -> {
                    }, Throwable::printStackTrace);
            return memberList;
        }
        return null;
    }

    @Override
    public List<Member> getMembers(String teamId, DataFetchType type) throws ImResponseException {
        List<Member> memberList;
        switch (type) {
            case REMOTE:
                return getRemoteMembers(teamId);
            case LOCAL:
                try {
                    return IUserHelper.get().getGroupMemberDao().query(teamId);
                } catch (SQLException e) {
                    LogManager.get().e(e);
                }
            case LOCAL_REMOTE:
                try {
                    memberList = IUserHelper.get().getGroupMemberDao().query(teamId);
                } catch (SQLException e) {
                    memberList = null;
                    LogManager.get().e(e);
                }
                if (memberList != null && memberList.size() > 1) {
                    return memberList;
                }
                return getRemoteMembers(teamId);
        }
        return null;
    }

    @Override
    public boolean removeMembers(String from, String teamId, @NonNull String[] userName, @Nullable String[] userNames) throws ImResponseException {
        RequestWrapper imRequest = ImRequest.prepareRemoveTeamMember(teamId, from, userName, userNames);
        ImResponse imResponse = imRequest.request();
        if (imResponse.isSuccess()) {
            ImListeners.builder().flowable(TeamListener.class).ui()
                    .subscribe(listener -> listener.infoChange(IUserHelper.get().getTeamInfoDao().queryForTeamId(teamId)));
        }
        return imResponse.isSuccess();
    }

    /**
     * Called with the application's token. It finds stored messages whose fId equals ctoken and
     * subType is 2, and marks each one whose JSON body names team_id with an approved
     * applyTeamResult. Every match is saved and sends TeamInviteListener.onResult(true); no early
     * stop, so several matches each notify.
     */
    public static void passApply4UpdateMessage(String ctoken, String team_id, String username) {
        try {
            QueryBuilder<IMMessage, Integer> queryBuilder = IUserHelper.get().getMessageDao().queryBuilder();
            queryBuilder.where().eq("fId", ctoken).and().eq("subType", 2);
            List<IMMessage> messages = queryBuilder.query();
            if (messages != null) {
                for (IMMessage message : messages) {
                    String body = message.getBody();
                    JsonElement jsonElement = new JsonParser().parse(body);
                    if (jsonElement != null && jsonElement.isJsonObject()) {
                        String meTeamId = GsonHelper.getString(jsonElement.getAsJsonObject(), "team_id");
                        if (ImTextUtils.equals(meTeamId, team_id)) {
                            // An empty username, or one that differs from the signed-in user,
                            // takes the admin branch, code "2".
                            if (!ImTextUtils.isEmpty(username) && ImTextUtils.equals(username, MIMClient.getUsername())) {
                                message.setLocalExtValue("applyTeamResult", "1");// 自己申请，管理员同意
                            } else {
                                message.setLocalExtValue("applyTeamResult", "2");// 有人申请，自己是管理员同意了
                            }
                            MessageManager.get().createOrUpdate(message);
                            ImListeners.builder()
                                    .flowable(TeamInviteListener.class)
                                    .ui().subscribe(l -> l.onResult(true));
                        }
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Counterpart of passApply4UpdateMessage for rejections, writing codes "3" or "4". Unlike the
     * approval path, it skips empty bodies and stops after the first matching message. Parse
     * errors inside one message are printed and the loop continues.
     */
    public static void rejectApply4UpdateMessage(String ctoken, String team_id, String username) {
        try {
            QueryBuilder<IMMessage, Integer> queryBuilder = IUserHelper.get().getMessageDao().queryBuilder();
            queryBuilder.where().eq("fId", ctoken).and().eq("subType", 2);
            List<IMMessage> messages = queryBuilder.query();
            if (messages != null) {
                for (IMMessage message : messages) {
                    String body = message.getBody();
                    if (!ImTextUtils.isEmpty(body)) {
                        try {
                            JsonElement jsonElement = new JsonParser().parse(body);
                            if (jsonElement != null && jsonElement.isJsonObject()) {
                                String meTeamId = GsonHelper.getString(jsonElement.getAsJsonObject(), "team_id");
                                if (meTeamId.equals(team_id)) {
                                    // Here the username is compared without the empty check used
                                    // in the approval path, so an empty username simply fails the
                                    // match and takes code "4".
                                    if (ImTextUtils.equals(username, MIMClient.getUsername())) {
                                        message.setLocalExtValue("applyTeamResult", "3");// 自己申请，管理员拒绝
                                    } else {
                                        message.setLocalExtValue("applyTeamResult", "4");// 有人申请，自己是管理员拒绝了
                                    }
                                    MessageManager.get().createOrUpdate(message);
                                    ImListeners.builder()
                                            .flowable(TeamInviteListener.class)
                                            .ui().subscribe(l -> l.onResult(false));
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    @Nullable
    public TeamInfo getTeam(@NonNull String teamId, DataFetchType fetchType, boolean recorder) throws SQLException, ImResponseException {
        TeamInfo teamInfo;
        switch (fetchType) {
            case REMOTE:
                RequestWrapper imRequest = ImRequest.prepareGetTeamInfo(teamId, MIMClient.getUsername());
                teamInfo = imRequest.request(TeamInfo.class);
                if (recorder) {
                    IUserHelper.get().getTeamInfoDao().createOrUpdate(teamInfo);
                }
                return teamInfo;
            case LOCAL:
                return IUserHelper.get().getTeamInfoDao().queryForTeamId(teamId);
            case LOCAL_REMOTE:
                teamInfo = IUserHelper.get().getTeamInfoDao().queryForTeamId(teamId);
                if (teamInfo != null) {
                    return teamInfo;
                }
                imRequest = ImRequest.prepareGetTeamInfo(teamId, MIMClient.getUsername());
                teamInfo = imRequest.request(TeamInfo.class);
                if (recorder) {
                    IUserHelper.get().getTeamInfoDao().createOrUpdate(teamInfo);
                }
                return teamInfo;
            case MEMORY:
                // Reads the DAO's in-memory copy without touching the database or the server, so
                // it can be null even when the row exists.
                return IUserHelper.get().getTeamInfoDao().queryForTeamIdFromCache(teamId);
            default:
                return null;
        }
    }

    @Override
    @Nullable
    public TeamInfo getTeam(@NonNull String teamId, DataFetchType fetchType) throws SQLException, ImResponseException {
        // Defaults to saving server results into the database.
        return getTeam(teamId, fetchType, true);
    }

    @Override
    public TeamInfo getTeam(@NonNull String teamId) throws SQLException, ImResponseException {
        // The usual entry point: local first, server when missing, and the result is saved.
        return getTeam(teamId, DataFetchType.LOCAL_REMOTE);
    }

    @Override
    public List<TeamInfo> getTeams() {
        try {
            RequestWrapper imRequest =
                    ImRequest.prepareGetGroup(MIMClient.getUsername(), "");
            TeamResp response = imRequest.request(TeamResp.class);
            // A null response skips both the save and the listeners and falls through to the empty
            // list.
            if (response != null) {
                final List<TeamInfo> teamInfos = response.getTeamlist();
                IUserHelper.get().getTeamInfoDao().replaceAll(teamInfos);
                ImListeners.builder().flowable(TeamLoadedListener.class).ui().subscribe(teamLoadedListener -> teamLoadedListener.success(teamInfos));
                return teamInfos;
            }
        } catch (ImResponseException | SQLException e) {
            LogManager.get().e(e);
            ImListeners.builder().flowable(TeamLoadedListener.class).ui()
                    .subscribe(TeamLoadedListener::failed);
        } finally {
            SessionManager.get().notifyChanged();
        }
        return Collections.emptyList();
    }

    @Override
    public List<TeamInfo> getTeams(DataFetchType localRemote) {
        List<TeamInfo> teams = null;
        switch (localRemote) {
            case REMOTE:
                teams = getTeams();
                break;
            case LOCAL_REMOTE:
                try {
                    teams = IUserHelper.get().getTeamInfoDao().queryList();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                if (teams == null) {
                    teams = getTeams();
                }
                break;
            case LOCAL:
                try {
                    teams = IUserHelper.get().getTeamInfoDao().queryList();
                } catch (SQLException e) {
                    e.printStackTrace();
                    teams = getTeams();
                }
                break;
        }
        return teams;
    }

    @Override
    public Member getMember(String teamId, String username, String meRoaming, DataFetchType localRemote) throws SQLException, ImResponseException {
        switch (localRemote) {
            case REMOTE:
                RequestWrapper imRequest = ImRequest.prepareGetTeamMemberInfo(MIMClient.getUsername(), teamId, "");
                return imRequest.request(Member.class);
            case LOCAL:
                return IUserHelper.get().getGroupMemberDao().query(teamId, username, meRoaming);
            default:
                Member member = IUserHelper.get().getGroupMemberDao().query(teamId, username, meRoaming);
                if (member != null) {
                    return member;
                }
                imRequest = ImRequest.prepareGetTeamMemberInfo(MIMClient.getUsername(), teamId, "");
                return imRequest.request(Member.class);
        }
    }

    @Override
    public PrivateCreateResult createPrivate(String id, String app_key, String from, String custom, float longitude, float latitude) throws ImResponseException {
        BaseInfo<CreatePrivateGroupReq> createGroupBaseInfo = new BaseInfo<>();
        createGroupBaseInfo.setCid("create_private_group");
        createGroupBaseInfo.setSid("team");
        CreatePrivateGroupReq request = new CreatePrivateGroupReq();
        request.setId(id);
        request.setApp_key(app_key);
        request.setFrom(from);
        request.setUsername(custom);
        request.setLongitude(longitude);
        request.setLatitude(latitude);
        createGroupBaseInfo.setData(request);
        createGroupBaseInfo.setSq(SqManager.get().generateSq());
        return RequestBytesWrapper.assembleRequestWrapper(createGroupBaseInfo).request(PrivateCreateResult.class);
    }

    @Override
    public TeamInfo applyPrivate(String id, String teamId, String app_key, String from) throws ImResponseException {
        ApplyPrivateGroupReq applyPrivateGroupReq = new ApplyPrivateGroupReq();
        applyPrivateGroupReq.setId(id);
        applyPrivateGroupReq.setGroup_id(teamId);
        applyPrivateGroupReq.setApp_key(app_key);
        applyPrivateGroupReq.setFrom(from);
        BaseInfo<ApplyPrivateGroupReq> baseInfo = new BaseInfo<>();
        baseInfo.setCid("apply_private_group");
        baseInfo.setSid("team");
        baseInfo.setData(applyPrivateGroupReq);
        baseInfo.setSq(SqManager.get().generateSq());
        ApplyPrivateGroupResp applyPrivateGroupResp = RequestBytesWrapper.assembleRequestWrapper(baseInfo).request(ApplyPrivateGroupResp.class);
        if (applyPrivateGroupResp != null && applyPrivateGroupResp.getTeam() != null) {
            try {
                IUserHelper.get().getTeamInfoDao().createOrUpdate(applyPrivateGroupResp.getTeam());
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return applyPrivateGroupResp.getTeam();
        }
        return null;
    }

    @Override
    public TeamInfo create(@NonNull String[] userNames, String[] names, String[] departmentIds, String name, String intro, String teamLogo) throws ImResponseException {
        RequestWrapper imRequest = ImRequest.prepareCreateGroup(userNames, names, departmentIds, name, intro, teamLogo, TeamInfo.JoinMode.NO_VERIFY);
        ImResponse imResponse = imRequest.request();
        if (imResponse != null && imResponse.isSuccess()) {
            JsonObject jsonObject = imResponse.getData();
            Gson gson = new Gson();
            final TeamInfo team = gson.fromJson(GsonHelper.getString(jsonObject, "team"), TeamInfo.class);
            // The save runs before the time conversion below, so the stored row keeps the server's
            // raw created_at while the caller and listeners get milliseconds.
            try {
                IUserHelper.get().getTeamInfoDao().createOrUpdate(team);
            } catch (Exception e) {
                LogManager.get().e(e);
            }
            // seconds to milliseconds
            if (team.getCreated_at() < 1000000000000L) {
                team.setCreated_at(team.getCreated_at() * 1000);
            }
            ImListeners.builder().flowable(TeamListener.class).ui().subscribe(teamListener -> teamListener.created(team));
            return team;
        }
        return null;
    }

    @Override
    public void addMembers(String custom, String from, String[] userNames, String[] names, String[] sustom, String nick) {
        byte[] message = ImRequest.prepareAddTeamMembers(custom, from, userNames, names, sustom, nick);
        ChatManager.get().sendBytes(message);
    }

    @Override
    public boolean leave(String username, String teamId) throws ImResponseException {
        LeaveTeam leaveTeam = new LeaveTeam();
        leaveTeam.setId(teamId);
        leaveTeam.setFrom(username);
        leaveTeam.setfApp(MIMClient.getAppKey());
        LeaveTeamReq leaveTeamReq = LeaveTeamReq.build(leaveTeam);
        RequestWrapper imRequest = RequestBytesWrapper.assembleRequestWrapper(leaveTeamReq);
        ImResponse leaveResources = imRequest.request();
        JsonObject data = leaveResources.getData();
        try {
            String teamIdReal = GsonHelper.getString(data, "team_id");
            IUserHelper.get().getGroupMemberDao().delete(teamIdReal, username, null);
            IUserHelper.get().getTeamInfoDao().delete(teamIdReal);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        ImListeners.builder().flowable(TeamListener.class)
                .ui().subscribe(listener -> listener.quit(teamId, username, "", ""));
        return ImTextUtils.equals(GsonHelper.getString(data, "team_id"), teamId);
    }

    @Override
    public boolean addManager(String from, String team_id, String[] userNames, String[] sustom) throws ImResponseException {
        // The response is not inspected; success means request() did not throw, so the method
        // returns true whenever it completes normally.
        ImRequest.prepareAddTeamManager(team_id, from, userNames, sustom).request();
        return true;
    }

    @Override
    public boolean removeManager(String from, String team_id, String[] userNames, String[] sustom) throws ImResponseException {
        // Like addManager, the response is ignored and true is returned unless the request throws.
        ImRequest.prepareRemoveTeamManager(team_id, from, userNames, sustom).request();
        return true;
    }
}
