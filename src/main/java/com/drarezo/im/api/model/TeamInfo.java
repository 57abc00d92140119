/*
 * A group's record, mapped from JSON by Gson and stored as the TeamInfo table through ORMLite,
 * with team_id as the primary key. The JSON key server_custom maps to the field server_sustom,
 * whose column takes the field name. The JSON key client_custom goes through
 * AllToStringTypeAdapter into the client_custom column. modifyTime and recoverOrginalTime switch
 * the three timestamps between seconds and milliseconds, using isValidTime to tell the two apart
 * by digit count. The pinned lists are stored as serialized blobs, and tag lives only in memory.
 * JoinMode lists the wire strings that join_mode holds.
 */
package com.drarezo.im.api.model;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.drarezo.im.api.type.TeamJoinMode;
import com.drarezo.im.utils.AllToStringTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 群信息表
 */
@DatabaseTable(tableName = "TeamInfo")
public class TeamInfo implements Serializable {
    //团队id
    @DatabaseField(id = true)
    private String team_id;
    //业务方的appkey
    @DatabaseField
    private String app_key;
    //群类型
    @DatabaseField
    private String type;
    //群名
    @DatabaseField
    private String name;
    //群简介
    @DatabaseField
    private String intro;
    //群公告
    @DatabaseField
    private String announcement;
    //加入方式 noVerify、needVerify、rejectAll
    @DatabaseField
    private String join_mode;
    //加入邀请模式
    @DatabaseField
    private int inviterule;
    //群主
    @DatabaseField
    private String owner;
    //群等级
    @DatabaseField
    private int level;
    //群成员数
    @DatabaseField
    private int member_num;
    //群头像信息
    @DatabaseField
    private String headinfo;
    //客户自定义字段
    @DatabaseField
    private String custom;
    //服务端字段
    @SerializedName("server_custom")
    @DatabaseField
    private String server_sustom;
    //客户端自定义字段
    @SerializedName("client_custom")
    @DatabaseField(columnName = "client_custom")
    @JsonAdapter(AllToStringTypeAdapter.class)
    private String clientCustom;
    //群创建时间
    @DatabaseField
    private long created_at;
    //群成员更新时间
    @DatabaseField
    private long member_updated_at;
    //群更新时间
    @DatabaseField
    private long updated_at;
    //群是否生成
    @DatabaseField
    private boolean valid;
    /**
     * Persisted like the other columns; its accessors sit next to it rather than with the rest.
     */
    @DatabaseField
    private String ownerApp;

    public String getOwnerApp()
    {
        return ownerApp;
    }

    public void setOwnerApp(final String ownerapp)
    {
        this.ownerApp = ownerapp;
    }

    //任务id
    @DatabaseField
    private String taskmng_id;

    //查询群完整成员列表的时间戳
    @DatabaseField
    private long queryMembersTimestamp;

    //是否放在置顶
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private ArrayList<String> topAccount;

    /**
     * DataType.SERIALIZABLE stores Java-serialized bytes, so this and topAccount must keep a
     * Serializable type such as ArrayList. A null list is stored as null.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private ArrayList<String> topAppkey;

    //代表是否可以邀请成员
    @DatabaseField
    private boolean enable_member_invite;

    /**
     * Only isDepartGroup interprets this value, and only by comparing it with 10.
     */
    @DatabaseField
    private int business_type;

    //个人群是否需要提示用户
    @Deprecated
    @DatabaseField
    private boolean hideTeamTips;

    //最大管理员数
    @DatabaseField
    private int max_admin_count;

    /**
     * Has no DatabaseField, so it is not a column and is lost when the row is read back from the
     * table.
     */
    private Object tag;

    /**
     * Each timestamp with fewer than 13 digits is multiplied by 1000; for example, 1600000000
     * becomes 1600000000000. Values that are already 13 digits are left alone, so a second call
     * does not scale again. Zero has one digit and stays 0.
     */
    public void modifyTime() {
        if (isValidTime(created_at)) {
            this.created_at *= 1000;
        }
        if (isValidTime(member_updated_at)) {
            this.member_updated_at *= 1000;
        }
        if (isValidTime(updated_at)) {
            this.updated_at *= 1000;
        }
    }

    /**
     * Divides only values of 13 or more digits by 1000. Integer division drops the milliseconds:
     * 1600000000123 becomes 1600000000. This is therefore not an exact inverse of modifyTime for
     * values that were in milliseconds from the start.
     */
    public void recoverOrginalTime() {
        if (!isValidTime(created_at)) {
            this.created_at /= 1000;
        }
        if (!isValidTime(member_updated_at)) {
            this.member_updated_at /= 1000;
        }
        if (!isValidTime(updated_at)) {
            this.updated_at /= 1000;
        }
    }

    /*
     * 比较长度，小于13说明为精确到秒的，否则为精确到毫秒的
     * */
    private boolean isValidTime(long time) {
        // Decides precision by decimal length alone: 10-digit second timestamps give true, and
        // 13-digit millisecond ones give false. A minus sign counts as a character.
        if (String.valueOf(time).length() < 13) {
            return true;
        }
        return false;
    }

    /**
     * True only for the exact value 10; no other business_type counts.
     */
    public boolean isDepartGroup() {
        return business_type == 10;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public String getJoin_mode() {
        return join_mode;
    }

    public void setJoin_mode(String join_mode) {
        this.join_mode = join_mode;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getMember_num() {
        return member_num;
    }

    public void setMember_num(int member_num) {
        this.member_num = member_num;
    }

    public String getHeadinfo() {
        return headinfo;
    }

    public void setHeadinfo(String headinfo) {
        this.headinfo = headinfo;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public String getServer_sustom() {
        return server_sustom;
    }

    public void setServer_sustom(String server_sustom) {
        this.server_sustom = server_sustom;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public int getInviterule() {
        return inviterule;
    }

    public void setInviterule(int inviterule) {
        this.inviterule = inviterule;
    }

    public long getMember_updated_at() {
        return member_updated_at;
    }

    public void setMember_updated_at(long member_updated_at) {
        this.member_updated_at = member_updated_at;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean isEnable_member_invite() {
        return enable_member_invite;
    }

    public void setEnable_member_invite(boolean enable_member_invite) {
        this.enable_member_invite = enable_member_invite;
    }

    public int getMax_admin_count() {
        return max_admin_count;
    }

    public void setMax_admin_count(int max_admin_count) {
        this.max_admin_count = max_admin_count;
    }

    public String getTaskmng_id() {
        return taskmng_id;
    }

    public void setTaskmng_id(String taskmng_id) {
        this.taskmng_id = taskmng_id;
    }

    /**
     * Deprecated, but still a column, so it is stored and loaded like the others.
     */
    public boolean isHideTeamTips() {
        return hideTeamTips;
    }

    public void setHideTeamTips(boolean hideTeamTips) {
        this.hideTeamTips = hideTeamTips;
    }

    public long getQueryMembersTimestamp() {
        return queryMembersTimestamp;
    }

    public void setQueryMembersTimestamp(long queryMembersTimestamp) {
        this.queryMembersTimestamp = queryMembersTimestamp;
    }

    public ArrayList<String> getTopAccount() {
        return topAccount;
    }

    public void setTopAccount(ArrayList<String> topAccount) {
        this.topAccount = topAccount;
    }

    public ArrayList<String> getTopAppkey() {
        return topAppkey;
    }

    public void setTopAppkey(ArrayList<String> topAppkey) {
        this.topAppkey = topAppkey;
    }

    public Object getTag()
    {
        return tag;
    }

    public void setTag(Object tag)
    {
        this.tag = tag;
    }

    public int getBusiness_type() {
        return business_type;
    }

    public void setBusiness_type(int business_type) {
        this.business_type = business_type;
    }

    /**
     * Parses the stored join_mode string through TeamJoinMode; the nested JoinMode enum is not
     * involved in this lookup.
     */
    public TeamJoinMode getJoinModeType() {
        return TeamJoinMode.getType(join_mode);
    }
    
    public String getClientCustom() {
        return clientCustom;
    }
    
    public void setClientCustom(String clientCustom) {
        this.clientCustom = clientCustom;
    }

    /**
     * Its string values match those described for join_mode: noVerify, needVerify and rejectAll.
     */
    public enum JoinMode {

        /**
         * 加群不需要验证
         */
        NO_VERIFY("noVerify"),
        /**
         * 加群需要验证
         */
        NEED_VERIFY("needVerify"),
        /**
         * 拒绝加群
         */
        REJECT_ALL("rejectAll");

        /**
         * The wire string for the mode, returned by getValue.
         */
        private String value;

        JoinMode(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }

}
