package com.lanrobex.sdk.view.poi.hssf.record;

/**
 * A BIFF record that can write itself.
 */
public abstract class Record {

    /** Writes the record (header included) into data at offset and returns the number of bytes written. */
    public abstract int serialize(int offset, byte[] data);
}
