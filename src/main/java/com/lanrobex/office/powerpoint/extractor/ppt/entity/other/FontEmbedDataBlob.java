package com.lanrobex.office.powerpoint.extractor.ppt.entity.other;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Embedded font data record. The instance value picks plain, bold, italic or bold-italic.
 */
public class FontEmbedDataBlob extends RecordAtom {

    public static final int TYPE = 4024;

    /**
     * The FontEmbedDataBlob type contains binary data that encodes the
     * glyph outlines of characters in a TrueType font.
     *
     * The plain instance of a font needs to always be embedded.
     */
    public static final int FONTEMBEDDATA_PLAIN =0;

    /**
     * The embedded font instance specified by this atom matches the bold
     * typeface variant of the plain instance.
     */
    public static final int FONTEMBEDDATA_BOLD =1;

    /**
     * The embedded font instance specified by this atom matches the italic typeface variant of the
     * plain instance.
     */
    public static final int FONTEMBEDDATA_ITALIC =2;

    /**
     * The embedded font instance specified by this atom matches the bold and italic
     * typeface variant of the plain instance.
     */
    public static final int FONTEMBEDDATA_BOLD_AND_ITALIC =3;

    private byte[] m_embedData;// Specifies the embed font data

    public FontEmbedDataBlob(int instance) {
        // An instance outside 0..3 leaves options, type and m_embedData unset, and m_embedData
        // stays null.
        if (instance < 0 || instance > 3) return;
        setOptions((short)0);
        setInstance(instance);
        setType((short)TYPE);
        m_embedData = new byte[0];
    }

    /**
     * Reads the record, header included, from recordData starting at offset.
     */

    public FontEmbedDataBlob(byte[] recordData, int offset, int recordLen) {
        readHeader(recordData, offset);

        int recordContentOffset = offset + 0 + 8;
        // Rejects a negative header length or one running past the buffer before allocating the
        // copy.
        if (getLength() < 0 || getLength() > recordData.length - recordContentOffset) {
            throw new IllegalArgumentException("record length exceeds the available data");
        }
        m_embedData = new byte[getLength()];
        System.arraycopy(recordData, recordContentOffset, m_embedData, 0, m_embedData.length);
    }

    public FontEmbedDataBlob(short options, short type, int len, byte[] embedData) {
        setOptions(options);
        setType(type);
        setLength(len);
        // This allocation is replaced immediately by the caller's array, which is kept without
        // copying. len is not checked against embedData.length.
        this.m_embedData = new byte[len];
        m_embedData = embedData;
    }

    public byte[] getEmbedData() {
        return m_embedData;
    }

    public void setEmbedData(byte[] embedData) {
        this.m_embedData = embedData;
        setLength(embedData.length);
    }

    /**
     * Writes the record, header included, to the given stream.
     *
     * @param out
     */
    public void writeOut(OutputStream out) throws IOException {
        // Options and type are passed without the short casts the other records use, so the width
        // written depends on which writeLittleEndian overload is picked.
        writeLittleEndian(getOptions(), out);
        writeLittleEndian(getType(), out);
        // The length written is always the actual data size.
        writeLittleEndian(m_embedData.length, out);
        out.write(m_embedData);
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }
}
