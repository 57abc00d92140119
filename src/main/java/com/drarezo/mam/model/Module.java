/*
 * Holds one module's metadata as a mutable bean: names, target platform, build and version
 * strings, download and update flags, display and launch settings. It can be passed between
 * Android components through a Parcel. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order and with the same types. Two modules count as equal when they
 * share a non-null identifier. The extras string is parsed lazily into a cached JSONObject. The
 * transient tag fields carry runtime-only data that a Parcel never carries.
 */
package com.drarezo.mam.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.util.SparseArray;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: module data class.
 */
public class Module implements Parcelable {

    /**
     * Source-retained annotations only let lint check arguments and return values; at run time
     * setPlatform, setDisplayType and setModType accept any int.
     */
    @IntDef({PLATFORM_IOS, PLATFORM_ANDROID, PLATFORM_H5})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Platform {
    }

    @IntDef({DISPLAY_TYPE_FIXED, DISPLAY_TYPE_DELETABLE, DISPLAY_TYPE_HIDDEN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DisplayType {
    }

    @IntDef({MODTYPE_LOCAL, MODTYPE_FOREIGN_URL, MODTYPE_FOREIGN_APP, MODTYPE_ACTION})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ModType {
    }

    /**
     * isFavorite compares displayType numerically, so these values must keep FIXED and DELETABLE
     * below HIDDEN.
     */
    public static final int DISPLAY_TYPE_FIXED = 1;
    public static final int DISPLAY_TYPE_DELETABLE = 2;
    public static final int DISPLAY_TYPE_HIDDEN = 3;

    public static final int PLATFORM_IOS = 1;
    public static final int PLATFORM_ANDROID = 2;
    public static final int PLATFORM_H5 = 3;

    /**
     * Because MODTYPE_LOCAL is 0, a Module whose modType was never set reads as local.
     */
    public static final int MODTYPE_LOCAL = 0;
    public static final int MODTYPE_FOREIGN_URL = 1;
    public static final int MODTYPE_FOREIGN_APP = 2;
    public static final int MODTYPE_ACTION = 3;

    private String name;
    private String alias;
    private String identifier;
    private int order;
    private int platform;
    private String icon;
    private String buildNo;
    private String oldBuildNo;
    private String version;
    private String oldVersion;
    //app 下载更新用的字段
    private int state;
    private String updateTime;
    private int size;
    private String bundle;
    private int seq;
    private boolean autoDownload;
    private boolean autoUpdate;
    private boolean hidden;
    private int displayType;
    //是否是常用的应用
    private boolean frequent;
    private String taskCountUrl;
    private int taskCount;

    private String releaseNote;
    private String summary;
    private boolean cornerPicAvailable;
    private String cornerPic;


    private String extras;

    private int modType;

    private String foreignUrl;
    private String androidPackage;
    private String iosSchemes;

    private String widgetVersionId;

    private String h5GuideUrl;
    private int seqShopping;
    private boolean deprecated;

    /**
     * The transient fields are neither written by writeToParcel nor read by the Parcel
     * constructor, so a module rebuilt from a Parcel starts with no tags and an empty JSON cache.
     */
    private transient Object mTag = null;
    private transient SparseArray<Object> mKeyedTags;
    /**
     * Cache of the parsed extras string; it is null until getExtras first runs and again after
     * each setExtras call.
     */
    private transient JSONObject extrasJson;


    public Module() {
    }

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        mTag = tag;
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

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @Platform
    public int getPlatform() {
        return platform;
    }

    public void setPlatform(@Platform int platform) {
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

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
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

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @DisplayType
    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(@DisplayType int displayType) {
        this.displayType = displayType;
    }

    public boolean getFrequent() {
        return frequent;
    }

    public void setFrequent(boolean frequent) {
        this.frequent = frequent;
    }


    public String getTaskCountUrl() {
        return taskCountUrl;
    }

    public void setTaskCountUrl(String taskCountUrl) {
        this.taskCountUrl = taskCountUrl;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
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

    @ModType
    public int getModType() {
        return modType;
    }

    public void setModType(@ModType int modType) {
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

    public String getIosSchemes() {
        return iosSchemes;
    }

    public void setIosSchemes(String iosSchemes) {
        this.iosSchemes = iosSchemes;
    }

    public String getWidgetVersionId() {
        return widgetVersionId;
    }

    public void setWidgetVersionId(String widgetVersionId) {
        this.widgetVersionId = widgetVersionId;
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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Gives true for FIXED (1) and DELETABLE (2) and false for HIDDEN (3). It also gives true for
     * any value below 3, including the default 0 of a module whose displayType was never set.
     */
    public boolean isFavorite() {
        return this.displayType < DISPLAY_TYPE_HIDDEN;
    }

    /**
     * Parses the extras string as JSON, falling back to an empty object.
     *
     * @return extra data
     */
    @NonNull
    public JSONObject getExtras() {
        // The string is parsed only once, and later calls return the same cached object. Changes a
        // caller makes to the returned JSONObject therefore stay visible until setExtras clears
        // the cache.
        if (extrasJson == null) {
            try {
                // A null extras string gives an empty object; text that is not a JSON object, such
                // as "abc" or "[1]", throws JSONException and also ends up as an empty object.
                extrasJson = extras == null ? new JSONObject() : new JSONObject(extras);
            } catch (JSONException e) {
                extrasJson = new JSONObject();
            }
        }
        return extrasJson;
    }

    public void setExtras(String extras) {
        this.extras = extras;
        // Dropping the cache makes the next getExtras parse the new string instead of returning
        // the object built from the old one.
        this.extrasJson = null;
    }

    /* the following code implements for storing key-value data. */
    /**
     * Returns the tag associated with this module and the specified key.
     */
    public Object getTag(int key) {
        // Returns null when no keyed tag has been stored yet, or when the key has no entry.
        if (mKeyedTags != null)
            return mKeyedTags.get(key);
        return null;
    }

    /**
     * Sets a tag associated with this module and a key.
     */
    public void setTag(int key, Object tag) {
        // If the package id is 0x00 or 0x01, it's either an undefined package
        // or a framework id
        if ((key >>> 24) < 2) {
            // Reached for a key such as 0x01020003, whose top byte, taken unsigned by >>> 24, is
            // 1. A key such as 0x7f0a0001 gives 127 and passes, and any negative key gives 128 or
            // more and passes too.
            throw new IllegalArgumentException("The key must be an application-specific "
                    + "resource id.");
        }

        setKeyedTag(key, tag);
    }

    /**
     * Creates the SparseArray lazily with room for two entries; put replaces any earlier value
     * stored under the same key.
     */
    private void setKeyedTag(int key, Object tag) {
        if (mKeyedTags == null) {
            mKeyedTags = new SparseArray<>(2);
        }

        mKeyedTags.put(key, tag);
    }

    public boolean isDeprecated() {
        return deprecated;
    }

    public void setDeprecated(boolean deprecated) {
        this.deprecated = deprecated;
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

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    @Override
    public int hashCode() {
        // Uses the identifier when it is set, matching equals, so equal modules share a hash.
        // Changing identifier while a module sits in a HashSet or HashMap changes its hash and
        // makes it hard to find again.
        if (identifier == null) {
            return super.hashCode();
        }
        return identifier.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Only the identifier is compared, so two modules with the same identifier but different
        // versions or names are equal, and a hashed set keeps just one of them. Without an
        // identifier, equality falls back to object identity.
        if (obj instanceof Module && identifier != null) {
            return identifier.equals(((Module) obj).identifier);
        }
        return super.equals(obj);
    }

    /**
     * Must read exactly what writeToParcel writes, in the same order and with the same read method
     * per field. A new field has to be added at the same position in both places, or every later
     * value is read from the wrong bytes.
     */
    protected Module(Parcel in) {
        name = in.readString();
        alias = in.readString();
        identifier = in.readString();
        order = in.readInt();
        platform = in.readInt();
        icon = in.readString();
        buildNo = in.readString();
        version = in.readString();
        updateTime = in.readString();
        size = in.readInt();
        bundle = in.readString();
        seq = in.readInt();
        // Booleans are stored as single bytes; any nonzero byte reads back as true.
        autoDownload = in.readByte() != 0;
        autoUpdate = in.readByte() != 0;
        hidden = in.readByte() != 0;
        displayType = in.readInt();
        frequent = in.readByte() != 0;
        taskCountUrl = in.readString();
        releaseNote = in.readString();
        summary = in.readString();
        cornerPicAvailable = in.readByte() != 0;
        cornerPic = in.readString();
        modType = in.readInt();
        foreignUrl = in.readString();
        androidPackage = in.readString();
        iosSchemes = in.readString();
        widgetVersionId = in.readString();
        h5GuideUrl = in.readString();
        seqShopping = in.readInt();
        extras = in.readString();
        deprecated = in.readByte() != 0;
        oldBuildNo = in.readString();
        oldVersion = in.readString();
        taskCount = in.readInt();
        state = in.readInt();
    }

    /**
     * The Parcelable framework uses this static CREATOR to rebuild Module objects and arrays when
     * reading from a Parcel.
     */
    public static final Creator<Module> CREATOR = new Creator<Module>() {
        @Override
        public Module createFromParcel(Parcel in) {
            return new Module(in);
        }

        @Override
        public Module[] newArray(int size) {
            return new Module[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the wire layout that the Parcel constructor mirrors.
        dest.writeString(name);
        dest.writeString(alias);
        dest.writeString(identifier);
        dest.writeInt(order);
        dest.writeInt(platform);
        dest.writeString(icon);
        dest.writeString(buildNo);
        dest.writeString(version);
        dest.writeString(updateTime);
        dest.writeInt(size);
        dest.writeString(bundle);
        dest.writeInt(seq);
        // Each boolean becomes a byte of 1 or 0 so that the readByte() != 0 checks in the
        // constructor restore it.
        dest.writeByte((byte) (autoDownload ? 1 : 0));
        dest.writeByte((byte) (autoUpdate ? 1 : 0));
        dest.writeByte((byte) (hidden ? 1 : 0));
        dest.writeInt(displayType);
        dest.writeByte((byte) (frequent ? 1 : 0));
        dest.writeString(taskCountUrl);
        dest.writeString(releaseNote);
        dest.writeString(summary);
        dest.writeByte((byte) (cornerPicAvailable ? 1 : 0));
        dest.writeString(cornerPic);
        dest.writeInt(modType);
        dest.writeString(foreignUrl);
        dest.writeString(androidPackage);
        dest.writeString(iosSchemes);
        dest.writeString(widgetVersionId);
        dest.writeString(h5GuideUrl);
        dest.writeInt(seqShopping);
        dest.writeString(extras);
        dest.writeByte((byte) (deprecated ? 1 : 0));
        dest.writeString(oldBuildNo);
        dest.writeString(oldVersion);
        dest.writeInt(taskCount);
        dest.writeInt(state);
    }
}
