/*
 * Holds one favorite record as a Parcelable, with ids, two int type codes, a timestamp and a body
 * that may be any object. getBody turns a non-String body into its Gson JSON text and stores that
 * text back, so body is a String after the first call. serialize parses that text once into a
 * requested class or Type and caches the result in element. writeToParcel and the Parcel
 * constructor must handle the fields in the same order. Body travels as text and element is not
 * written.
 */
package com.branoro.map.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class MyFavoriteInfo implements Parcelable {

    private String sId;

    private String scene;

    private String fId;

    private String fName;

    private String toId;

    private int type;

    private int subType;

    /**
     * Holds either JSON text or an arbitrary object. getBody replaces a non-String value with its
     * Gson JSON, so the declared Object type only lasts until the first read.
     */
    private Object body;

    private String setting;

    private String push;

    private String mid;

    private long timestamp;

    private String remoteExt;

    /**
     * Cache for the parsed body, filled by serialize or setElement. Being transient, Gson skips
     * it, and writeToParcel does not write it either.
     */
    private transient Object element;

    public String getSId() {
        return sId;
    }

    public void setSId(String sId) {
        this.sId = sId;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getFId() {
        return fId;
    }

    public void setFId(String fId) {
        this.fId = fId;
    }

    public String getFName() {
        return fName;
    }

    public void setFName(String fName) {
        this.fName = fName;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public String getSetting() {
        return setting;
    }

    public void setSetting(String setting) {
        this.setting = setting;
    }

    public String getPush() {
        return push;
    }

    public void setPush(String push) {
        this.push = push;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getRemoteExt() {
        return remoteExt;
    }

    public void setRemoteExt(String del) {
        this.remoteExt = del;
    }

    public Object getElement() {
        return element;
    }

    public void setElement(Object element) {
        this.element = element;
    }



    /**
     * Parses only while element is null. Once any value is cached, whether by either overload or
     * by setElement, it is returned regardless of c. A body set as an object is first turned to
     * JSON by getBody and then parsed back into c.
     */
    public Object serialize(final Class c) {
        if (element == null) {
            setElement(new Gson().fromJson(getBody(), c));
        }
        return element;
    }

    /**
     * Same caching as the Class overload. A Type allows generic targets such as a parameterised
     * List, which a raw Class cannot express.
     */
    public Object serialize(final Type type) {
        if (element == null) {
            setElement(new Gson().fromJson(getBody(), type));
        }
        return element;
    }


    public MyFavoriteInfo(){

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these fields back in exactly this sequence, so any field
        // added or moved here must change there at the same position.
        dest.writeString(sId);
        dest.writeString(scene);
        dest.writeString(fId);
        dest.writeString(fName);
        dest.writeString(toId);


        dest.writeInt(type);
        dest.writeInt(subType);
        // The body is normalised here, so a non-String body is written as its JSON string.
        dest.writeString(getBody());
        dest.writeString(setting);
        dest.writeString(push);
        dest.writeString(mid);
        dest.writeLong(timestamp);
        dest.writeString(remoteExt);

    }

    /**
     * Body is read back as a String, so after a round trip body is always text and element starts
     * null until serialize runs.
     */
    public MyFavoriteInfo(Parcel in) {
        this.sId=in.readString();
        this.scene=in.readString();
        this.fId=in.readString();
        this.fName=in.readString();
        this.toId=in.readString();

        this.type=in.readInt();
        this.subType=in.readInt();
        this.body=in.readString();
        this.setting=in.readString();
        this.push=in.readString();
        this.mid=in.readString();

        this.timestamp=in.readLong();
        this.remoteExt=in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances through the Parcel
     * constructor.
     */
    public static final Creator<MyFavoriteInfo> CREATOR = new Creator<MyFavoriteInfo>() {

        @Override
        public MyFavoriteInfo createFromParcel(Parcel source) {
            return new MyFavoriteInfo(source);
        }

        @Override
        public MyFavoriteInfo[] newArray(int size) {
            return new MyFavoriteInfo[size];
        }
    };


    /**
     * For a null body, instanceof fails and Gson.toJson(null) yields the text "null". Body then
     * holds that four-character string from here on. A String body is returned as is without any
     * Gson work.
     */
    public String getBody() {
        if(!(body instanceof String)){
            body = new Gson().toJson(body);
            return body.toString();
        }
        return  body.toString();
    }

}
