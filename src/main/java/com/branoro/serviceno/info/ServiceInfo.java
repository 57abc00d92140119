/*
 * Describes one subscribable service, stored as an ORMLite row keyed by sid and passed between
 * components as a Parcelable or Serializable. The Parcel constructor reads values in exactly the
 * order writeToParcel writes them, so adding or moving a field means changing both together.
 * getServiceTitle and getServiceSubTitle pick display text from the per-language lists, falling
 * back to the plain title or summary fields.
 */
package com.branoro.serviceno.info;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

@DatabaseTable
public class ServiceInfo implements Parcelable, Serializable {

    /**
     * These flags are not database columns and are not written to a Parcel, so they live only on
     * the in-memory object and in Java serialization.
     */
    public boolean topCorner;
    public boolean bottomCorner;
    @DatabaseField
    private String uid;
    @DatabaseField
    private String appKey;
    @DatabaseField
    private String createTime;
    @DatabaseField
    private boolean defaultSub;
    @DatabaseField
    private String icon;
    /**
     * Primary key that the caller must set before saving; the database does not generate it.
     */
    @DatabaseField(id = true)
    private int sid;
    @DatabaseField
    private String summary;
    @DatabaseField
    private String title;
    @DatabaseField
    private String letter;
    @DatabaseField
    private int oldLastId;
    @DatabaseField
    private int isBlock;
    @DatabaseField
    private int isDeleted;
    // 是否订阅，true已订阅，false未订阅
    private boolean hasSubed = true;
    /**
     * Nullable column, kept as Integer so a missing value stays distinct from 0.
     */
    @DatabaseField
    private Integer businessType;

    // 服务号多语言标题
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private ArrayList<ServiceText> titleAll;
    // 服务号多语言摘要
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private ArrayList<ServiceText> summaryAll;

    public ServiceInfo() {
    }

    protected ServiceInfo(Parcel in) {
        uid = in.readString();
        appKey = in.readString();
        createTime = in.readString();
        // Booleans travel as one byte, with non-zero meaning true, matching writeToParcel.
        defaultSub = in.readByte() != 0;
        icon = in.readString();
        sid = in.readInt();
        summary = in.readString();
        title = in.readString();
        letter = in.readString();
        oldLastId = in.readInt();
        isBlock = in.readInt();
        isDeleted = in.readInt();
        // readValue returns whatever writeValue stored, including null.
        businessType = (Integer) in.readValue(Integer.class.getClassLoader());
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        titleAll = in.createTypedArrayList(ServiceText.CREATOR);
        summaryAll = in.createTypedArrayList(ServiceText.CREATOR);
        // hasSubed is not a database column, so rows loaded from the database get the default
        // true, while a Parcel carries the real value.
        hasSubed = in.readByte() != 0;
    }

    /**
     * Reads only the first ten values in writeToParcel's order, through oldLastId, and leaves
     * isBlock, isDeleted, businessType, the text lists and hasSubed as they were.
     */
    public void readFromParcel(Parcel in) {
        uid = in.readString();
        appKey = in.readString();
        createTime = in.readString();
        defaultSub = in.readByte() != 0;
        icon = in.readString();
        sid = in.readInt();
        summary = in.readString();
        title = in.readString();
        letter = in.readString();
        oldLastId = in.readInt();
    }

    /**
     * Used by Parcel and Intent to rebuild instances; createFromParcel hands off to the Parcel
     * constructor.
     */
    public static final Creator<ServiceInfo> CREATOR = new Creator<ServiceInfo>() {
        @Override
        public ServiceInfo createFromParcel(Parcel in) {
            return new ServiceInfo(in);
        }

        @Override
        public ServiceInfo[] newArray(int size) {
            return new ServiceInfo[size];
        }
    };

    /**
     * True when either isBlock or isDeleted equals exactly 1; other values such as 2 count as
     * false.
     */
    public boolean isD() {
        return isBlock == 1 || isDeleted == 1;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isDefaultSub() {
        return defaultSub;
    }

    public void setDefaultSub(boolean defaultSub) {
        this.defaultSub = defaultSub;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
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

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public int getOldLastId() {
        return oldLastId;
    }

    public void setOldLastId(int oldLastId) {
        this.oldLastId = oldLastId;
    }

    public int getIsBlock() {
        return isBlock;
    }

    public void setIsBlock(int isBlock) {
        this.isBlock = isBlock;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public boolean isHasSubed() {
        return hasSubed;
    }

    public void setHasSubed(boolean hasSubed) {
        this.hasSubed = hasSubed;
    }

    public Integer getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    public ArrayList<ServiceText> getTitleAll() {
        return titleAll;
    }

    public ArrayList<ServiceText> getSummaryAll() {
        return summaryAll;
    }

    /**
     * Returns the first non-empty entry whose value equals language exactly; otherwise the last
     * non-empty en_US entry, then the last non-empty zh_CN entry, then the title field. For
     * example, with language ja_JP and entries en_US "Hi" and zh_CN "Ni", the loop finds no match
     * and returns "Hi"; with a null or empty list it returns title directly.
     */
    public String getServiceTitle(@NonNull String language) {
        if (titleAll != null && !titleAll.isEmpty()) {
            String en = null;
            String zh = null;
            for (ServiceText text : titleAll) {
                // Entries with empty text are skipped even when their value matches, so the
                // fallbacks apply instead.
                if (TextUtils.isEmpty(text.getText())) {
                    continue;
                }
                if (TextUtils.equals(language, text.getValue())) {
                    return text.getText();
                } else if (TextUtils.equals(text.getValue(), Locale.US.toString())) {
                    en = text.getText();
                } else if (TextUtils.equals(text.getValue(), Locale.SIMPLIFIED_CHINESE.toString())) {
                    zh = text.getText();
                }
            }
            // Falls back to the Chinese text only when no usable English text was found.
            if (TextUtils.isEmpty(en)) {
                en = zh;
            }
            if (TextUtils.isEmpty(en)) {
                en = getTitle();
            }
            return en;
        } else {
            return getTitle();
        }
    }

    /**
     * Same lookup as getServiceTitle, run over summaryAll and falling back to the summary field.
     */
    public String getServiceSubTitle(@NonNull String language) {
        if (summaryAll != null && !summaryAll.isEmpty()) {
            String en = null;
            String zh = null;
            for (ServiceText text : summaryAll) {
                if (TextUtils.isEmpty(text.getText())) {
                    continue;
                }
                if (TextUtils.equals(language, text.getValue())) {
                    return text.getText();
                } else if (TextUtils.equals(text.getValue(), Locale.US.toString())) {
                    en = text.getText();
                } else if (TextUtils.equals(text.getValue(), Locale.SIMPLIFIED_CHINESE.toString())) {
                    zh = text.getText();
                }
            }
            if (TextUtils.isEmpty(en)) {
                en = zh;
            }
            if (TextUtils.isEmpty(en)) {
                en = getSummary();
            }
            return en;
        } else {
            return getSummary();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(appKey);
        dest.writeString(createTime);
        dest.writeByte((byte) (defaultSub ? 1 : 0));
        dest.writeString(icon);
        dest.writeInt(sid);
        dest.writeString(summary);
        dest.writeString(title);
        dest.writeString(letter);
        dest.writeInt(oldLastId);
        dest.writeInt(isBlock);
        dest.writeInt(isDeleted);
        dest.writeValue(businessType);
        dest.writeTypedList(titleAll);
        dest.writeTypedList(summaryAll);
        dest.writeByte((byte) (hasSubed ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }
}
