/*
 * Holds three optional bullet-related fields of a style record and converts them to and from a
 * little-endian byte stream. A 32-bit mask comes first, and each of three bits announces one
 * field. The constructor, fillFields and writeOut handle the fields in the same order: blip
 * reference, has-scheme word, then the scheme. Setters store a value and set its bit so writeOut
 * emits it.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class TextPFException9 {

    private int m_masks;

    /**
     * Same values as the matching TextPFException constants; the stream order is fBulletBlip,
     * fBulletHasScheme, then fBulletScheme, which is not bit order.
     */
    private static final int fBulletScheme = 0x1000000;
    private static final int fBulletHasScheme = 0x2000000;
    private static final int fBulletBlip = 0x800000;

    // fBulletScheme
    private TextAutoNumberScheme m_textAutoNumberScheme;

    // fBulletHasScheme
    private short m_bulletHasAutoNumber;

    // fBulletBlip
    private short m_bulletBlipRef;

    public TextPFException9() {

    }

    /**
     * Parses like fillFields without reporting the length; the scheme is last, so the offset is
     * not advanced after its start number.
     */
    public TextPFException9(byte[] data, int offset, int sizeIn) {
        int maskIn = LittleEndian.getInt(data, offset);
        offset += 4;

        m_masks = maskIn;

        if (getFlag(fBulletBlip)) {
            m_bulletBlipRef = LittleEndian.getShort(data, offset);
            offset += 2;
        }

        if (getFlag(fBulletHasScheme)) {
            m_bulletHasAutoNumber = LittleEndian.getShort(data, offset);
            offset += 2;
        }

        // The scheme is two shorts, the type followed by the start number.
        if (getFlag(fBulletScheme)) {
            short type = LittleEndian.getShort(data, offset);
            offset += 2;
            short startNum = LittleEndian.getShort(data, offset);
            m_textAutoNumberScheme = new TextAutoNumberScheme(type, startNum);
        }
    }

    /**
     * Returns bytes consumed: 4 for the mask, 2 for each short field and 4 for the scheme. For
     * example, mask 0x1800000 (blip and scheme) gives 4 + 2 + 4 = 10. Fields whose bits are clear
     * keep their previous values.
     */
    public int fillFields(byte[] data, int offset) {
        int maskIn = LittleEndian.getInt(data, offset);
        offset += 4;
        int iLength = 4;

        m_masks = maskIn;

        if (getFlag(fBulletBlip)) {
            m_bulletBlipRef = LittleEndian.getShort(data, offset);
            offset += 2;
            iLength += 2;
        }

        if (getFlag(fBulletHasScheme)) {
            m_bulletHasAutoNumber = LittleEndian.getShort(data, offset);
            offset += 2;
            iLength += 2;
        }

        if (getFlag(fBulletScheme)) {
            short type = LittleEndian.getShort(data, offset);
            offset += 2;
            iLength += 2;
            short startNum = LittleEndian.getShort(data, offset);
            iLength += 2;

            m_textAutoNumberScheme = new TextAutoNumberScheme(type, startNum);
        }

        return iLength;
    }

    public int getMasks() {
        return m_masks;
    }

    public void setMasks(int masks) {
        m_masks = masks;
    }

    public boolean hasBulletBlip() {
        return getFlag(fBulletBlip);
    }

    public void setBulletBlipFlag(boolean newValue) {
        setFlag(fBulletBlip, newValue);
    }

    public boolean hasBulletNumber() {
        return getFlag(fBulletHasScheme) ;
    }

    public void setBulletNumberFlag(boolean newValue) {
        setFlag(fBulletHasScheme, newValue);
    }

    public boolean hasBulletScheme() {
        return getFlag(fBulletScheme) ;
    }

    public void setBulletSchemeFlag(boolean newValue) {
        setFlag(fBulletScheme, newValue);
    }


    /**
     * True if any bit of flag is set in the mask.
     */
    public boolean getFlag(int flag) {
        return (getMasks() & flag) != 0;
    }

    public void setFlag(int flag, boolean fNewValue) {
        int nCurrentValues = getMasks();
        setMasks(fNewValue ? (nCurrentValues | flag) : (nCurrentValues & ~flag));
    }

    public short getBulletBlipRef() {
        return m_bulletBlipRef;
    }

    /**
     * Each setter here stores its value and sets its mask bit so writeOut includes it.
     */
    public void setBulletBlipRef(short bulletBlipRef) {
        m_bulletBlipRef = bulletBlipRef;
        setBulletBlipFlag(true);
    }

    public short getBulletHasAutoNumber() {
        return m_bulletHasAutoNumber;
    }

    public void setBulletHasAutoNumber(short bulletHasAutoNumber) {
        m_bulletHasAutoNumber = bulletHasAutoNumber;
        setBulletNumberFlag(true);
    }

    public TextAutoNumberScheme getTextAutoNumberScheme() {
        return m_textAutoNumberScheme;
    }

    public void setTextAutoNumberScheme(TextAutoNumberScheme scheme) {
        m_textAutoNumberScheme = scheme;
        setBulletSchemeFlag(true);
    }

    public void writeOut(OutputStream out) throws IOException {
        LittleEndian.putInt(m_masks, out);

        if (getFlag(fBulletBlip)) {
            LittleEndian.putShort(m_bulletBlipRef, out);
        }

        if (getFlag(fBulletHasScheme)) {
            LittleEndian.putShort(m_bulletHasAutoNumber, out);
        }

        // A null scheme is skipped even when its bit is set.
        if (getFlag(fBulletScheme) && m_textAutoNumberScheme != null) {
            m_textAutoNumberScheme.writeOut(out);
        }
    }
}
