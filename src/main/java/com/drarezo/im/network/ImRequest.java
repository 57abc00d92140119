/*
 * Builds the outgoing packets of the IM protocol. Each static method fills a request model with
 * its arguments, plus the app key from MIMClient where the method sets it. The model is either a
 * BaseInfo envelope with a service id (sid) and command id (cid) set here, or a request object
 * from a core Build/build helper. It is then handed to RequestBytesWrapper. Methods returning
 * byte[] give the serialized packet; methods returning RequestWrapper give a wrapper around the
 * request. Envelopes built directly in this class each take a fresh sequence number from
 * SqManager, so every call consumes one, even if the packet is never sent.
 */
package com.drarezo.im.network;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.MIMSdkOption;
import com.drarezo.im.api.manager.AndroidManager;
import com.drarezo.im.api.manager.SettingManager;
import com.drarezo.im.api.manager.SqManager;
import com.drarezo.im.api.model.BaseInfo;
import com.drarezo.im.api.model.BulletinInfo;
import com.drarezo.im.api.model.CacheInfo;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.core.RequestBytesWrapper;
import com.drarezo.im.core.RequestWrapper;
import com.drarezo.im.core.request.AddTeamBulletinReq;
import com.drarezo.im.core.request.AddTeamManagerReq;
import com.drarezo.im.core.request.AddTeamMembersReq;
import com.drarezo.im.core.request.ApplyTeamReq;
import com.drarezo.im.core.request.CheckFileExistReq;
import com.drarezo.im.core.request.CreateTeamReq;
import com.drarezo.im.core.request.DismissTeamReq;
import com.drarezo.im.core.request.GetGroupListReq;
import com.drarezo.im.core.request.GetTeamBulletinReq;
import com.drarezo.im.core.request.GetTeamInfoReq;
import com.drarezo.im.core.request.GetTeamMemberInfoReq;
import com.drarezo.im.core.request.GetTeamMembersReq;
import com.drarezo.im.core.request.LeaveTeamReq;
import com.drarezo.im.core.request.PassTeamApplyReq;
import com.drarezo.im.core.request.RefreshOnlineStatusReq;
import com.drarezo.im.core.request.RejectTeamApplyReq;
import com.drarezo.im.core.request.RemoveTeamManagerReq;
import com.drarezo.im.core.request.RemoveTeamMemberReq;
import com.drarezo.im.core.request.SendMsgReq;
import com.drarezo.im.core.request.SyncDoneReq;
import com.drarezo.im.core.request.TransferManagerReq;
import com.drarezo.im.core.request.UpdateTeamHeadReq;
import com.drarezo.im.core.request.UpdateTeamMemberInfoReq;
import com.drarezo.im.core.request.UpdateTeamReq;
import com.drarezo.im.core.request.UpdateTeamTaskmngReq;
import com.drarezo.im.model.AuthInfo;
import com.drarezo.im.model.TidInfo;

/**
 * Only static builders and no fields, so calls share no state here beyond MIMClient, SqManager,
 * SettingManager and AndroidManager.
 */
public class ImRequest {
    /**
     * Builds the login packet with sid "auth" and cid "login". Account and access token come from
     * the option, device id, OS version, app version and model from AndroidManager, and the app
     * key from MIMClient. Session and browser are sent as empty strings.
     */
    protected static byte[] prepareAuthInfo(MIMSdkOption option) {
        BaseInfo baseInfo = new BaseInfo();
        baseInfo.setSid("auth");
        baseInfo.setCid("login");
        baseInfo.setSq(SqManager.get().generateSq());
        AuthInfo authInfo = new AuthInfo();
        AuthInfo.LoginEntity loginEntity = new AuthInfo.LoginEntity();
        loginEntity.setOs("Android");
        loginEntity.setOsVersion(AndroidManager.get().buildVersionRelease());
        // These are separate fields with distinct values: 21 for the sdk version and 1 for
        // protocol_version, while protocolVersion below gets 10000. Changing one does not change
        // the other.
        loginEntity.setSdk_version(21);
        loginEntity.setProtocol_version(1);
        loginEntity.setSession("");
        loginEntity.setAppKey(MIMClient.getAppKey());
        loginEntity.setAccount(option.username);
        loginEntity.setAccessToken(option.accessToken);
        loginEntity.setDeviceId(AndroidManager.get().androidId());
        loginEntity.setBrowser("");
        loginEntity.setAppVersion(AndroidManager.get().versionName());
        loginEntity.setDeviceName(AndroidManager.get().roProductModel());
        loginEntity.setProtocolVersion(10000);
        authInfo.setLogin(loginEntity);
        baseInfo.setData(authInfo);




        // Login goes through the login-specific assembler, not assembleRequestBytes like the other
        // byte[] builders here.
        return RequestBytesWrapper.assembleLoginRequestBytes(baseInfo);
    }

    /**
     * Builds the sync-finished packet (sid "sync", cid "syncDone"), carrying the cached timestamp
     * from SettingManager when one can be read.
     */
    public static byte[] prepareSyncDone() {
        SyncDoneReq baseInfo = new SyncDoneReq();
        baseInfo.setCid("syncDone");
        baseInfo.setSid("sync");
        baseInfo.setSq(SqManager.get().generateSq());
        SyncDoneReq.Data setCacheTimestamp = new SyncDoneReq.Data();
        // Any exception in the chain is caught, including a NullPointerException if getCacheInfo()
        // or getTimestamp() returns null. The packet is still assembled and returned.
        try {
            // The timestamp passes through intValue() and is then widened to long, so the value
            // sent is the int form of the stored timestamp.
            setCacheTimestamp.setSetCacheTimestamp((long) SettingManager.get().getCacheInfo().getTimestamp().intValue());
            baseInfo.setData(setCacheTimestamp);
        }catch (Exception e){
            // without a cached timestamp the request is sent without data
        }

        return RequestBytesWrapper.assembleRequestBytes(baseInfo);
    }

    /**
     * 获取心跳包
     */
    protected static byte[] prepareHeartBeat() {
        // Takes no arguments and sets no sequence number here; the packet content is decided
        // entirely by RequestBytesWrapper.
        return RequestBytesWrapper.assembleHeartBeatBytes();
    }

    /**
     * 获取协商加密请求包
     */
    protected static byte[] prepareneGotiate() {
        // The request and response negotiation packets come from two different assembler methods.
        // Pick this one for the request side and prepareneRspGotiate for the reply.
        return RequestBytesWrapper.assembleneGotiateReqBytes();
    }

    /**
     * 获取协商加密响应包
     */
    protected static byte[] prepareneRspGotiate() {
        return RequestBytesWrapper.assembleneGotiateRspBytes();
    }








    /**
     * 获取创建群组包，未指定头像信息时取前几个成员账号拼接
     */
    public static RequestWrapper prepareCreateGroup(String accounts[], String[] accountAppkeys, String accountNicknames[], String headinfo,
                                                    String owner, String name, TeamInfo.JoinMode joinMode) {
        // When no head info is given, it is derived from the members. The first four or fewer
        // accounts are joined with commas. For example, accounts [a, b, c] with current user "me"
        // give "a,b,c", then ",me" is appended, giving "a,b,c,me".
        if (ImTextUtils.isEmpty(headinfo)) {
            StringBuilder builder = new StringBuilder();
            // Caps the list at four. With accounts [a, b, c, d, e] the result is "a,b,c,d" and
            // nothing more is appended.
            int count = accounts.length > 4 ? 4 : accounts.length;
            for(int index = 0; index < count; index++){
                builder.append(accounts[index]);
                // Adds a comma only between entries, never after the last one.
                if(index != count - 1){
                    builder.append(",");
                }
            }
            // The current user is appended only when fewer than four accounts were given and the
            // joined text does not already contain the username. This is a substring test, so a
            // username appearing inside another account name counts as present.
            if (accounts.length < 4 && !builder.toString().contains(MIMClient.getUsername())){
                builder.append(",");
                builder.append(MIMClient.getUsername());
            }
            headinfo = builder.toString();
        }
        // The new team gets fixed values: level 1000, type "group", an empty team id and intro,
        // valid and member invite both true. Both app_key and ownerApp are set to the local app
        // key. Only name, owner, join mode and head info come from the caller.
        CreateTeamReq.CreateTeam team = new CreateTeamReq.CreateTeam();
        TeamInfo teamInfo = new TeamInfo();
        teamInfo.setHeadinfo(headinfo);
        teamInfo.setIntro("");
        teamInfo.setJoin_mode(joinMode.getValue());
        teamInfo.setLevel(1000);
        teamInfo.setName(name);
        teamInfo.setOwner(owner);
        teamInfo.setTeam_id("");
        teamInfo.setType("group");
        teamInfo.setApp_key(MIMClient.getAppKey());
        teamInfo.setOwnerApp(MIMClient.getAppKey());
        teamInfo.setValid(true);
        teamInfo.setEnable_member_invite(true);
        // The three account arrays are passed through as given, with no check here that their
        // lengths match.
        team.setAccounts(accounts);
        team.setAccount_appkeys(accountAppkeys);
        team.setAccount_nicknames(accountNicknames);
        team.setPs("");
        team.setTeam(teamInfo);
        return RequestBytesWrapper.assembleRequestWrapper(CreateTeamReq.Build(team));
    }

    /**
     * 群列表请求
     */
    public static RequestWrapper prepareGetGroup(String from, String timestamp) {
        // Group list request. The timestamp argument is sent in the timetag field alongside the
        // caller's id and the local app key.
        GetGroupListReq.GetTeam getTeam = new GetGroupListReq.GetTeam();
        getTeam.setFrom(from);
        getTeam.setTimetag(timestamp);
        getTeam.setApp_key(MIMClient.getAppKey());
        return RequestBytesWrapper.assembleRequestWrapper(GetGroupListReq.Build(getTeam));
    }

    /**
     * 发送消息
     */
    public static RequestWrapper prepareIMMessage(IMMessage imMessage, int packSize) {
        // The message and pack size go straight into SendMsgReq. No app key or sequence number is
        // set in this method.
        return RequestBytesWrapper.assembleRequestWrapper(new SendMsgReq(imMessage, packSize));
    }

    /**
     * 群成员请求
     */
    public static RequestWrapper prepareGetTeamMembers(String id, String from, String timetag) {
        // Member list for one team, filtered by timetag. It builds the same request as
        // prepareGetTeamMembersSync, field for field.
        GetTeamMembersReq.GetTeamMember getTeamMember = new GetTeamMembersReq.GetTeamMember();
        getTeamMember.setFrom(from);
        getTeamMember.setId(id);
        getTeamMember.setTimeTag(timetag);
        getTeamMember.setfApp(MIMClient.getAppKey());
        return RequestBytesWrapper.assembleRequestWrapper(GetTeamMembersReq.Build(getTeamMember));
    }

    /**
     * 拉群请求
     */
    public static byte[] prepareAddTeamMembers(String teamId, String from, String[] accounts, String[] accountAppkeys,
                                               String[] accountNicknames, String ps) {
        // Returns raw bytes. prepareAddTeamMembersSync builds the identical request but returns a
        // RequestWrapper.
        AddTeamMembersReq.AddTeamMember addTeamMember = new AddTeamMembersReq.AddTeamMember();
        addTeamMember.setId(teamId);
        addTeamMember.setFrom(from);
        addTeamMember.setPs(ps);
        addTeamMember.setfApp(MIMClient.getAppKey());
        addTeamMember.setAccounts(accounts);
        addTeamMember.setAccount_appkeys(accountAppkeys);
        addTeamMember.setAccount_nicknames(accountNicknames);
        return RequestBytesWrapper.assembleRequestBytes(AddTeamMembersReq.Build(addTeamMember));
    }

    /**
     * 离开群请求
     */
    @Deprecated
    public static byte[] prepareLeaveTeam(String teamId, String session) {
        // The session argument is written into the from field.
        LeaveTeamReq.LeaveTeam leaveTeam = new LeaveTeamReq.LeaveTeam();
        leaveTeam.setId(teamId);
        leaveTeam.setFrom(session);
        leaveTeam.setfApp(MIMClient.getAppKey());
        return RequestBytesWrapper.assembleRequestBytes(LeaveTeamReq.build(leaveTeam));
    }

    /**
     * 拉取群信息请求
     */
    public static RequestWrapper prepareGetTeamInfo(String teamId, String from) {
        // Team info request for one team id, sent from the given account with the local app key.
        GetTeamInfoReq.GetTeamInfo getTeamInfo = new GetTeamInfoReq.GetTeamInfo();
        getTeamInfo.setId(teamId);
        getTeamInfo.setFrom(from);
        getTeamInfo.setfApp(MIMClient.getAppKey());
        return RequestBytesWrapper.assembleRequestWrapper(GetTeamInfoReq.build(getTeamInfo));
    }

    /**
     * 更新群信息请求
     */
    @Deprecated
    public static byte[] prepareUpdateTeamInfo(TeamInfo teamInfo, String from) {
        // The caller's TeamInfo is attached as is; only from and the local app key are added
        // around it.
        UpdateTeamReq.UpdateTeamInfo updateTeamInfo = new UpdateTeamReq.UpdateTeamInfo();
        updateTeamInfo.setFrom(from);
        updateTeamInfo.setfApp(MIMClient.getAppKey());
        updateTeamInfo.setTeamInfo(teamInfo);
        return RequestBytesWrapper.assembleRequestBytes(UpdateTeamReq.build(updateTeamInfo));
    }

    /**
     * 设置群管理员请求
     */
    public static RequestWrapper prepareAddTeamManager(String teamId, String from, String[] accounts, String[] accountAppKeys) {
        // Accounts and their app keys are parallel arrays, set unchanged. The same holds for the
        // remove-manager and remove-member builders below.
        AddTeamManagerReq.AddTeamManager manager = new AddTeamManagerReq.AddTeamManager();
        manager.setId(teamId);
        manager.setFrom(from);
        manager.setAccounts(accounts);
        manager.setAccount_appkeys(accountAppKeys);
        manager.setfApp(MIMClient.getAppKey());
        return RequestBytesWrapper.assembleRequestWrapper(AddTeamManagerReq.Build(manager));
    }

    /**
     * 移除群管理员请求
     */
    public static RequestWrapper prepareRemoveTeamManager(String teamId, String from, String[] accounts, String[] accountAppKeys) {
        // Same fields as prepareAddTeamManager, but built through RemoveTeamManagerReq.
        RemoveTeamManagerReq.RemoveTeamManager manager = new RemoveTeamManagerReq.RemoveTeamManager();
        manager.setId(teamId);
        manager.setFrom(from);
        manager.setAccounts(accounts);
        manager.setAccount_appkeys(accountAppKeys);
        manager.setfApp(MIMClient.getAppKey());
        return RequestBytesWrapper.assembleRequestWrapper(RemoveTeamManagerReq.Build(manager));
    }

    /**
     * 踢出群成员请求
     */
    public static RequestWrapper prepareRemoveTeamMember(String teamId, String from, String[] accounts, String[] accountAppKeys) {
        // Kicks the given accounts. The field order differs from the manager builders, but the
        // fields set are the same.
        RemoveTeamMemberReq.RemoveTeamMember member = new RemoveTeamMemberReq.RemoveTeamMember();
        member.setId(teamId);
        member.setFrom(from);
        member.setfApp(MIMClient.getAppKey());
        member.setAccounts(accounts);
        member.setAccount_appkeys(accountAppKeys);
        return RequestBytesWrapper.assembleRequestWrapper(RemoveTeamMemberReq.Build(member));
    }

    /**
     * 转让群主请求
     */
    public static RequestWrapper prepareTransferManager(String teamId, String from, String to, boolean leave) {
        // Transfers ownership from one account to another. The leave flag is passed through
        // unchanged with the request.
        TransferManagerReq.TransferManager transferManager = new TransferManagerReq.TransferManager();
        transferManager.setId(teamId);
        transferManager.setFrom(from);
        transferManager.setTo(to);
        transferManager.setLeave(leave);
        transferManager.setfApp(MIMClient.getAppKey());
        return RequestBytesWrapper.assembleRequestWrapper(TransferManagerReq.Build(transferManager));
    }

    /**
     * 删除群组请求
     */
    @Deprecated
    public static byte[] prepareDismissTeam(String teamId, String session) {
        // As in prepareLeaveTeam, the session argument fills the from field.
        DismissTeamReq.DismissTeam dismissTeam = new DismissTeamReq.DismissTeam();
        dismissTeam.setId(teamId);
        dismissTeam.setFrom(session);
        dismissTeam.setfApp(MIMClient.getAppKey());
        return RequestBytesWrapper.assembleRequestBytes(DismissTeamReq.build(dismissTeam));
    }

    /**
     * 申请加入群请求
     */
    public static RequestWrapper prepareApplyTeam(String teamId, String nickNames, String from, String ps) {
        // The nickNames string is sent as the single nick_in_team value, with ps as the
        // accompanying text.
        ApplyTeamReq.ApplyTeam applyTeam = new ApplyTeamReq.ApplyTeam();
        applyTeam.setId(teamId);
        applyTeam.setFrom(from);
        applyTeam.setNick_in_team(nickNames);
        applyTeam.setPs(ps);
        applyTeam.setfApp(MIMClient.getAppKey());
        return RequestBytesWrapper.assembleRequestWrapper(ApplyTeamReq.Build(applyTeam));
    }

    /**
     * 获取群通知
     */
    public static RequestWrapper prepareGetTeamBulletin(String teamId, String from, int pageno, int pageSize) {
        // Page number and page size are passed through without range checks.
        GetTeamBulletinReq.GetTeamBulletin bulletin = new GetTeamBulletinReq.GetTeamBulletin();
        bulletin.setId(teamId);
        bulletin.setFrom(from);
        bulletin.setPageno(pageno);
        bulletin.setPagesize(pageSize);
        bulletin.setfApp(MIMClient.getAppKey());
        GetTeamBulletinReq getTeamBulletinReq = GetTeamBulletinReq.build(bulletin);
        // Builds the RequestWrapper directly from the request and its assembled bytes, instead of
        // calling assembleRequestWrapper.
        return new RequestWrapper(getTeamBulletinReq, RequestBytesWrapper.assembleRequestBytes(getTeamBulletinReq));
    }
    /**
     * 添加群通知
     */
    public static RequestWrapper prepareAddTeamBulletin(String teamId, String from, BulletinInfo bulletinInfo) {
        // The BulletinInfo object is attached as given, with team id, sender and local app key
        // around it.
        AddTeamBulletinReq.AddTeamBulletin addTeamBulletin = new AddTeamBulletinReq.AddTeamBulletin();
        addTeamBulletin.setId(teamId);
        addTeamBulletin.setFrom(from);
        addTeamBulletin.setTeam_bulletin(bulletinInfo);
        addTeamBulletin.setfApp(MIMClient.getAppKey());
        AddTeamBulletinReq addTeamBulletinReq = AddTeamBulletinReq.build(addTeamBulletin);
        // Wrapped the same way as prepareGetTeamBulletin: request paired with its bytes.
        return new RequestWrapper(addTeamBulletinReq, RequestBytesWrapper.assembleRequestBytes(addTeamBulletinReq));
    }

    /**
     * 更新群头像
     */
    public static byte[] prepareUpdateTeamHead(String teamId, String from, String headinfo) {
        // Returns raw bytes carrying the new head info string for the team.
        UpdateTeamHeadReq.UpdateTeamHead head = new UpdateTeamHeadReq.UpdateTeamHead();
        head.setId(teamId);
        head.setFrom(from);
        head.setHeadinfo(headinfo);
        head.setfApp(MIMClient.getAppKey());
        return RequestBytesWrapper.assembleRequestBytes(UpdateTeamHeadReq.Build(head));
    }

    /**
     * 群主审核通过
     */
    public static byte[] preparePassTeamApply(String teamId, String from, String to, String toApp, String nickNameTeam, String ps) {
        // fApp is always the local app key, while toApp comes from the caller, so the packet
        // carries an app key for both accounts named in it.
        PassTeamApplyReq.PassTeamApply pass = new PassTeamApplyReq.PassTeamApply();
        pass.setId(teamId);
        pass.setFrom(from);
        pass.setTo(to);
        pass.setPs(ps);
        pass.setfApp(MIMClient.getAppKey());
        pass.setToApp(toApp);
        pass.setNick_in_team(nickNameTeam);
        return RequestBytesWrapper.assembleRequestBytes(PassTeamApplyReq.build(pass));
    }

    /**
     * 群主审核拒绝
     */
    public static byte[] prepareRejectTeamApply(String teamId, String from, String to, String toApp, String ps) {
        // Mirrors preparePassTeamApply without the in-team nickname. The variable name pass is
        // reused here for the reject request.
        RejectTeamApplyReq.RejectTeamApply pass = new RejectTeamApplyReq.RejectTeamApply();
        pass.setId(teamId);
        pass.setFrom(from);
        pass.setTo(to);
        pass.setPs(ps);
        pass.setfApp(MIMClient.getAppKey());
        pass.setToApp(toApp);
        return RequestBytesWrapper.assembleRequestBytes(RejectTeamApplyReq.build(pass));
    }

    /**
     * 查询在线状态
     */
    public static RequestWrapper prepareRefreshOnlineStatus(String[] accounts, String[] accountAppKeys) {
        // Only the account and app key arrays are set; no sender and no local app key are added to
        // this request.
        RefreshOnlineStatusReq.RefreshOnlineStatus onlineStatus = new RefreshOnlineStatusReq.RefreshOnlineStatus();
        onlineStatus.setUsers(accounts);
        onlineStatus.setAppkeys(accountAppKeys);
        return RequestBytesWrapper.assembleRequestWrapper(RefreshOnlineStatusReq.build(onlineStatus));
    }

    /**
     * 更新群Taskmng
     */
    public static RequestWrapper prepareUpdateTeamTaskmng(String teamId, String from, String taskmngId) {
        // Sends the given taskmng id for the team, together with sender and local app key.
        UpdateTeamTaskmngReq.UpdateTeamTaskmng updateTeamTaskmng = new UpdateTeamTaskmngReq.UpdateTeamTaskmng();
        updateTeamTaskmng.setId(teamId);
        updateTeamTaskmng.setFrom(from);
        updateTeamTaskmng.setTaskmng_id(taskmngId);
        updateTeamTaskmng.setfApp(MIMClient.getAppKey());
        return RequestBytesWrapper.assembleRequestWrapper(UpdateTeamTaskmngReq.build(updateTeamTaskmng));
    }

    /**
     * Delegates all content to CheckFileExistReq.build with the caller's cid and SHA-1 string.
     */
    public static RequestWrapper prepareCheckFileExist(String cid, String sha1){
        return RequestBytesWrapper.assembleRequestWrapper(CheckFileExistReq.build(cid, sha1));
    }

    //设置推送信息
    public static byte[] preparesetPushInfo(CacheInfo cacheInfo){
        // The caller's CacheInfo is modified: its from field is set to "Android" before it is
        // attached. The caller sees that change afterwards.
        BaseInfo baseInfo = new BaseInfo();
        baseInfo.setCid("setCache");
        baseInfo.setSid("user");
        baseInfo.setSq(SqManager.get().generateSq());
        cacheInfo.setFrom("Android");
        baseInfo.setData(cacheInfo);
        return RequestBytesWrapper.assembleRequestBytes(baseInfo);
    }

    /**
     * Wraps the TidInfo in an envelope with sid "talk" and cid "msg". The setters are independent,
     * so setting the sequence number last changes nothing.
     */
    public static byte[] prepareTids(TidInfo tidInfo){
        BaseInfo baseInfo = new BaseInfo();
        baseInfo.setCid("msg");
        baseInfo.setSid("talk");
        baseInfo.setData(tidInfo);
        baseInfo.setSq(SqManager.get().generateSq());
        return RequestBytesWrapper.assembleRequestBytes(baseInfo);
    }


    //获取群成员信息
    public static RequestWrapper prepareGetTeamMemberInfo(String from, String id, String timetag){
        // Built as a raw envelope (sid "team", cid "get_team_memberinfo") rather than through a
        // Build helper. The sequence number is generated when the envelope is built.
        BaseInfo baseInfo = new BaseInfo();
        baseInfo.setCid("get_team_memberinfo");
        baseInfo.setSid("team");
        GetTeamMemberInfoReq req = new GetTeamMemberInfoReq();
        req.setFApp(MIMClient.getAppKey());
        req.setFrom(from);
        req.setId(id);
        req.setTimetag(timetag);
        baseInfo.setData(req);
        baseInfo.setSq(SqManager.get().generateSq());
        return RequestBytesWrapper.assembleRequestWrapper(baseInfo);
    }

    //更新群成员信息
    public static RequestWrapper prepareUpdateTeamMemberInfo(Member member){
        // The team id is read from the member itself; no sender or local app key is set on this
        // request.
        BaseInfo baseInfo = new BaseInfo();
        baseInfo.setCid("updatememberinfo");
        baseInfo.setSid("team");
        UpdateTeamMemberInfoReq req = new UpdateTeamMemberInfoReq();
        // A Member whose team id is null is still sent; nothing here checks it.
        req.setId(member.getTeam_id());
        req.setMemberinfo(member);
        baseInfo.setData(req);
        baseInfo.setSq(SqManager.get().generateSq());
        return RequestBytesWrapper.assembleRequestWrapper(baseInfo);
    }

    /**
     * 群成员请求（同步）
     */
    public static RequestWrapper prepareGetTeamMembersSync(String id, String from, String timetag) {
        // Identical to prepareGetTeamMembers.
        GetTeamMembersReq.GetTeamMember getTeamMember = new GetTeamMembersReq.GetTeamMember();
        getTeamMember.setFrom(from);
        getTeamMember.setId(id);
        getTeamMember.setTimeTag(timetag);
        getTeamMember.setfApp(MIMClient.getAppKey());
        return RequestBytesWrapper.assembleRequestWrapper(GetTeamMembersReq.Build(getTeamMember));
    }

    /**
     * 添加群通知（同步）
     */
    public static RequestWrapper prepareAddTeamBulletinSync(String teamId, String from, BulletinInfo bulletinInfo) {
        // Same fields as prepareAddTeamBulletin, but wrapped through assembleRequestWrapper rather
        // than the explicit RequestWrapper constructor.
        AddTeamBulletinReq.AddTeamBulletin addTeamBulletin = new AddTeamBulletinReq.AddTeamBulletin();
        addTeamBulletin.setId(teamId);
        addTeamBulletin.setFrom(from);
        addTeamBulletin.setTeam_bulletin(bulletinInfo);
        addTeamBulletin.setfApp(MIMClient.getAppKey());
        AddTeamBulletinReq addTeamBulletinReq = AddTeamBulletinReq.build(addTeamBulletin);
        return RequestBytesWrapper.assembleRequestWrapper(addTeamBulletinReq);
    }



    /**
     * 拉群请求（同步）
     */
    public static RequestWrapper prepareAddTeamMembersSync(String teamId, String from, String[] accounts, String[] accountAppkeys,
                                                           String[] accountNicknames, String ps) {
        // Same request as prepareAddTeamMembers, returned as a RequestWrapper instead of raw
        // bytes.
        AddTeamMembersReq.AddTeamMember addTeamMember = new AddTeamMembersReq.AddTeamMember();
        addTeamMember.setId(teamId);
        addTeamMember.setFrom(from);
        addTeamMember.setPs(ps);
        addTeamMember.setfApp(MIMClient.getAppKey());
        addTeamMember.setAccounts(accounts);
        addTeamMember.setAccount_appkeys(accountAppkeys);
        addTeamMember.setAccount_nicknames(accountNicknames);
        return RequestBytesWrapper.assembleRequestWrapper(AddTeamMembersReq.Build(addTeamMember));
    }

}
