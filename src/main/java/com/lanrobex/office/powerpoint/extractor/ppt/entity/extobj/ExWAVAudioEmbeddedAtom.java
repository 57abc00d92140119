/*
 * Represents an atom of type 4115 holding two little-endian ints, a sound id reference and a sound
 * length. They are read from just past the header and written back in the same order.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class ExWAVAudioEmbeddedAtom extends RecordAtom {
    public static final int EXWAVAUDIOEMBEDDEDATOM = 1;

    public static final int TYPE = 4115;

    private int m_soundIdRef;

    private int m_soundLength;

    public ExWAVAudioEmbeddedAtom() {
        super();
        this.setOptions((short)0x0000);
        this.setType((short)TYPE);
        // 8 bytes is two 4-byte ints.
        this.setLength(8);
    }

    /**
     * len is ignored; the reader always takes 8 bytes after the header, so src needs at least 16
     * bytes from offset.
     */
    public ExWAVAudioEmbeddedAtom(byte[] src, int offset, int len) {
        super();
        readHeader(src, offset);
        offset += 8;
        m_soundIdRef = LittleEndian.getInt(src, offset + 0);
        m_soundLength = LittleEndian.getInt(src, offset + 4);
    }

    public int getSoundIdRef() {
        return m_soundIdRef;
    }

    public void setSoundIdRef(int soundIdRef) {
        this.m_soundIdRef = soundIdRef;
    }

    public int getSoundLength() {
        return m_soundLength;
    }

    public void setSoundLength(int soundLength) {
        this.m_soundLength = soundLength;
    }

    public void writeOut(OutputStream o) throws IOException {
        writeOutHeader(o);
        writeLittleEndian(m_soundIdRef, o);
        writeLittleEndian(m_soundLength, o);
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

}
