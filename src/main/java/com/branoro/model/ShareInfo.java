/*
 * Holds the fields of a share payload as strings and moves them between JSON, Android Parcels and
 * a flat string map. parse reads a JSONObject. The Parcel constructor and writeToParcel mirror
 * each other field by field. getMap exposes the same twelve values under the ExtraMapKeyName keys.
 * Parcel strings carry no names, so the read order must stay identical to the write order.
 */
package com.branoro.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ShareInfo implements Parcelable {

    /**
     * Static factory Android uses to rebuild single instances and typed arrays from a Parcel.
     */
    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel in) {
            return new ShareInfo(in);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or reordering a field on
     * only one side shifts every later value into the wrong field.
     */
    protected ShareInfo(Parcel in) {
        title = in.readString();
        subTitle = in.readString();
        action = in.readString();
        widgetId = in.readString();
        widgetExtra = in.readString();
        url = in.readString();
        imageUrl = in.readString();
        actionType = in.readString();
        sendJid = in.readString();
        shareRange = in.readString();
        sharePageTitle = in.readString();
        sid = in.readString();
    }

    private String title;

    private String subTitle;

    private String action;

    private String widgetId;

    private String widgetExtra;

    private String url;

    private String imageUrl;

    private String actionType;

    private String sendJid;//发送方的

    private String shareRange = "0";

    /**
     * Neither public constructor takes this value. parse sets it afterwards through the setter;
     * otherwise it stays null unless read from a Parcel.
     */
    private String sharePageTitle;

    private String sid;

    /**
     * Keys used by getMap; they match the JSON property names that parse reads.
     */
    @SuppressWarnings("unused")
    public static class ExtraMapKeyName {
        public static final String TITLE = "title";
        public static final String SUB_TITLE = "subTitle";
        public static final String ACTION = "action";
        public static final String WIDGET_ID = "widgetId";
        public static final String WIDGET_EXTRA = "widgetExtra";
        public static final String URL = "url";
        public static final String IMAGE_URL = "imageUrl";
        public static final String ACTION_TYPE = "actionType";
        public static final String SEND_JID = "sendJid";
        public static final String SHARERANGE = "shareRange";
        public static final String SHARE_PAGE_TITLE = "sharePageTitle";
        public static final String SID = "sid";
    }

    /**
     * Full constructor; sharePageTitle is not a parameter and stays null until it is set.
     */
    public ShareInfo(String title, String subTitle, String action, String widgetId, String widgetExtra, String url, String imageUrl, String actionType, String sendJid, String shareRange, String sid) {
        this.title = title;
        this.subTitle = subTitle;
        this.action = action;
        this.widgetId = widgetId;
        this.widgetExtra = widgetExtra;
        this.url = url;
        this.imageUrl = imageUrl;
        this.actionType = actionType;
        this.sendJid = sendJid;
        this.shareRange = shareRange;
        this.sid = sid;
    }

    /**
     * Shorter form that fills sendJid with "" and shareRange with "0".
     */
    public ShareInfo(String title, String subTitle, String action, String widgetId, String widgetExtra, String url, String imageUrl, String actionType, String sid) {
        this(title, subTitle, action, widgetId, widgetExtra, url, imageUrl, actionType, "", "0", sid);
    }

    /**
     * optString returns "" for absent keys rather than null, so every parsed field is non-null,
     * and a missing shareRange becomes "" rather than "0".
     */
    public static ShareInfo parse(JSONObject jsonObject) {
        String title = jsonObject.optString("title");
        String subTitle = jsonObject.optString("subTitle");
        String action = jsonObject.optString("action");
        String widgetId = jsonObject.optString("widgetId");
        String widgetExtra = jsonObject.optString("widgetExtra");
        String url = jsonObject.optString("url");
        String imageUrl = jsonObject.optString("imageUrl");
        String actionType = jsonObject.optString("actionType");

        String sendJid = jsonObject.optString("sendJid");
        String shareRange = jsonObject.optString("shareRange");
        String sharePageTitle = jsonObject.optString("sharePageTitle");
        String sid = jsonObject.optString("sid");
        ShareInfo shareInfo = new ShareInfo(title, subTitle, action, widgetId, widgetExtra, url, imageUrl, actionType, sendJid, shareRange, sid);
        shareInfo.setSharePageTitle(sharePageTitle);
        return shareInfo;
    }

    public String getShareRange() {
        return shareRange;
    }

    public void setShareRange(String shareRange) {
        this.shareRange = shareRange;
    }

    public String getSendJid() {
        return sendJid;
    }

    public void setSendJid(String sendJid) {
        this.sendJid = sendJid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    public String getWidgetExtra() {
        return widgetExtra;
    }

    public void setWidgetExtra(String widgetExtra) {
        this.widgetExtra = widgetExtra;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getSharePageTitle() {
        return sharePageTitle;
    }

    public void setSharePageTitle(String sharePageTitle) {
        this.sharePageTitle = sharePageTitle;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order defines the layout the Parcel constructor reads back; keep the two lists in
     * sync.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(action);
        dest.writeString(widgetId);
        dest.writeString(widgetExtra);
        dest.writeString(url);
        dest.writeString(imageUrl);
        dest.writeString(actionType);
        dest.writeString(sendJid);
        dest.writeString(shareRange);
        dest.writeString(sharePageTitle);
        dest.writeString(sid);
    }

    /**
     * Builds a new HashMap on each call with all twelve keys present. Values are null wherever a
     * field is unset, which HashMap accepts.
     */
    public Map<String, String> getMap() {
        Map<String, String> sMap = new HashMap<>();
        sMap.put(ExtraMapKeyName.ACTION_TYPE, actionType);
        sMap.put(ExtraMapKeyName.TITLE, title);
        sMap.put(ExtraMapKeyName.SUB_TITLE, subTitle);
        sMap.put(ExtraMapKeyName.ACTION, action);
        sMap.put(ExtraMapKeyName.WIDGET_ID, widgetId);
        sMap.put(ExtraMapKeyName.WIDGET_EXTRA, widgetExtra);
        sMap.put(ExtraMapKeyName.URL, url);
        sMap.put(ExtraMapKeyName.IMAGE_URL, imageUrl);

        sMap.put(ExtraMapKeyName.SEND_JID, sendJid);
        sMap.put(ExtraMapKeyName.SHARERANGE, shareRange);
        sMap.put(ExtraMapKeyName.SHARE_PAGE_TITLE, sharePageTitle);
        sMap.put(ExtraMapKeyName.SID, sid);
        return sMap;
    }
}
