/*
 * Handles a record with no dedicated class. read skips the whole body so the stream stays
 * positioned at the next record, getRecordType reports 0, and toString names the id through
 * RecordIdEnum, or prints "null id" when it is unknown.
 */
package com.lanrobex.mfconverter.wmf.records;

import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;
import com.lanrobex.mfconverter.wmf.enums.RecordIdEnum;

import java.io.IOException;

public class UndefinedWMFRecord extends EMFRecord {
    public UndefinedWMFRecord(int recordId) {
        super(recordId);
    }

    @Override
    public int getRecordType() {
        return 0;
    }

    @Override
    public void read(InputStreamWrapper stream, int len) throws IOException {
        stream.skip(len);
    }

    public String toString() {
        RecordIdEnum recordIdEnum = RecordIdEnum.findByVal(getRecordId());
        return super.toString()
                + " : "
                + (recordIdEnum == null ? " null id " : recordIdEnum.name());
    }
}
