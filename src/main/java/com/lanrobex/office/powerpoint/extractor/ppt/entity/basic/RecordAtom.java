package com.lanrobex.office.powerpoint.extractor.ppt.entity.basic;

/**
 * A record that holds data and no child records.
 */
public abstract class RecordAtom extends Record {

    protected RecordAtom() {
    }

    @Override
    public boolean isAnAtom() {
        return true;
    }

    @Override
    public Record[] getChildRecords() {
        // Atoms return null, not an empty array, so callers must check for null.
        return null;
    }
}
