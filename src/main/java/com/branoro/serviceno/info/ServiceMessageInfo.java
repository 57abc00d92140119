/*
 * One article-style message inside a push, stored in ServiceMessageTable through ORMLite.
 * Extending BaseDaoEnabled lets an instance create, update or refresh its own row once its dao has
 * been set. Each row points to its ServicePushInfo through the pid column, which is also the link
 * the push's foreign collection of messages follows. ComparatorSort orders messages by seq.
 */
package com.branoro.serviceno.info;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Date;

@DatabaseTable(tableName = "ServiceMessageTable")
public class ServiceMessageInfo extends BaseDaoEnabled<ServiceMessageInfo, Integer> {
    /**
     * Date column; ComparatorSort ignores it and orders only by seq.
     */
    @DatabaseField
    private Date createTime;
    @DatabaseField
    private String imgurlB;
    @DatabaseField
    private String imgurlS;
    @DatabaseField
    private String jumpUrl;
    @DatabaseField
    private int msgId;
    @DatabaseField
    private int seq;
    @DatabaseField
    private int shareRange;
    @DatabaseField
    private String summary;
    @DatabaseField
    private String title;
    @DatabaseField
    private int msgType;
    /**
     * Holds -1 rather than 0 until set; this int is separate from the String pushId on
     * ServicePushInfo.
     */
    @DatabaseField
    private int pushId = -1;
    @DatabaseField
    private int sid;
    @DatabaseField
    private String mc_widget_identifier;
    /**
     * The pid column holds the parent push's generated id; foreignAutoRefresh makes each query on
     * this table also load the whole ServicePushInfo, an extra lookup per message.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = "pid")
    private ServicePushInfo servicePush;
    @DatabaseField
    private String extras;
    @DatabaseField
    private int openType;

    /**
     * 1代表中文，2代表英文，3代表日文
     */
    public static final int LANGUAGE_TYPE_ZH = 1;
    public static final int LANGUAGE_TYPE_EN = 2;
    public static final int LANGUAGE_TYPE_JA = 3;
    /**
     * 推送所用字段 多语言类型
     */
    @DatabaseField
    private int languageType = 0;

    /**
     * A new object holds 0, which matches none of the LANGUAGE_TYPE constants until
     * setLanguageType is called.
     */
    public int getLanguageType() {
        return languageType;
    }

    public void setLanguageType(int languageType) {
        this.languageType = languageType;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getImgurlB() {
        return imgurlB;
    }

    public void setImgurlB(String imgurlB) {
        this.imgurlB = imgurlB;
    }

    public String getImgurlS() {
        return imgurlS;
    }

    public void setImgurlS(String imgurlS) {
        this.imgurlS = imgurlS;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getShareRange() {
        return shareRange;
    }

    public void setShareRange(int shareRange) {
        this.shareRange = shareRange;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getPushId() {
        return pushId;
    }

    public void setPushId(int pushId) {
        this.pushId = pushId;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getMc_widget_identifier() {
        return mc_widget_identifier;
    }

    public void setMc_widget_identifier(String mc_widget_identifier) {
        this.mc_widget_identifier = mc_widget_identifier;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public ServicePushInfo getServicePush() {
        return servicePush;
    }

    /**
     * Setting this before saving fills the pid column; a null push leaves pid empty.
     */
    public void setServicePush(ServicePushInfo servicePush) {
        this.servicePush = servicePush;
    }

    /**
     * Sorts by seq ascending: seq 2 against seq 5 gives -3, so the message with seq 2 comes first.
     * Implementing Serializable lets the comparator be stored with a serializable sorted
     * collection.
     */
    public static class ComparatorSort implements Comparator<ServiceMessageInfo>, Serializable {
        @Override
        public int compare(ServiceMessageInfo lhs, ServiceMessageInfo rhs) {
            return lhs.getSeq() - rhs.getSeq();
        }
    }
}
