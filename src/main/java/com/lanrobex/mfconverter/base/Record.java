/*
 * Base class for metafile records that stores the record ID given at construction and names itself
 * by its simple class name for logging. Its draw does nothing unless a subclass overrides it.
 */
package com.lanrobex.mfconverter.base;

import android.util.Log;

public abstract class Record implements ReadableObject,DrawableObject {
    public static final int DEFAULT_RECORD = -1;
    private int recordID;

    protected Record(int recordID) {
        this.recordID = recordID;
    }

    public String getName() {
        return this.getClass().getSimpleName();
    }

    public int getRecordId() {
        return recordID;
    }

    /**
     * Returns 0 here for every record.
     */
    public int getRecordType() {
        return 0;
    }

    public void logRecord() {
        logRecord("MF2BMP");
    }

    /**
     * Logs only the class's simple name, at verbose level.
     */
    public void logRecord(String tag) {
        Log.v(tag, getName());
    }

    /*
     * (non-Javadoc)
     *
     * @see com.lanrobex.mfconverter.base.DrawableObject#draw(com.lanrobex.mfconverter.base.
     * PlaybackDevice)
     */
    @Override
    public void draw(PlaybackDevice pb) {
    }
}
