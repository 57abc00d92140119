/*
 * Gives atoms a stream offset held in a protected field that subclasses can read directly; it
 * holds whatever was last set. Each concrete subclass must supply updateOtherRecordReferences to
 * remap any offsets it stores.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.basic;

import java.util.Hashtable;

/**
 * An atom that knows its offset in the document stream.
 */
public abstract class PositionDependentRecordAtom extends RecordAtom implements PositionDependentRecord {
    protected int myLastOnDiskOffset;

    @Override
    public int getLastOnDiskOffset() {
        return myLastOnDiskOffset;
    }

    @Override
    public void setLastOnDiskOffset(int offset) {
        myLastOnDiskOffset = offset;
    }

    @Override
    public abstract void updateOtherRecordReferences(Hashtable<Integer, Integer> oldToNewReferencesLookup);
}
