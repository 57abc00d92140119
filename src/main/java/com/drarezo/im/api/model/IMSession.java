/*
 * Persists one chat session as a row of the Session table through ORMLite, with a generated id and
 * a unique index on sid, and carries runtime state that is never stored. The extra column holds
 * JSON text that getExtraMap parses lazily into a cached map, and serial reads that map's
 * extra_message entry to fill the cached IMMessage. compareTo orders sessions for display by
 * weight, then pinned state, then recency. Builder creates instances either fresh or, in
 * buildIfNotExits, by overwriting the session already stored for the same sid. createOrUpdate and
 * notifyChanged hand the instance to SessionManager.
 */
package com.drarezo.im.api.model;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;
import com.drarezo.im.api.manager.AndroidManager;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.type.SessionInitExtraType;
import com.drarezo.im.api.type.SidType;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.im.api.utils.ImTextUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

@DatabaseTable(tableName = "Session")
public class IMSession extends BaseDaoEnabled<IMSession, Integer>
        implements Serializable, Comparable<IMSession>, SessionBase {
    private static final long serialVersionUID = 1L;
    /**
     * Shared by every instance; if setMapType stores null, getExtraMap recreates the
     * HashMap<String, String> type so parsing still yields a string map.
     */
    private static Type mapType = new TypeToken<HashMap<String, String>>() {
    }.getType();
    private static Gson gson = new GsonBuilder().setVersion(1.0).create();
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;
    /**
     * The unique index allows at most one row per sid, which is why buildIfNotExits looks the
     * stored session up by sid.
     */
    @DatabaseField(columnName = "sid", indexName = "SESSION_SID_INDEX", uniqueIndex = true)
    private String sid;
    @DatabaseField(columnName = "uid")
    private String uid;
    @DatabaseField(columnName = "name")
    private String name;
    /**
     * Timestamp of the latest activity, which may hold seconds or milliseconds; compareTo puts
     * both on one scale before comparing.
     */
    @DatabaseField(columnName = "last")
    private long last;

    @DatabaseField(columnName = "sidType")
    private int sidType;


    @DatabaseField(columnName = "serviceNo")
    private String serviceNo;
    /**
     * 群ID
     */
    @DatabaseField(columnName = "groupId")
    private String groupId;

    /**
     * Defaults to true for instances made with the no-arg constructor; Builder starts from false
     * instead.
     */
    @DatabaseField(columnName = "isShown")
    private boolean isShown = true;

    /**
     * Raw JSON behind getExtraMap; changing it through setExtra also drops the cached map.
     */
    @DatabaseField(columnName = "extra")
    private String extra;

    /**
     * Parse cache of extra; not a column, so it is rebuilt after loading and cleared by setExtra.
     */
    private Map<String, String> extraMap;
    /**
     * Pinned flag; when weights are equal, compareTo puts pinned sessions ahead of unpinned ones.
     */
    @DatabaseField(columnName = "isTop", defaultValue = "0")
    private boolean isTop = false;

    /**
     * 未读数
     */
    @DatabaseField(columnName = "unread", dataType = DataType.INTEGER)
    private int unread;
    /**
     * 是否有At消息
     */
    @DatabaseField(columnName = "hasAt", defaultValue = "0")
    private boolean hasAt = false;

    /**
     * 免打扰
     */
    @DatabaseField(columnName = "mute", defaultValue = "0")
    private boolean mute = false;

    /**
     * 会话副标题
     */
    @DatabaseField(columnName = "subTitle")
    private String subTitle;

    /**
     * 草稿
     */
    @DatabaseField(columnName = "draft")
    private String draft;

    /**
     * 消息ID
     */
    @DatabaseField(columnName = "msgId", defaultValue = "0")
    private int msgId;

    /**
     * 消息发送 状态
     */
    @DatabaseField(columnName = "msgSendState", dataType = DataType.INTEGER, width = 1, defaultValue = "0")
    private int msgSendState;

    @DatabaseField(columnName = "icon")
    private String icon;


    /**
     * 特殊的消息框标志位
     */
    @DatabaseField(columnName = "flags", defaultValue = "0")
    private int flags;

    @DatabaseField(columnName = "aid_type", defaultValue = "0")
    private int aidType = 0;

    /**
     * Latest message, filled by serial from extra or set directly; not a column, so a freshly
     * loaded row has none until serial runs.
     */
    private IMMessage message;
    /**
     * Set on the blank instance createIfNotExist makes when given null; not persisted.
     */
    private boolean isNew = false;
    /**
     * Transient, so both Java serialization and the Gson output of toString leave it out.
     */
    protected transient Object mTag = null;

    /**
     * Primary sort key in compareTo, higher first; the 0 to 100 range on setWeight is a lint
     * annotation and is not checked at run time.
     */
    @DatabaseField(columnName = "weight", defaultValue = "0")
    private int weight;

    // 缓存的键值对tag，hard reference
    private transient Map<Integer, Object> mKeyedTags;

    public IMSession() {
        // needed by ormlite
    }

    /**
     * Copies every builder field through the setters, so setExtra also clears extraMap here; the
     * builder's id is copied too and is 0 when id() was never called.
     */
    private IMSession(Builder builder) {
        setId(builder.id);
        setSid(builder.sid);
        setName(builder.name);
        setUid(builder.uid);
        setLast(builder.last);
        setServiceNo(builder.serviceNo);
        setGroupId(builder.groupId);
        setShown(builder.isShown);
        setExtra(builder.extra);
        setTop(builder.isTop);
        setUnread(builder.unread);
        setHasAt(builder.hasAt);
        setAidType(builder.aidType);
        setMute(builder.mute);
        setMessage(builder.message);
        setNew(builder.isNew);
        setWeight(builder.weight);
        setSubTitle(builder.subTitle);
        setDraft(builder.draft);
        setMsgId(builder.msgId);
        setMsgSendState(builder.msgSendState);
        setIcon(builder.icon);
        setFlags(builder.flags);
        setSidType(builder.sidType);
    }

    /**
     * Returns the given session unchanged, or, for null, a blank one flagged isNew.
     */
    public static IMSession createIfNotExist(IMSession session) {
        if (session != null) {
            return session;
        } else {
            IMSession session2 = new IMSession();
            session2.setNew(true);
            return session2;
        }
    }

    /**
     * Runs serial on each session; a null collection or a null element throws
     * NullPointerException.
     */
    public static void serial(Collection<IMSession> sessions) {
        for (IMSession s : sessions)
            s.serial();
    }

    public static Type getMapType() {
        return mapType;
    }

    public static void setMapType(Type mapType) {
        IMSession.mapType = mapType;
    }

    public static Gson getGson() {
        return gson;
    }

    public static void setGson(Gson gson) {
        IMSession.gson = gson;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Parses extra once and caches the result until setExtra clears it. Empty text, or text that
     * SessionInitExtraType.inLocalExtra accepts, gives an empty map without parsing. A parse
     * failure is logged and also gives an empty map, so malformed JSON such as "{" never surfaces
     * as an exception. The cached instance itself is returned, so writes to it are seen by later
     * calls but do not change extra.
     */
    public Map<String, String> getExtraMap() {
        if (extraMap == null) {
            try {
                if (ImTextUtils.isEmpty(extra) || SessionInitExtraType.inLocalExtra(extra)) {
                    extraMap = new HashMap<String, String>();
                } else {
                    // Restore the defaults if the static setters stored null.
                    if (mapType == null)
                        mapType = new TypeToken<HashMap<String, String>>() {
                        }.getType();
                    if (gson == null)
                        gson = new Gson();
                    extraMap = gson.fromJson(extra, mapType);
                }
            } catch (Exception e) {
                extraMap = new HashMap<String, String>();
                LogManager.get().e(e);
            }
        }
        return extraMap;
    }

    @Override
    public String toString() {
        // Serialises the non-static, non-transient fields with the shared Gson, including message
        // but not the tags.
        return gson.toJson(this);
    }

    /**
     * A negative result puts this session first. Higher weight wins: weights 80 here and 20 in o
     * give 20 - 80 = -60, returned as -1. With equal weights a pinned session precedes an unpinned
     * one. Between two sessions with the same pinned state, the later last comes first.
     */
    @Override
    public int compareTo(IMSession o) {
        int result = o.weight - weight;
        if (result != 0) {
            return result > 0 ? 1 : -1;
        }

        if (isTop() == o.isTop()) {
            long c = this.getLast();
            long p = o.getLast();
            // 秒转毫秒
            c = c < 10000000000L ? c * 1000 : c;
            p = p < 10000000000L ? p * 1000 : p;
            // The result is reduced to its sign rather than cast from long to int, a cast that
            // could overflow.
            long result2 = p - c;
            return result2 > 0 ? 1 : (result2 < 0 ? -1 : 0);
        } else {
            // Reached only when exactly one of the two is pinned: if o is not pinned then this one
            // is, so this session goes first.
            return !o.isTop() ? -1 : 1;
        }
    }

    /**
     * Fills message only while it is still null, so a message set directly is never replaced. A
     * missing extra_message entry leaves message null, and a parsed message is passed on to
     * ImMessageFileHelper.serial. Any exception is printed and swallowed.
     */
    public void serial() {
        try {
            if (message == null) {
                String text = getExtraMap().get("extra_message");
                message = gson.fromJson(
                        text,
                        IMMessage.class);
                if (message != null) {
                    ImMessageFileHelper.serial(message);
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Runs serial first, so the result may still be null when extra has no parsable message.
     */
    public IMMessage serialAndGet() {
        serial();
        return message;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getLast() {
        return last;
    }

    public void setLast(long last) {
        this.last = last;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public void setServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public boolean isShown() {
        return isShown;
    }

    public void setShown(boolean isShown) {
        this.isShown = isShown;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Clearing extraMap makes the next getExtraMap reparse the new text.
     */
    public void setExtra(String extra) {
        this.extra = extra;
        this.extraMap = null;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean isTop) {
        this.isTop = isTop;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public boolean isHasAt() {
        return hasAt;
    }

    public void setHasAt(boolean hasAt) {
        this.hasAt = hasAt;
    }

    public IMMessage getMessage() {
        return message;
    }

    public void setMessage(IMMessage message) {
        this.message = message;
    }

    public int getAidType() {
        return aidType;
    }

    public void setAidType(int aidType) {
        this.aidType = aidType;
    }

    public boolean getMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public int getMsgSendState() {
        return msgSendState;
    }

    public void setMsgSendState(int msgSendState) {
        this.msgSendState = msgSendState;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getSidType() {
        return sidType;
    }

    public void setSidType(int sidType) {
        this.sidType = sidType;
    }

    /**
     * Hashes the same 22 fields that equals compares, leaving out message, isNew and the tags.
     * Below KitKat it uses the superclass hash instead.
     */
    @Override
    public int hashCode() {
        if (AndroidManager.get().sdkInt() >= AndroidManager.get().sdkKitkat()) {
            return AndroidManager.get().hash(id, sid, name, uid, last, serviceNo, groupId,
                    isShown, extra, isTop, unread, hasAt, aidType, mute, weight, subTitle,
                    draft, msgId, msgSendState, icon, flags, sidType
            );
        } else {
            return super.hashCode();
        }
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals an IMSession.
     * Strings are compared through ImTextUtils.equals, and the cached message and extraMap play no
     * part.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == null) return false;
        if (obj == this) return true;
        if (obj.getClass() != getClass()) return false;

        final IMSession o = (IMSession) obj;
        return id == o.getId() && ImTextUtils.equals(sid, o.getSid()) && ImTextUtils.equals(name, o.getName()) &&
                ImTextUtils.equals(uid, o.getUid()) && last == o.getLast() && ImTextUtils.equals(serviceNo, o.getServiceNo()) &&
                ImTextUtils.equals(getGroupId(), o.getGroupId()) && isShown == o.isShown && ImTextUtils.equals(extra, o.getExtra()) &&
                (isTop() == o.isTop()) && unread == o.getUnread() && hasAt == o.isHasAt() && aidType == o.getAidType() &&
                mute == o.isMute() && weight == o.weight && ImTextUtils.equals(subTitle, o.getSubTitle())
                && ImTextUtils.equals(draft, o.getDraft()) && msgId == o.getMsgId() && msgSendState == o.getMsgSendState() &&
                flags == o.getFlags() && ImTextUtils.equals(icon, o.getIcon()) && sidType == o.getSidType()
                ;


    }

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        this.mTag = tag;
    }

    /**
     * Returns null both for an unknown key and before any keyed tag has been set.
     */
    public Object getTag(int key) {
        return (mKeyedTags != null) ? mKeyedTags.get(key) : null;
    }

    public void setTag(int key, Object tag) {
        setKeyedTag(key, tag);
    }

    /**
     * Creates the map lazily; a second put with the same key replaces the earlier tag.
     */
    private void setKeyedTag(int key, Object tag) {
        if (mKeyedTags == null) {
            mKeyedTags = new HashMap<Integer, Object>(2);
        }
        mKeyedTags.put(key, tag);
    }


    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public static Builder builder() {
        return new Builder();
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(@IntRange(from = 0, to = 100) int weight) {
        this.weight = weight;
    }

    /**
     * Sets the given bits without clearing any others: flags 0b01 followed by addFlag(0b10) gives
     * 0b11.
     */
    public void addFlag(int flag) {
        this.flags |= flag;
    }

    /**
     * Passes this session to SessionManager to insert or update, then returns it for chaining; an
     * SQLException reaches the caller.
     */
    public IMSession createOrUpdate() throws SQLException {
        SessionManager.get().createOrUpdate(this);
        return IMSession.this;
    }

    /**
     * Returns this for chaining after SessionManager has been told of the change.
     */
    public IMSession notifyChanged() {
        SessionManager.get().notifyChanged(this);
        return this;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * True when the user's group id map or service id map has this sid as a key, checking groups
     * first and skipping whichever map is null. Otherwise only the two aid sessions count, and the
     * mute field itself is not read.
     */
    public boolean inMute(@NonNull CacheInfo userInfo) {
        if (userInfo.getGroup_id() != null && userInfo.getGroup_id().containsKey(sid)) {
            return true;
        } else if (userInfo.getService_id() != null && userInfo.getService_id().containsKey(sid)) {
            return true;
        }
        return isAid();

    }

    public boolean inGroupAid() {
        return SessionManager.get().inGroupAid(sid);
    }

    public boolean inSNAid() {
        return SessionManager.get().inSNAid(sid);
    }

    /**
     * Matches only the literal sids group_aid and sn_aid, so a null sid gives false.
     */
    public boolean isAid() {
        return TextUtils.equals(sid, "group_aid") || TextUtils.equals(sid, "sn_aid");
    }

    /**
     * The classification comes from SidManager's reading of sid, not from the stored sidType or
     * serviceNo fields.
     */
    public boolean isServiceNo() {
        return SidManager.get().getType(sid) == SidType.SERVICE_NO;
    }

    /**
     * Every field starts at its Java default, so isShown is false unless it is set, unlike the
     * entity's own default of true. sid is public, while the other fields are private.
     */
    public static final class Builder {
        private int id;
        public String sid;
        private String name;
        private String uid;
        private long last;
        private String serviceNo;
        private String groupId;
        private boolean isShown;
        private String extra;
        private boolean isTop;
        private int unread;
        private boolean hasAt;
        private int aidType;
        private boolean mute;
        private IMMessage message;
        private boolean isNew;
        private int weight;
        private int msgSendState;
        private int msgId;
        private String subTitle;
        private String draft;
        private String icon;
        private int flags;
        private int sidType;

        private Builder() {
        }

        public Builder id(int id) {
            this.id = id;
            return this;
        }

        public Builder sid(String sid) {
            this.sid = sid;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder uid(String uid) {
            this.uid = uid;
            return this;
        }

        public Builder last(long last) {
            this.last = last;
            return this;
        }

        public Builder serviceNo(String serviceNo) {
            this.serviceNo = serviceNo;
            return this;
        }

        public Builder groupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        public Builder isShown(boolean isShown) {
            this.isShown = isShown;
            return this;
        }

        public Builder extra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder isTop(boolean isTop) {
            this.isTop = isTop;
            return this;
        }

        public Builder unread(int unread) {
            this.unread = unread;
            return this;
        }

        public Builder hasAt(boolean hasAt) {
            this.hasAt = hasAt;
            return this;
        }

        public Builder aidType(int aidType) {
            this.aidType = aidType;
            return this;
        }

        public Builder mute(boolean mute) {
            this.mute = mute;
            return this;
        }

        public Builder message(IMMessage message) {
            this.message = message;
            return this;
        }

        public Builder isNew(boolean isNew) {
            this.isNew = isNew;
            return this;
        }

        public Builder weight(int weight) {
            this.weight = weight;
            return this;
        }


        public Builder subTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder draft(String draft) {
            this.draft = draft;
            return this;
        }

        public Builder msgId(int msgId) {
            this.msgId = msgId;
            return this;
        }

        public Builder msgSendState(int msgSendState) {
            this.msgSendState = msgSendState;
            return this;
        }

        public Builder icon(String icon) {
            this.icon = icon;
            return this;
        }

        public Builder flags(int flags) {
            this.flags = flags;
            return this;
        }

        public Builder sidType(int type) {
            this.sidType = type;
            return this;
        }

        /**
         * Creates a new instance every time, without consulting storage.
         */
        public IMSession build() {
            return new IMSession(this);
        }

        /**
         * Looks up the stored session by sid and returns build() when there is none. Otherwise it
         * overwrites that instance's fields with every builder value except id, so the stored row
         * keeps its identity. Builder values that were never set overwrite too, so unread becomes
         * 0. On SQLException the trace is printed and null is returned. Nothing here saves the
         * result.
         */
        public IMSession buildIfNotExits() {
            IMSession RES = null;
            try {
                RES = SessionManager.get().query(sid);
                if (RES == null) {
                    RES = this.build();
                } else {
                    RES.sid = this.sid;
                    RES.name = this.name;
                    RES.uid = this.uid;
                    RES.last = this.last;
                    RES.serviceNo = this.serviceNo;
                    RES.groupId = this.groupId;
                    RES.isShown = this.isShown;
                    RES.extra = this.extra;
                    RES.isTop = this.isTop;
                    RES.unread = this.unread;
                    RES.hasAt = this.hasAt;
                    RES.aidType = this.aidType;
                    RES.mute = this.mute;
                    RES.message = this.message;
                    RES.isNew = this.isNew;
                    RES.weight = this.weight;

                    RES.subTitle = this.subTitle;
                    RES.draft = this.draft;
                    RES.msgId = this.msgId;
                    RES.msgSendState = this.msgSendState;
                    RES.icon = this.icon;
                    RES.flags = this.flags;
                    RES.sidType = this.sidType;
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return RES;
        }
    }
}
