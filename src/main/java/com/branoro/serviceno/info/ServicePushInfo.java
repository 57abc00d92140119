/*
 * One entry in a service's chat or push stream, used as a database row, a Gson target and an item
 * of a multi-type list adapter. Its messages come either from the in-memory msgList family, filled
 * by callers or JSON, or from the msgs foreign collection that ORMLite loads eagerly from
 * ServiceMessageInfo rows whose pid matches. getEPushType classifies the entry from pushType,
 * replyType and the message count, and getItemType turns that class into one of the LAYOUT_TYPE
 * constants or a MIKA view type parsed lazily from msgMika.
 */
package com.branoro.serviceno.info;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.drarezo.muc.utils.AllToStringJsonDeserializer;
import com.branoro.serviceno.util.AllToStringTypeAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

@DatabaseTable
public class ServicePushInfo implements MultiItemEntity {

    public static final String TYPE_H5_IMG_TEXT = "h5_imgtext";
    public static final String TYPE_IMG_TEXT = "imgtext";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_AUDIO = "audio";
    public static final String TYPE_EMAIL_NOTIFY = "emailnotify";//邮件类别
    // 多种文本消息
    public static final String TYPE_IMG = "img";
    public static final String TYPE_TEXT = "text";
    // MIKA机器人
    public static final String TYPE_MIKA = "MIKA";
    public static final int LAYOUT_TYPE_TO = 0;
    public static final int LAYOUT_TYPE_FROM = 1;
    public static final int LAYOUT_TYPE_SINGLE = 2;
    public static final int LAYOUT_TYPE_MULT = 3;
    public static final int LAYOUT_TYPE_IMG_FROM = 4;
    /**
     * The database fills this in on insert, so it is null on a new object until it has been saved.
     */
    @DatabaseField(generatedId = true)
    private Integer pid;
    @DatabaseField
    private String content;
    @DatabaseField
    private String contentEn;
    @DatabaseField
    private String contentJp;
    /**
     * Not a column: these lists are kept only in memory and start empty rather than null.
     */
    private List<ServiceMessageInfo> msgList = new ArrayList<>();
    /**
     * 英文消息列表
     */
    private List<ServiceMessageInfo> enMsgList = new ArrayList<>();
    /**
     * 日文消息列表
     */
    private List<ServiceMessageInfo> jpMsgList = new ArrayList<>();
    /**
     * Loaded together with the push; maxEagerLevel 1 stops eager loading from going further than
     * the messages.
     */
    @ForeignCollectionField(eager = true, maxEagerLevel = 1)
    private ForeignCollection<ServiceMessageInfo> msgs;
    /**
     * Defaults to construction time; stored values replace it when a row is loaded.
     */
    @DatabaseField
    private Date pushTime = new Date();
    /**
     * Unique column: a second insert with the same pushId fails at the database.
     */
    @DatabaseField(unique = true)
    private String pushId;
    @DatabaseField
    private String pushType;
    /**
     * The sid column holds the ServiceInfo's sid; foreignAutoRefresh loads the full ServiceInfo
     * whenever this push is queried.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = "sid")
    private ServiceInfo subscribe;
    @DatabaseField(columnName = "isSend")
    private boolean isSend = false;
    /**
     * Indexed, so queries that filter or sort by update time avoid a full table scan.
     */
    @DatabaseField(index = true, columnName = "updateTime")
    private Date updateTime = new Date();
    //发送出去的消息是否已读
    @DatabaseField(columnName = "isRead")
    private boolean isRead = false;
    @DatabaseField
    private String sourceType;
    /**
     * Not a column, so after a reload only pushType can mark the entry as MIKA in getEPushType.
     */
    private String replyType;
    @DatabaseField
    @JsonAdapter(AllToStringJsonDeserializer.class)
    private String msgMika;
    @JsonAdapter(AllToStringTypeAdapter.class)
    private String data;
    /**
     * Cache for the parsed msgMika; not a column.
     */
    @Expose
    private ServiceMikaInfo serviceMikaInfo;

    /**
     * MIKA wins whenever either type string equals it; otherwise the size of getMsgCollection
     * decides. Example: pushType "text" with no messages gives CHAT, one message gives NEWS, and
     * three give MULTI.
     */
    public PushType getEPushType() {
        if (TextUtils.equals(TYPE_MIKA, replyType) || TextUtils.equals(TYPE_MIKA, pushType)) {
            //mika 消息类型
            return PushType.MIKA;
        } else {
            if (getMsgCollection() == null || getMsgCollection().isEmpty()) {
                return PushType.CHAT;
            } else {
                if (getMsgCollection().size() == 1) {
                    return PushType.NEWS;
                }
                return PushType.MULTI;
            }
        }
    }

    /**
     * The in-memory msgList takes priority over the database collection even when both hold
     * messages; when both are null or empty the result is null, not an empty collection.
     */
    public Collection<ServiceMessageInfo> getMsgCollection() {
        if (msgList != null && !msgList.isEmpty()) {
            return msgList;
        } else if (msgs != null && !msgs.isEmpty()) {
            return msgs;
        } else {
            return null;
        }
    }

    /**
     * 根据本地语言来设置显示多语言消息列表，消息列表按照 日文、英文依次顺序查找，如果都没找到，则使用普通的消息列表
     *
     * @param locale 本地语言
     */
    public Collection<ServiceMessageInfo> getCurrentMsgList(Locale locale) {
        // Locale.equals compares language, country and variant, so only exactly ja_JP or en_US
        // select the other lists, and a Japanese locale without a country falls straight to
        // msgList. With ja_JP, an empty jpMsgList and two English messages, the English list is
        // returned. Unlike getMsgCollection, msgs is never consulted, and the result can be null.
        if (locale.equals(Locale.JAPAN) && jpMsgList != null && !jpMsgList.isEmpty()) {
            return jpMsgList;
        }
        if ((locale.equals(Locale.JAPAN) || locale.equals(Locale.US)) && enMsgList != null && !enMsgList.isEmpty()) {
            return enMsgList;
        }
        if (msgList != null && !msgList.isEmpty()) {
            return msgList;
        } else {
            return null;
        }
    }

    public Integer getPid() {
        return pid;
    }

    public void setPid(Integer pid) {
        this.pid = pid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentJp() {
        return contentJp;
    }

    public void setContentJp(String contentJp) {
        this.contentJp = contentJp;
    }

    public String getContentEn() {
        return contentEn;
    }

    public void setContentEn(String contentEn) {
        this.contentEn = contentEn;
    }

    public List<ServiceMessageInfo> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<ServiceMessageInfo> msgList) {
        this.msgList = msgList;
    }

    public List<ServiceMessageInfo> getEnMsgList() {
        return enMsgList;
    }

    public void setEnMsgList(List<ServiceMessageInfo> enMsgList) {
        this.enMsgList = enMsgList;
    }

    public List<ServiceMessageInfo> getJpMsgList() {
        return jpMsgList;
    }

    public void setJpMsgList(List<ServiceMessageInfo> jpMsgList) {
        this.jpMsgList = jpMsgList;
    }

    public ForeignCollection<ServiceMessageInfo> getMsgs() {
        return msgs;
    }

    public void setMsgs(ForeignCollection<ServiceMessageInfo> msgs) {
        this.msgs = msgs;
    }

    public Date getPushTime() {
        return pushTime;
    }

    public void setPushTime(Date pushTime) {
        this.pushTime = pushTime;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public ServiceInfo getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(ServiceInfo subscribe) {
        this.subscribe = subscribe;
    }

    public boolean isSend() {
        return isSend;
    }

    public void setSend(boolean send) {
        isSend = send;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getReplyType() {
        return replyType;
    }

    public String getMsgMika() {
        return msgMika;
    }

    public void setMsgMika(String msgMika) {
        this.msgMika = msgMika;
    }

    public void setReplyType(String replyType) {
        this.replyType = replyType;
    }

    /**
     * A successful parse is cached in serviceMikaInfo. A null result, from a null msgMika or a
     * parse failure, is not cached, so each later call parses again.
     */
    @Nullable
    public ServiceMikaInfo getServiceMikaInfo() {
        if (serviceMikaInfo != null) {
            return serviceMikaInfo;
        }
        try {
            serviceMikaInfo = new Gson().fromJson(msgMika, ServiceMikaInfo.class);
        } catch (Exception e) {
            //msgMika 非法时忽略
        }
        return serviceMikaInfo;
    }

    @Override
    public int getItemType() {
        switch (getEPushType()) {
            case CHAT:
                // A sent CHAT entry always uses the outgoing layout; received entries use the
                // image layout only when pushType is exactly img.
                if (isSend()) {
                    return LAYOUT_TYPE_TO;
                }
                return TextUtils.equals(TYPE_IMG, this.getPushType()) ? LAYOUT_TYPE_IMG_FROM : LAYOUT_TYPE_FROM;
            case NEWS:
                return LAYOUT_TYPE_SINGLE;
            case MULTI:
                return LAYOUT_TYPE_MULT;
            case MIKA:
                //如果没有msgMika数据，就返回无效的值
                if (getServiceMikaInfo() == null) {
                    return 19;
                }
                // getServiceMikaInfo is called twice in the MIKA case, but the second call returns
                // the cached object.
                return getServiceMikaInfo().getViewType();
        }
        return LAYOUT_TYPE_FROM;
    }

    public enum PushType {
        NEWS, MULTI, CHAT, MIKA
    }

    /**
     * An id counts as invalid when it is null, empty, "0" or "-1"; for example "12" is valid and
     * "-1" is not.
     */
    public boolean isInvalidPushId() {
        return TextUtils.isEmpty(getPushId()) || TextUtils.equals(getPushId(), "0") || TextUtils.equals(getPushId(), "-1");
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
