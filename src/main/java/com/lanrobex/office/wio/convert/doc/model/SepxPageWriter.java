/*
 * Packs length-prefixed section property blocks into a 512-byte page and records each block's page
 * offset and cp. updateSectionTable later adds the page's file offset to those offsets and appends
 * them to the section table. Callers should test canConsumeData before appendSectProps, which
 * rejects a block that would not fit.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.list.IntArrayList;
import com.lanrobex.office.compound.util.LittleEndian;
import com.lanrobex.util.ByteArray;

import junit.framework.Assert;

import com.google.common.base.Preconditions;

public class SepxPageWriter extends MemPage {
    int _currentPosition;
    IntArrayList _fcPositions = new IntArrayList();
    IntArrayList _cpPositions = new IntArrayList();

    public SepxPageWriter() {
        super();
    }

    /**
     * A 10-byte block on an empty page goes at offset 0 with its length in the first two bytes, so
     * the next block starts at 12.
     */
    public void appendSectProps(int cp, ByteArray props) {
        Preconditions.checkArgument(canConsumeData(props.getLength()));
        int startPos = _currentPosition;
        LittleEndian.putShort(page, _currentPosition, (short) props.getLength());
        _currentPosition += 2;
        System.arraycopy(props.getByteBuffer(), 0, page, _currentPosition, props.getLength());
        _currentPosition += props.getLength();
        _fcPositions.add(startPos);
        _cpPositions.add(cp);
    }

    public boolean canConsumeData(int len) {
        // 2-byte length prefix plus data must fit in the 512-byte page
        return _currentPosition + len + 2 <= 512;
    }

    public boolean isEmpty() {
        return _currentPosition == 0;
    }

    /**
     * Clears the write position and both lists so the page can be refilled from the start.
     */
    public void reset() {
        super.reset();
        _currentPosition = 0;
        _fcPositions.removeAll();
        _cpPositions.removeAll();
    }

    /**
     * The two lists grow together in appendSectProps, so their sizes match. Each stored offset is
     * shifted by fcOffset, where the page begins.
     */
    public void updateSectionTable(SectionsTable table, int fcOffset) {
        Assert.assertEquals(_cpPositions.size(), _fcPositions.size());
        for (int i = 0; i < _fcPositions.size(); i++) {
            table.append(_cpPositions.get(i), fcOffset + _fcPositions.get(i));
        }
    }
}
