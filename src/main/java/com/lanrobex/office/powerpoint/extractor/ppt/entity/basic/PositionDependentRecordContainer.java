package com.lanrobex.office.powerpoint.extractor.ppt.entity.basic;

import java.util.Hashtable;

/**
 * A container that knows its offset in the document stream and the sheet (persist) id it was
 * read under; its children that depend on positions are updated with it.
 */
public abstract class PositionDependentRecordContainer extends RecordContainer implements PositionDependentRecord {
    /**
     * Zero until setSheetId is called.
     */
    private int sheetId;
    protected int myLastOnDiskOffset;

    public int getSheetId() {
        return sheetId;
    }

    public void setSheetId(int id) {
        sheetId = id;
    }

    @Override
    public int getLastOnDiskOffset() {
        return myLastOnDiskOffset;
    }

    @Override
    public void setLastOnDiskOffset(int offset) {
        myLastOnDiskOffset = offset;
    }

    @Override
    public void updateOtherRecordReferences(Hashtable<Integer, Integer> oldToNewReferencesLookup) {
    }
}
