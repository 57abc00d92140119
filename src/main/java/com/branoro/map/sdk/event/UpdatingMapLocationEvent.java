/*
 * Carries a location update as a raw JSON string across processes, after the origin-process stamp
 * from AidlBroadcastEvent. getJsonObject parses the string when asked instead of the event holding
 * a parsed object, so only a String is parcelled.
 */
package com.branoro.map.sdk.event;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatingMapLocationEvent extends AidlBroadcastEvent implements Parcelable {

    private String json;

    public UpdatingMapLocationEvent(String json) {
        this.json = json;
    }

    /**
     * Parses the string again on every call. When the text is not valid JSON, it prints the stack
     * trace and returns null, so callers must check for null.
     */
    public JSONObject getJsonObject(){
        try {
            return new JSONObject(this.json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    /**
     * Reads eventProcess and then json, matching the order writeToParcel uses.
     */
    public void readFromParcel(Parcel in) {
        this.eventProcess =in.readString();
        this.json = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.json);
    }

    protected UpdatingMapLocationEvent(Parcel in) {
        super(in);
        this.json = in.readString();
    }

    public static final Creator<UpdatingMapLocationEvent> CREATOR = new Creator<UpdatingMapLocationEvent>() {
        public UpdatingMapLocationEvent createFromParcel(Parcel source) {
            return new UpdatingMapLocationEvent(source);
        }

        public UpdatingMapLocationEvent[] newArray(int size) {
            return new UpdatingMapLocationEvent[size];
        }
    };
}
