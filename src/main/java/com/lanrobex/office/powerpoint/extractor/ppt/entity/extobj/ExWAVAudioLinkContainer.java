/*
 * Represents a container record of type 4112 for linked audio: an ExMediaAtom plus a CString path.
 * New instances start with only the media atom. Parsed instances fill both fields from the
 * children found past the header.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.CString;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;

public class ExWAVAudioLinkContainer extends RecordContainer {
    public static final int EXWAVAUDIOLINKCONTAINER = 0;

    public static final int TYPE = 4112;

    private ExMediaAtom m_exMediaAtom;

    private CString m_audioFilePathAtom;

    public ExWAVAudioLinkContainer() {
        super();
        this.setOptions((short)0x000F);
        this.setType((short)TYPE);
        m_exMediaAtom = new ExMediaAtom ();
        appendChildRecord (m_exMediaAtom);
    }
    
    public ExWAVAudioLinkContainer(byte[] src, int offset, int len) {
        super();
        readHeader(src, offset);
        m_children = Record.findChildRecords(src, offset + 8, len - 8);
        findInterestingChildren ();
    }

    /**
     * Every CString child is taken as the path, whatever its instance value, and the last one
     * wins. With no children, both fields stay null.
     */
    private void findInterestingChildren() {
        if (m_children.length > 0) {
            for (int i = 0; i != m_children.length; i++) {
                if (m_children[i] instanceof ExMediaAtom) {
                    m_exMediaAtom = (ExMediaAtom) m_children[i];
                } else if (m_children[i] instanceof CString) {
                    m_audioFilePathAtom = (CString) m_children[i];
                }
            }
        }

    }

    public ExMediaAtom getExMediaAtom() {
        return m_exMediaAtom;
    }

    public void setExMediaAtom(ExMediaAtom exMediaAtom) {
        this.m_exMediaAtom = exMediaAtom;
    }

    public CString getAudioFilePathAtom() {
        return m_audioFilePathAtom;
    }

    public void setAudioFilePathAtom(CString addressAtom) {
        this.m_audioFilePathAtom = addressAtom;
    }

    public void writeOut(OutputStream o) throws IOException {
        // Serializes m_children, so the path set by setAudioFilePathAtom is written only if that
        // string is also a child.
        writeOut(getOptions(), getType(), m_children, o);
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

}
