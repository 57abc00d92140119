package com.lanrobex.office.powerpoint.extractor.ppt.entity.other;

import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Factoid type entry: a byte count, an id, then three PBString fields in sequence.
 */
public class FactoidType {
    private int m_cbFactoid;
    private int m_id;
    private PBString m_uri;
    private PBString m_tag;
    private PBString m_downLoadURL;

    public FactoidType() {
    }

    /**
     * Returns how many bytes were consumed, so the caller can advance to the next entry.
     */
    public int fillFields(byte[] factiodBuffer, int pos) {
        int factoidSize = 0;
        this.m_cbFactoid = LittleEndian.getInt(factiodBuffer, pos);
        // The cursor moves 4 bytes past the 4-byte count field.
        factoidSize += 4;

        // the id is read next, and the cursor moves 4 bytes past it
        this.m_id = LittleEndian.getInt(factiodBuffer, pos + factoidSize);
        factoidSize += 4;

        this.m_uri = new PBString();
        // Each PBString reports its own size, which is added to move the cursor to the next field.
        factoidSize += this.m_uri.fillFields(factiodBuffer, pos + factoidSize);

        this.m_tag = new PBString();
        factoidSize += this.m_tag.fillFields(factiodBuffer, pos + factoidSize);

        this.m_downLoadURL = new PBString();
        factoidSize += this.m_downLoadURL.fillFields(factiodBuffer, pos + factoidSize);

        return factoidSize;
    }

    public FactoidType(int cbFactoid,int id,
                       PBString uri,PBString tag,
                       PBString downLoadURL) {
        this.setCbFactoid(cbFactoid);
        this.setId(id);
        this.setUri(uri);
        this.setTag(tag);
        this.setDownLoadURL(downLoadURL);
    }

    public int getCbFactoid() {
        return m_cbFactoid;
    }

    public void setCbFactoid(int m_cbFactoid) {
        this.m_cbFactoid = m_cbFactoid;
    }

    public int getId() {
        return m_id;
    }

    public void setId(int m_id) {
        this.m_id = m_id;
    }

    public PBString getUri() {
        return m_uri;
    }

    public void setUri(PBString m_uri) {
        this.m_uri = m_uri;
    }

    public PBString getTag() {
        return m_tag;
    }

    public void setTag(PBString m_tag) {
        this.m_tag = m_tag;
    }

    public PBString getDownLoadURL() {
        return m_downLoadURL;
    }

    public void setDownLoadURL(PBString m_downLoadURL) {
        this.m_downLoadURL = m_downLoadURL;
    }

    /**
     * Writes out this factoid type into the given output stream.
     *
     * @param out
     */
    public void writeOut(OutputStream out) throws IOException {
        // Writes 4-byte count and id fields, which is 8 bytes. fillFields consumes the
        // same number of bytes for these, so reading back a written entry lands at the same
        // offsets.
        LittleEndian.putInt(this.getCbFactoid(), out);
        LittleEndian.putInt(this.getId(), out);
        this.getUri().writeOut(out);
        this.getTag().writeOut(out);
        this.getDownLoadURL().writeOut(out);
    }

}
