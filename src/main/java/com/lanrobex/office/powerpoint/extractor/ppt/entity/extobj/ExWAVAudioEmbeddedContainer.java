/*
 * Represents a container record of type 4111 pairing an ExMediaAtom with an
 * ExWAVAudioEmbeddedAtom. The no-argument constructor creates both, with the media atom first. The
 * byte constructor scans the body for child records and assigns the two fields from the matching
 * children.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;

public class ExWAVAudioEmbeddedContainer extends RecordContainer {
    public static final int EXWAVAUDIOEMBEDDEDCONTAINER = 0;

    public static final int TYPE = 4111;

    private ExMediaAtom m_exMediaAtom;

    private ExWAVAudioEmbeddedAtom m_exWAVAudioEmbeddedAtom;

    public ExWAVAudioEmbeddedContainer() {
        super();
        this.setOptions((short)0x000F);
        this.setType((short)TYPE);
        m_exMediaAtom = new ExMediaAtom ();
        appendChildRecord (m_exMediaAtom);
        m_exWAVAudioEmbeddedAtom = new ExWAVAudioEmbeddedAtom ();
        // Inserting after the media atom keeps the media atom first in m_children and in the
        // written output.
        addChildAfter (m_exWAVAudioEmbeddedAtom, m_exMediaAtom);
    }

    public ExWAVAudioEmbeddedContainer(byte[] src, int offset, int len) {
        super();
        readHeader(src, offset);
        m_children = Record.findChildRecords(src, offset + 8, len - 8);
        findInterestingChildren ();
    }

    /**
     * Each match overwrites its field, so the last child of each class wins. Children of other
     * classes are skipped, and with no children both fields stay null.
     */
    private void findInterestingChildren() {
        if (m_children.length > 0) {
            for (int i = 0; i != m_children.length; i++) {
                if (m_children[i] instanceof ExMediaAtom) {
                    m_exMediaAtom = (ExMediaAtom) m_children[i];
                } else if (m_children[i] instanceof ExWAVAudioEmbeddedAtom) {
                    m_exWAVAudioEmbeddedAtom = (ExWAVAudioEmbeddedAtom) m_children[i];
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

    public ExWAVAudioEmbeddedAtom getExWAVAudioEmbeddedAtom() {
        return m_exWAVAudioEmbeddedAtom;
    }

    public void setExWAVAudioEmbeddedAtom(
            ExWAVAudioEmbeddedAtom exWAVAudioEmbeddedAtom) {
        this.m_exWAVAudioEmbeddedAtom = exWAVAudioEmbeddedAtom;
    }

    public void writeOut(OutputStream o) throws IOException {
        // Writes m_children, not the typed fields, so a replacement set through a setter is not
        // emitted on its own.
        writeOut(getOptions(), getType(), m_children, o);
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

}
