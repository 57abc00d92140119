/*
 * Describes one module as a row of the ORMLite table "ModuleTable" keyed by identifier, as a JSON
 * target whose "widgetCard" value lands in cardStr, and as a Parcelable passed between Android
 * components. Most members are plain column accessors; the rest derive flags such as busy,
 * updatable, deletable, favorite and favourite card from those columns, with isBusy also reading
 * the shared UpdateCache singleton. cardStr is only raw text until cardSerial copies it into the
 * card columns, so call cardSerial after the object is filled from JSON. writeToParcel, the Parcel
 * constructor and readFromParcel must keep one field order. Equality and hashing go by identifier
 * alone.
 */
package com.branoro.map.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;
import com.drarezo.muc.utils.AllToStringJsonDeserializer;
import com.branoro.map.sdk.MapSDK;
import com.branoro.map.sdk.bean.UpdateCache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each persisted instance is one table row whose primary key is identifier; BaseDaoEnabled lets
 * the row run DAO operations on itself once a DAO has been attached.
 */
@DatabaseTable(tableName = "ModuleTable")
public class ModuleInfo extends BaseDaoEnabled<ModuleInfo, Integer> implements Parcelable {
    /**
     * Only FIXED stops isDeletable, while isFavorite treats every value below HIDDEN as a
     * favourite, so an unset displayType of 0 counts as both deletable and favourite.
     */
    public static final int DISPLAY_TYPE_FIXED = 1;
    public static final int DISPLAY_TYPE_DELETABLE = 2;
    public static final int DISPLAY_TYPE_HIDDEN = 3;

    /**
     * getModType may return either modType or widgetType, so these codes are read against
     * whichever field it picks.
     */
    public final static int MODTYPE_LOCAL = 0;
    /**
     * 外链地址
     */
    public final static int MODTYPE_FOREIGN_URL = 1;
    /**
     * 跳转应用
     */
    public final static int MODTYPE_FOREIGN_APP = 2;
    /**
     * 无页面执行动作
     */
    public final static int MODTYPE_ACTION = 3;

    /**
     * isNative compares the deprecated platform column against PLATFORM_ANDROID only.
     */
    public final static int PLATFORM_IOS = 1;
    public final static int PLATFORM_ANDROID = 2;
    public final static int PLATFORM_H5 = 3;

    /**
     * True only when state is not 0, 1 or 3 and UpdateCache maps identifier to Boolean true; the
     * null check stops unboxing a missing entry from throwing. Example: state 2 with the map
     * holding true gives true, state 1 gives false whatever the map holds, and state 2 with no
     * entry gives false.
     */
    public boolean isBusy() {
        return state != 0 && state != 1 && state != 3 && UpdateCache.getInstance().getUpdateMap().get(identifier) != null && UpdateCache.getInstance().getUpdateMap().get(identifier);
    }

    /**
     * TextUtils.equals is null-safe, so two null build numbers count as equal. Because widgetType
     * starts at -1, a module is never updatable until widgetType is set to 0. Example: oldBuildNo
     * "5", buildNo "6", widgetType 0 gives true.
     */
    public boolean isUpdatable() {
        return !TextUtils.equals(oldBuildNo, buildNo) && widgetType == 0;
    }

    public boolean isDeletable() {
        return displayType != DISPLAY_TYPE_FIXED;
    }

    public static int getDisplayTypeFixed() {
        return DISPLAY_TYPE_FIXED;
    }

    /**
     * Returns true only for platform value 2.
     */
    @Deprecated
    public boolean isNative() {
        return platform != 0 && platform == PLATFORM_ANDROID;
    }

    @DatabaseField(columnName = "name")
    private String name;
    @DatabaseField(columnName = "alias")
    private String alias;
    /**
     * Primary key of the table, the key used in UpdateCache lookups, and the only field equals and
     * hashCode read.
     */
    @DatabaseField(columnName = "identifier", id = true)
    private String identifier;
    @DatabaseField(columnName = "platform")
    @Deprecated
    private int platform;
    @DatabaseField(columnName = "icon")
    private String icon;
    @DatabaseField(columnName = "buildNo")
    private String buildNo;
    @DatabaseField(columnName = "version")
    private String version;
    @DatabaseField(columnName = "releaseNote")
    private String releaseNote;
    @DatabaseField(columnName = "modifiedTime")
    private String modifiedTime;
    @DatabaseField(columnName = "size")
    private int size;
    @DatabaseField(columnName = "bundle")
    private String bundle;
    @DatabaseField(columnName = "seq")
    private int seq;
    @DatabaseField(columnName = "autoDownload")
    @Deprecated
    private boolean autoDownload;
    @DatabaseField(columnName = "autoUpdate")
    private boolean autoUpdate;
    @DatabaseField(columnName = "hidden")
    private boolean hidden;
    @DatabaseField(columnName = "displayType")
    private int displayType;
    @DatabaseField(columnName = "categoryName")
    private String categoryName;
    /**
     * Compared with buildNo by isUpdatable; a difference marks the module as updatable.
     */
    @DatabaseField(columnName = "oldBuildNo")
    private String oldBuildNo;
    @DatabaseField(columnName = "oldVersion")
    private String oldVersion;

    /**
     * Written by setFavorite, setDisplayType and the parcel methods, but isFavorite() ignores it
     * and derives its answer from displayType.
     */
    @DatabaseField(columnName = "isFavorite")
    @Deprecated
    private boolean isFavorite = false;
    /**
     * isBusy treats 0, 1 and 3 as never busy; any other value defers to UpdateCache.
     */
    @DatabaseField(columnName = "state")
    private int state;
    @DatabaseField(columnName = "deprecated")
    private boolean deprecated = false;
    @DatabaseField(columnName = "taskCountUrl")
    private String taskCountUrl;

    /**
     * Stored in the column "sort", not "order".
     */
    @DatabaseField(columnName = "sort")
    private int order;
    /**
     * arg1 and arg2 have no database column and survive only through the parcel. getCategoryName
     * may return arg2 instead of categoryName.
     */
    private int arg1;
    private String arg2;

    @DatabaseField(columnName = "summary")
    private String summary;
    @DatabaseField(columnName = "frequent")
    private boolean frequent;
    @DatabaseField(columnName = "cornerPicAvailable")
    private boolean cornerPicAvailable;
    @DatabaseField(columnName = "cornerPic")
    private String cornerPic;

    @DatabaseField(columnName = "modType")
    @Deprecated
    private int modType;
    /**
     * The -1 default makes getModType fall back to modType and keeps isUpdatable false. The
     * constructor sets it again.
     */
    @DatabaseField(columnName = "widgetType")
    private int widgetType = -1;
    @DatabaseField(columnName = "foreignUrl")
    private String foreignUrl;
    @DatabaseField(columnName = "androidPackage")
    private String androidPackage;
    @DatabaseField(columnName = "taskCount")
    private int taskCount;

    @DatabaseField(columnName = "h5GuideUrl")
    private String h5GuideUrl;
    @DatabaseField(columnName = "seqShopping")
    private int seqShopping;
    /**
     * Raw JSON text; getExtras parses it lazily into extrasJson.
     */
    @DatabaseField(columnName = "extras")
    private String extras;
    @DatabaseField(columnName = "upgrade")
    private boolean upgrade;
    @DatabaseField(columnName = "appDownloadUrl")
    private String appDownloadUrl;
    @DatabaseField(columnName = "widgetId")
    private long widgetId;

    @DatabaseField(columnName = "showCard")
    private boolean showCard;
    /**
     * Not a database column and not written to the parcel. JSON input fills it through
     * AllToStringJsonDeserializer, and cardSerial reads it to fill the persisted card fields.
     */
    @SerializedName("widgetCard")
    @JsonAdapter(value = AllToStringJsonDeserializer.class)
    public String cardStr;
    @DatabaseField(columnName = "cardSeq")
    private int cardSeq;
    @DatabaseField(columnName = "cardStatus")
    private int cardStatus;

    /**
     * Parsed cache of extras, reset by setExtras. Being transient, Java serialization skips it,
     * and so does Gson by default.
     */
    private transient JSONObject extrasJson;
    /**
     * Caller-owned object; it is neither persisted nor parceled.
     */
    private Object tag;

    /**
     * ORMLite builds rows through this no-argument constructor, so every loaded row starts with
     * widgetType -1 until the column value is applied.
     */
    public ModuleInfo() {
        widgetType = -1;
    }

    /**
     * A null or empty cardStr does nothing. Otherwise the JSON keys "seq", "cardStatus" and
     * "showCard" are copied into cardSeq, cardStatus and showCard. Missing keys give 0 or false,
     * and malformed text leaves all three unchanged after printing the trace. Example:
     * {"seq":3,"cardStatus":1,"showCard":true} gives cardSeq 3, and isFavCard becomes true.
     */
    public void cardSerial() {
        if (!TextUtils.isEmpty(cardStr)) {
            try {
                JSONObject obj = new JSONObject(cardStr);
                cardSeq = obj.optInt("seq");
                cardStatus = obj.optInt("cardStatus");
                showCard = obj.optBoolean("showCard");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requires showCard plus a cardStatus of 1 or 2. Example: showCard true with cardStatus 2
     * gives true, and cardStatus 0 gives false.
     */
    public boolean isFavCard() {
        if (!showCard) {
            return false;
        } else if (cardStatus == 1 || cardStatus == 2) {
            return true;
        }
        return false;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    @Deprecated
    public int getPlatform() {
        return platform;
    }

    @Deprecated
    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBuildNo() {
        return buildNo;
    }

    public void setBuildNo(String buildNo) {
        this.buildNo = buildNo;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getBundle() {
        return bundle;
    }

    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public boolean isAutoDownload() {
        return autoDownload;
    }

    public void setAutoDownload(boolean autoDownload) {
        this.autoDownload = autoDownload;
    }

    public boolean isAutoUpdate() {
        return autoUpdate;
    }

    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Hiding forces autoDownload and autoUpdate on. Unhiding leaves both flags as they were.
     */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        if (hidden) {
            this.autoDownload = true;
            this.autoUpdate = true;
        }
    }

    public int getDisplayType() {
        return displayType;
    }

    /**
     * Choosing FIXED also sets the isFavorite column to true. Other values never clear it.
     */
    public void setDisplayType(int displayType) {
        this.displayType = displayType;
        if (displayType == DISPLAY_TYPE_FIXED) {
            setFavorite(true);
        }
    }

    /**
     * Uses categoryName for any language ending in "zh"; otherwise arg2 wins when it is non-empty.
     * Example: language "en" with arg2 "Tools" gives "Tools", and language "zh" gives
     * categoryName. setCategoryName therefore does not decide what a non-Chinese locale sees.
     */
    public String getCategoryName() {
        if (!MapSDK.getLocale().getLanguage().endsWith("zh") && !TextUtils.isEmpty(arg2)) {
            return arg2;
        } else {
            return categoryName;
        }
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getOldBuildNo() {
        return oldBuildNo;
    }

    public void setOldBuildNo(String oldBuildNo) {
        this.oldBuildNo = oldBuildNo;
    }

    public String getOldVersion() {
        return oldVersion;
    }

    public void setOldVersion(String oldVersion) {
        this.oldVersion = oldVersion;
    }

    /**
     * Derived from displayType alone: 0, 1 and 2 are favourites, and 3 or more are not.
     */
    public boolean isFavorite() {
        return displayType < DISPLAY_TYPE_HIDDEN;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isDeprecated() {
        return deprecated;
    }

    public void setDeprecated(boolean deprecated) {
        this.deprecated = deprecated;
    }

    public String getTaskCountUrl() {
        return taskCountUrl;
    }

    public void setTaskCountUrl(String taskCountUrl) {
        this.taskCountUrl = taskCountUrl;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getArg1() {
        return arg1;
    }

    public void setArg1(int arg1) {
        this.arg1 = arg1;
    }

    public String getArg2() {
        return arg2;
    }

    public void setArg2(String arg2) {
        this.arg2 = arg2;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public boolean isFrequent() {
        return frequent;
    }

    public void setFrequent(boolean frequent) {
        this.frequent = frequent;
    }

    public boolean isCornerPicAvailable() {
        return cornerPicAvailable;
    }

    public void setCornerPicAvailable(boolean cornerPicAvailable) {
        this.cornerPicAvailable = cornerPicAvailable;
    }

    public String getCornerPic() {
        return cornerPic;
    }

    public void setCornerPic(String cornerPic) {
        this.cornerPic = cornerPic;
    }

    /**
     * A widgetType of -1 or lower means it was never set, so the deprecated modType is used.
     * Example: widgetType -1 with modType 2 gives 2, and widgetType 0 gives 0 whatever modType
     * holds.
     */
    @Deprecated
    public int getModType() {
        if (widgetType <= -1) {
            return modType;
        }
        return widgetType;
    }

    @Deprecated
    public void setModType(int modType) {
        this.modType = modType;
    }

    public String getForeignUrl() {
        return foreignUrl;
    }

    public void setForeignUrl(String foreignUrl) {
        this.foreignUrl = foreignUrl;
    }

    public String getAndroidPackage() {
        return androidPackage;
    }

    public void setAndroidPackage(String androidPackage) {
        this.androidPackage = androidPackage;
    }

    public String getH5GuideUrl() {
        return h5GuideUrl;
    }

    public void setH5GuideUrl(String h5GuideUrl) {
        this.h5GuideUrl = h5GuideUrl;
    }

    public int getSeqShopping() {
        return seqShopping;
    }

    public void setSeqShopping(int seqShopping) {
        this.seqShopping = seqShopping;
    }

    public boolean isUpgrade() {
        return upgrade;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }

    /**
     * The first successful parse is cached, so later calls return the same mutable object and
     * edits to it persist until setExtras. A parse failure returns a fresh empty object and is
     * retried on the next call.
     */
    public JSONObject getExtras() {
        // no extras stored: parsing null would throw outside the JSONException path
        if (extras == null) {
            return new JSONObject();
        }
        try {
            if (extrasJson == null) {
                extrasJson = new JSONObject(extras);
            }
            return extrasJson;
        } catch (JSONException ex) {
            return new JSONObject();
        }
    }

    /**
     * Clearing the cache makes the next getExtras parse the new text rather than return the old
     * object.
     */
    public void setExtras(String extras) {
        this.extras = extras;
        this.extrasJson = null;
    }

    /**
     * Fields are written in a fixed order that the Parcel constructor and readFromParcel read back
     * one for one. A new field must go in the same position in all three, or every later read
     * shifts. Booleans travel as bytes 1 or 0. cardStr, tag and extrasJson are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.alias);
        dest.writeString(this.identifier);
        dest.writeInt(this.platform);
        dest.writeString(this.icon);
        dest.writeString(this.buildNo);
        dest.writeString(this.version);
        dest.writeString(this.releaseNote);
        dest.writeString(this.modifiedTime);
        dest.writeInt(this.size);
        dest.writeString(this.bundle);
        dest.writeInt(this.seq);
        dest.writeByte(autoDownload ? (byte) 1 : (byte) 0);
        dest.writeByte(autoUpdate ? (byte) 1 : (byte) 0);
        dest.writeByte(hidden ? (byte) 1 : (byte) 0);

        dest.writeInt(this.displayType);
        dest.writeString(this.categoryName);
        dest.writeString(this.oldBuildNo);
        dest.writeString(this.oldVersion);

        dest.writeByte(isFavorite ? (byte) 1 : (byte) 0);
        dest.writeInt(this.state);
        dest.writeByte(deprecated ? (byte) 1 : (byte) 0);
        dest.writeString(this.taskCountUrl);
        dest.writeInt(this.order);
        dest.writeString(this.summary);
        dest.writeByte(frequent ? (byte) 1 : (byte) 0);
        dest.writeByte(cornerPicAvailable ? (byte) 1 : (byte) 0);
        dest.writeString(this.cornerPic);
        dest.writeInt(this.modType);
        dest.writeInt(this.widgetType);
        dest.writeString(this.foreignUrl);
        dest.writeString(this.androidPackage);
        dest.writeInt(this.taskCount);
        dest.writeString(this.h5GuideUrl);
        dest.writeInt(this.seqShopping);
        dest.writeString(this.extras);
        dest.writeByte(this.upgrade ? (byte) 1 : (byte) 0);
        dest.writeString(this.appDownloadUrl);

        dest.writeLong(this.widgetId);
        dest.writeByte(showCard ? (byte) 1 : (byte) 0);
        dest.writeInt(this.cardSeq);
        dest.writeInt(this.cardStatus);
        
        dest.writeInt(this.arg1);
        dest.writeString(this.arg2);
    }

    /**
     * Reads in exactly the writeToParcel order. A boolean is true for any non-zero byte, and
     * widgetType is overwritten with the parceled value.
     */
    protected ModuleInfo(Parcel in) {
        this.name = in.readString();
        this.alias = in.readString();
        this.identifier = in.readString();
        this.platform = in.readInt();
        this.icon = in.readString();
        this.buildNo = in.readString();
        this.version = in.readString();
        this.releaseNote = in.readString();
        this.modifiedTime = in.readString();
        this.size = in.readInt();
        this.bundle = in.readString();
        this.seq = in.readInt();
        this.autoDownload = in.readByte() != 0;
        this.autoUpdate = in.readByte() != 0;
        this.hidden = in.readByte() != 0;
        this.displayType = in.readInt();
        this.categoryName = in.readString();
        this.oldBuildNo = in.readString();
        this.oldVersion = in.readString();

        this.isFavorite = in.readByte() != 0;
        this.state = in.readInt();
        this.deprecated = in.readByte() != 0;
        this.taskCountUrl = in.readString();
        this.order = in.readInt();
        this.summary = in.readString();
        this.frequent = in.readByte() != 0;
        this.cornerPicAvailable = in.readByte() != 0;
        this.cornerPic = in.readString();
        this.modType = in.readInt();
        this.widgetType = in.readInt();
        this.foreignUrl = in.readString();
        this.androidPackage = in.readString();
        this.taskCount = in.readInt();
        this.h5GuideUrl = in.readString();
        this.seqShopping = in.readInt();
        this.extras = in.readString();
        this.upgrade = in.readByte() != 0;
        this.appDownloadUrl = in.readString();
        
        this.widgetId = in.readLong();
        this.showCard = in.readByte() != 0;
        this.cardSeq = in.readInt();
        this.cardStatus = in.readInt();
        this.arg1 = in.readInt();
        this.arg2 = in.readString();
    }

    /**
     * Android uses this factory to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<ModuleInfo> CREATOR = new Creator<ModuleInfo>() {
        @Override
        public ModuleInfo createFromParcel(Parcel source) {
            return new ModuleInfo(source);
        }

        @Override
        public ModuleInfo[] newArray(int size) {
            return new ModuleInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills an existing instance in place using the same order as the Parcel constructor. Fields
     * outside the parcel (cardStr, tag, extrasJson) keep their current values.
     */
    public void readFromParcel(Parcel dest) {
        this.name = dest.readString();
        this.alias = dest.readString();
        this.identifier = dest.readString();
        this.platform = dest.readInt();
        this.icon = dest.readString();
        this.buildNo = dest.readString();
        this.version = dest.readString();
        this.releaseNote = dest.readString();
        this.modifiedTime = dest.readString();
        this.size = dest.readInt();
        this.bundle = dest.readString();
        this.seq = dest.readInt();
        this.autoDownload = dest.readByte() != 0;
        this.autoUpdate = dest.readByte() != 0;
        this.hidden = dest.readByte() != 0;
        this.displayType = dest.readInt();
        this.categoryName = dest.readString();

        this.oldBuildNo = dest.readString();
        this.oldVersion = dest.readString();

        this.isFavorite = dest.readByte() != 0;
        this.state = dest.readInt();
        this.deprecated = dest.readByte() != 0;
        this.taskCountUrl = dest.readString();
        this.order = dest.readInt();
        this.summary = dest.readString();
        this.frequent = dest.readByte() != 0;
        this.cornerPicAvailable = dest.readByte() != 0;
        this.cornerPic = dest.readString();
        this.modType = dest.readInt();
        this.widgetType = dest.readInt();
        this.foreignUrl = dest.readString();
        this.androidPackage = dest.readString();
        this.taskCount = dest.readInt();
        this.h5GuideUrl = dest.readString();
        this.seqShopping = dest.readInt();
        this.extras = dest.readString();
        this.upgrade = dest.readByte() != 0;
        this.appDownloadUrl = dest.readString();

        this.widgetId = dest.readLong();
        this.showCard = dest.readByte() != 0;
        this.cardSeq = dest.readInt();
        this.cardStatus = dest.readInt();
        this.arg1 = dest.readInt();
        this.arg2 = dest.readString();
    }

    /**
     * Hashes the identifier so that instances equal under equals share a hash. With no identifier
     * it falls back to the inherited hash.
     */
    public int hashCode() {
        return identifier == null ? super.hashCode() : identifier.hashCode();
    }

    /**
     * Two modules with the same identifier are equal whatever their other fields hold. A module
     * with a null identifier uses the inherited equals, and a non-null identifier never equals a
     * null one.
     */
    public boolean equals(Object obj) {
        if (obj instanceof ModuleInfo && identifier != null) {
            return identifier.equals(((ModuleInfo) obj).identifier);
        }
        return super.equals(obj);
    }

    public int getWidgetType() {
        return widgetType;
    }

    /**
     * Also changes getModType, once the value is 0 or above, and isUpdatable, which needs exactly
     * 0.
     */
    public void setWidgetType(int widgetType) {
        this.widgetType = widgetType;
    }

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }

    public long getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(long widgetId) {
        this.widgetId = widgetId;
    }

    public boolean isShowCard() {
        return showCard;
    }

    public void setShowCard(boolean showCard) {
        this.showCard = showCard;
    }

    public int getCardSeq() {
        return cardSeq;
    }

    public void setCardSeq(int cardSeq) {
        this.cardSeq = cardSeq;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }
}
