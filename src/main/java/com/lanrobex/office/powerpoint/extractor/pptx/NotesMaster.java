/*
 * Holds a parsed notes master part, its relationships handler and a Theme, and reports them as
 * PPTX raw data of type NOTE_MASTER. Each of the three fields is null until its setter runs.
 */
package com.lanrobex.office.powerpoint.extractor.pptx;

import com.lanrobex.office.DocumentFormat;
import com.lanrobex.office.powerpoint.RawData;

public class NotesMaster implements RawData<NotesMaster> {
    private NotesMasterHandler notesMaster;
    private RelationshipsHandler notesMasterRel;
    private Theme theme;

    @Override
    public com.lanrobex.office.DocumentFormat getDocumentFormat() {
        return DocumentFormat.PPTX;
    }

    @Override
    public RawType getRawDataType() {
        // Note_Master reports the same raw type, so a caller cannot tell the two holders apart by
        // getRawDataType alone.
        return RawData.RawType.NOTE_MASTER;
    }

    /**
     * Returns the theme given to setTheme, or null if none was set.
     */
    public Theme getTheme() {
        return theme;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    public void setNoteMaster(NotesMasterHandler notesMaster) {
        this.notesMaster = notesMaster;
    }

    public void setRelationships(RelationshipsHandler notesMasterRel) {
        this.notesMasterRel = notesMasterRel;
    }

    public NotesMasterHandler getPresentation() {
        return notesMaster;
    }

    public RelationshipsHandler getRelationships() {
        return notesMasterRel;
    }

    @Override
    public NotesMaster getData() {
        return this;
    }
}
