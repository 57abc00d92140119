/*
 * Parses and writes back a shape anchor record in either of two layouts, chosen by its body
 * length. fillFields reads the header and four values and records which layout was found;
 * serialize and getRecordSize then use that same layout, so the bytes written are 16 or 24
 * depending on what was read. The four getters return the values as parsed, in whichever width
 * they were stored.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.drawing;

import com.lanrobex.office.drawing.oliveart.record.OliveArtClientAnchor;
import com.lanrobex.office.drawing.oliveart.record.OliveArtRecordFactory;
import com.lanrobex.office.drawing.util.LittleEndian;

/**
 * A shape's anchor on a slide, in master units: the short form holds top (flag), left (col1),
 * right (dx1) and bottom (row1) as shorts, the long form as ints.
 */
public class OliveArtClientAnchorPPT extends OliveArtClientAnchor {
    private int flag, col1, dx1, row1;
    private boolean longForm;

    @Override
    public int fillFields(byte[] data, int offset, OliveArtRecordFactory recordFactory) {
        int length = readHeader(data, offset);
        int p = offset + 8;
        // The layout is chosen by the header length: 16 or more means four 4-byte ints, anything
        // less means four 2-byte shorts, so a length of 8 selects the short form.
        longForm = length >= 16;
        if (longForm) {
            flag = LittleEndian.getInt(data, p);
            col1 = LittleEndian.getInt(data, p + 4);
            dx1 = LittleEndian.getInt(data, p + 8);
            row1 = LittleEndian.getInt(data, p + 12);
        } else {
            // The short form packs the same four values at body offsets 0, 2, 4 and 6.
            flag = LittleEndian.getShort(data, p);
            col1 = LittleEndian.getShort(data, p + 2);
            dx1 = LittleEndian.getShort(data, p + 4);
            row1 = LittleEndian.getShort(data, p + 6);
        }
        // Returns 8 plus the header length, even where that covers more bytes than the form reads.
        return 8 + length;
    }

    @Override
    public int serialize(byte[] data, int offset) {
        LittleEndian.putShort(data, offset, getOptions());
        LittleEndian.putShort(data, offset + 2, getType());
        // The body length written is computed from the form: 16 for the long form, 8 for the short
        // one.
        LittleEndian.putInt(data, offset + 4, getRecordSize() - 8);
        int p = offset + 8;
        if (longForm) {
            LittleEndian.putInt(data, p, flag);
            LittleEndian.putInt(data, p + 4, col1);
            LittleEndian.putInt(data, p + 8, dx1);
            LittleEndian.putInt(data, p + 12, row1);
        } else {
            // Casting to short keeps only the low 16 bits, so a value of 70000 would be written as
            // 4464.
            LittleEndian.putShort(data, p, (short) flag);
            LittleEndian.putShort(data, p + 2, (short) col1);
            LittleEndian.putShort(data, p + 4, (short) dx1);
            LittleEndian.putShort(data, p + 6, (short) row1);
        }
        // Returns the byte count written: 24 for the long form, 16 for the short one.
        return getRecordSize();
    }

    @Override
    public int getRecordSize() {
        // The 8-byte header plus a 16-byte (long) or 8-byte (short) body.
        return longForm ? 24 : 16;
    }

    public int getFlag() {
        return flag;
    }

    public int getCol1() {
        return col1;
    }

    public int getDx1() {
        return dx1;
    }

    public int getRow1() {
        return row1;
    }
}
