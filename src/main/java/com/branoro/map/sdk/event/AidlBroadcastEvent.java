/*
 * Base class for events that are parcelled between processes and need to know where they came
 * from. Each instance stamps the creating process name at construction. That name is written first
 * into the parcel, so every subclass calls super.writeToParcel before writing its own fields and
 * reads eventProcess first when rebuilding. Receivers call fromSameProcess to compare the stamp
 * with their own process.
 */
package com.branoro.map.sdk.event;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.drarezo.log.MLog;
import com.drarezo.util.ProcessUtils;

public class AidlBroadcastEvent implements Parcelable {

    /**
     * The process name is looked up once and then reused for every event built in this process.
     */
    private static String CUR_PROCESS;

    protected String eventProcess;
    public AidlBroadcastEvent(){
        eventProcess=getCurProcess();
    }

    public static String getCurProcess(){
        if(CUR_PROCESS==null){
            CUR_PROCESS=ProcessUtils.getProcessName(android.os.Process.myPid());
        }
        return CUR_PROCESS;
    }

    public String getEventProcess() {
        return eventProcess;
    }

    public boolean fromSameProcess(){
        MLog.i("AidlBroadcastEvent   CUR_PROCESS/EventProcess:"+ getCurProcess()+"/"+ getEventProcess());
        return TextUtils.equals(getEventProcess(),getCurProcess());
    }

    /**
     * Overwrites a stamp read from a parcel with this process's name, after which fromSameProcess
     * returns true.
     */
    public void resetEventProcess(){
        eventProcess= getCurProcess();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.eventProcess);

    }

    protected AidlBroadcastEvent(Parcel in) {
        this.eventProcess=in.readString();
    }

    public static final Creator<AidlBroadcastEvent> CREATOR = new Creator<AidlBroadcastEvent>() {
        public AidlBroadcastEvent createFromParcel(Parcel source) {
            return new AidlBroadcastEvent(source);
        }

        public AidlBroadcastEvent[] newArray(int size) {
            return new AidlBroadcastEvent[size];
        }
    };
}
