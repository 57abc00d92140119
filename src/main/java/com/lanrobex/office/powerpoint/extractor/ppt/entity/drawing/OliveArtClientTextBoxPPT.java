/*
 * Keeps a shape's text records as raw bytes and as the records parsed from them. Every change to
 * the bytes goes through setData, which rebuilds the children, so the two never drift apart.
 * serialize writes the header and the raw bytes as they stand, and the typed getters return the
 * first child of the requested class.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.drawing;

import com.lanrobex.office.drawing.oliveart.record.OliveArtClientTextBox;
import com.lanrobex.office.drawing.oliveart.record.OliveArtRecordFactory;
import com.lanrobex.office.drawing.util.LittleEndian;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.DateTimeMCAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.FooterMCAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.GenericDateMCAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.SlideNumberMCAtom;

/**
 * The text of a shape: PowerPoint text records kept as bytes and parsed into child records.
 */
public class OliveArtClientTextBoxPPT extends OliveArtClientTextBox {
    private byte[] data = new byte[0];
    private Record[] children = new Record[0];

    @Override
    public int fillFields(byte[] src, int offset, OliveArtRecordFactory recordFactory) {
        // The header length is clamped to the bytes left in src: src length 40, offset 20, header
        // 100 gives 12; a negative result becomes 0.
        int len = Math.max(0, Math.min(readHeader(src, offset), src.length - offset - 8));
        byte[] b = new byte[len];
        System.arraycopy(src, offset + 8, b, 0, len);
        // setData also parses the children, so they are in place once fillFields returns.
        setData(b);
        // Returns the bytes actually consumed, which is less than 8 plus the header length when
        // src was short.
        return 8 + len;
    }

    public void setData(byte[] data) {
        this.data = data;
        // Reparses each time, so children always reflect the current bytes; an empty array yields
        // no children.
        children = Record.findChildRecords(data, 0, data.length);
    }

    public Record[] getClientTextBoxChild() {
        return children;
    }

    @Override
    public int serialize(byte[] dst, int offset) {
        LittleEndian.putShort(dst, offset, getOptions());
        LittleEndian.putShort(dst, offset + 2, getType());
        // The length is taken from the stored bytes, so the header always matches the body copied
        // after it.
        LittleEndian.putInt(dst, offset + 4, data.length);
        System.arraycopy(data, 0, dst, offset + 8, data.length);
        return 8 + data.length;
    }

    @Override
    public int getRecordSize() {
        // Matches what serialize writes: the 8-byte header plus the raw bytes.
        return 8 + data.length;
    }

    @SuppressWarnings("unchecked")
    private <T extends Record> T child(Class<T> c) {
        for (Record r : children) {
            if (c.isInstance(r)) {
                return (T) r;
            }
        }
        return null;
    }

    /**
     * Each of these getters returns null when the text holds no record of that class.
     */
    public SlideNumberMCAtom getSlideNumberMCAtom() {
        return child(SlideNumberMCAtom.class);
    }

    public DateTimeMCAtom getDateTimeMCAtom() {
        return child(DateTimeMCAtom.class);
    }

    public GenericDateMCAtom getGenericDateMCAtom() {
        return child(GenericDateMCAtom.class);
    }

    public FooterMCAtom getFooterMCAtom() {
        return child(FooterMCAtom.class);
    }
}
