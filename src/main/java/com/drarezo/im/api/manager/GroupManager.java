/*
 * Contract for group (team) operations, obtained from the `MIMClient` registry. It covers
 * local-first lookups of teams and members, where `DataFetchType` decides whether a server sync is
 * triggered, as well as membership changes, join requests, managers, bulletins, group files,
 * leaving, dismissing and department groups. Most synchronous methods declare
 * `ImResponseException`, and methods that read the local database also declare `SQLException`.
 * `FileBean` calls `checkFileExist` from its group download check and lets any exception
 * propagate.
 */
package com.drarezo.im.api.manager;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImResponseException;
import com.drarezo.im.api.model.BulletinInfo;
import com.drarezo.im.api.model.IMRawColumn;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.model.PrivateCreateResult;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.model.DepartmentGroup;
import com.drarezo.im.network.ImResponse;

import io.reactivex.Observable;

import java.sql.SQLException;
import java.util.List;

public interface GroupManager {
    /**
     * Returns the implementation registered with `MIMClient` for this interface.
     */
    static GroupManager get() {
        return MIMClient.getManager(GroupManager.class);
    }

    /**
     * Overload of the filtered team list that takes no `DataFetchType`.
     */
    List<TeamInfo> getTeams();

    /**
     * 获取当前登录用户的群组列表
     */
    List<TeamInfo> getTeams(DataFetchType filter);

    /**
     * 从本地数据库获取群信息
     *
     * @return TeamInfo 如果本地没有，则返回null
     * @throws SQLException
     */
    @Nullable
    TeamInfo getTeam(@NonNull String sId) throws SQLException, ImResponseException;

    /**
     * @param filter 优先ram从本地获取群信息
     *               <p>
     *               1. 本地不存在，创建空{@link TeamInfo}对象 存入 本地
     *               2. 本地存在 {@link TeamInfo}对象，but "name" "mid" "members == null"
     *               则 然后再次从服务器请求并更新数据库
     * @return TeamInfo 如果本地没有，则返回null
     * @throws SQLException
     */
    @Nullable
    TeamInfo getTeam(@NonNull String sId, DataFetchType filter) throws SQLException, ImResponseException;

    /**
     * 1. 本地不存在，创建空{@link TeamInfo}对象 存入 本地
     * 2. 本地存在 {@link TeamInfo}对象，but "name" "mid" "members == null"
     * 则 然后再次从服务器请求并更新数据库
     *
     * @return TeamInfo 如果本地没有，则返回null
     */
    @Nullable
    TeamInfo getTeam(@NonNull String sId, DataFetchType filter, boolean notifyNew) throws SQLException, ImResponseException;

    /**
     * Results are paged by page and pageSize.
     */
    List<TeamInfo> search(String keyword, int page, int pageSize) throws ImResponseException;

    /**
     * @param members 不包含当前登录用户
     */
    TeamInfo create(@NonNull String[] members, @Nullable String[] depts, @Nullable String[] extras, String name, String pub, String extra) throws ImResponseException;


    /**
     * Sends a join request for group sId and returns a string result.
     */
    String apply(String sId, String msg, String name, String tag) throws ImResponseException;

    TeamInfo applyPrivate(String fromUserId, String toUserId, String msg, String name) throws ImResponseException;

    /**
     * Returns nothing, so callers get no success flag from accepting a request.
     */
    void passApply(String sId, String applyId, String memberId, String nickName, String tag, String unionId);

    void rejectApply(String fromId, String toId, String sessionId, String messageId, String appInfo);

    /**
     * @param sId     群id
     * @param members 不包含当前登录用户
     */
    void addMembers(String fromId, String sId, @NonNull String[] members, @Nullable String[] depts, @Nullable String[] extras, String extra);

    /**
     * Deprecated blocking variant of `addMembers` that returns an untyped result.
     */
    @Deprecated
    Object addMembersSync(String fromId, String sId, @NonNull String[] members, @Nullable String[] depts, @Nullable String[] extras, String extra) throws ImResponseException;

    void updateTeamInfo(TeamInfo teamInfo, String auid) throws ImResponseException;

    /**
     * 转让群主
     */
    ImResponse transferManager(String fromId, String sId, String newMaster, boolean needSendMsg) throws ImResponseException;

    /**
     * 获取本地保存的群成员信息
     *
     * @param filter   如果filter is null，Member不会触发同步对应member信息
     * @throws SQLException
     */
    Member getMember(String fromId, String sId, String memberId, DataFetchType filter) throws SQLException, ImResponseException;

    List<Member> getMembers(String sId, DataFetchType filter) throws ImResponseException;

    /**
     * Runs a raw SQL query with positional args. Rows meant to describe teams are turned into
     * objects with `parse`.
     */
    List<IMRawColumn> query(String sql, String... args);

    /**
     * 解析一条数据库的数据，该数据必须一定是返回{@link TeamInfo}对象的数据
     */
    TeamInfo parse(IMRawColumn raw, TeamInfo cache);

    /**
     * @return true: 执行成功，false 服务器异常
     */
    boolean removeMembers(String fromId, String sId, @NonNull String[] memberIds, @Nullable String[] dpes) throws ImResponseException;

    /**
     * @param sId 群id
     * @return 删除行数
     */
    int removeLocal(String sId) throws SQLException;

    /**
     * Asynchronous, returning an `Observable` instead of blocking the caller.
     */
    Observable<TeamInfo> uploadHead(String imagePath, String sId);

    /**
     * 添加管理员
     */
    boolean addManager(String fromId, String sId, @NonNull String[] mIds, @Nullable String[] dIds) throws ImResponseException;

    /**
     * 移除管理员
     */
    boolean removeManager(String fromId, String sId, @NonNull String[] mIds, @Nullable String[] dpes) throws ImResponseException;

    /**
     * 获取群公告列表
     */
    BulletinInfo getBulletin(String from, String sId, int page, int pageSize) throws ImResponseException;

    /**
     * 添加群公告
     */
    BulletinInfo addBulletin(String from, String sId, BulletinInfo bulletins) throws ImResponseException;

    /**
     * 查群文件是否存在
     */
    boolean checkFileExist(String sId, String fileId) throws ImResponseException;

    /**
     * Returns a boolean result for leaving the group.
     */
    boolean leave(String fromId, String sId) throws ImResponseException;

    boolean dismiss(String fromId, String sId) throws ImResponseException;

    /**
     * The request also carries a longitude and latitude.
     */
    PrivateCreateResult createPrivate(String fromUserId, String toUserId, String sessionId, String msgId, float longitude, float latitude) throws ImResponseException;

    /**
     * Department codes are passed as varargs.
     */
    Observable<TeamInfo> createByDepart(String title, String tag, String... dept);

    Observable<List<DepartmentGroup>> getDeptGroupList();

    Observable<TeamInfo> createDeptGroup(final String deptCode);

}
