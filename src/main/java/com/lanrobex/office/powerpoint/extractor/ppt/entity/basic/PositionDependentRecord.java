package com.lanrobex.office.powerpoint.extractor.ppt.entity.basic;

import java.util.Hashtable;

/**
 * A record that knows where it lies in the document stream and holds offsets of other records,
 * which must be updated when records move.
 */
public interface PositionDependentRecord {
    public int getLastOnDiskOffset();

    public void setLastOnDiskOffset(int offset);

    /**
     * Called after records move; each implementation rewrites the offsets it holds, using the
     * lookup.
     */
    public void updateOtherRecordReferences(Hashtable<Integer, Integer> oldToNewReferencesLookup);
}
