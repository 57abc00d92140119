/*
 * Holds a parsed notes master part and the handler with its relationships, and reports them as
 * PPTX raw data of type NOTE_MASTER. Both fields stay null until setNoteMaster and
 * setRelationships are called.
 */
package com.lanrobex.office.powerpoint.extractor.pptx;

import com.lanrobex.office.DocumentFormat;
import com.lanrobex.office.powerpoint.RawData;

public class Note_Master implements RawData<Note_Master> {
    private NotesMasterHandler notesMaster;
    private RelationshipsHandler notesMasterRel;

    @Override
    public com.lanrobex.office.DocumentFormat getDocumentFormat() {
        return DocumentFormat.PPTX;
    }

    @Override
    public RawType getRawDataType() {
        return RawData.RawType.NOTE_MASTER;
    }

    public void setNoteMaster(NotesMasterHandler notesMaster) {
        this.notesMaster = notesMaster;
    }

    public void setRelationships(RelationshipsHandler notesMasterRel) {
        this.notesMasterRel = notesMasterRel;
    }

    /**
     * Returns the notes master handler set through setNoteMaster, or null before that call.
     */
    public NotesMasterHandler getPresentation() {
        return notesMaster;
    }

    public RelationshipsHandler getRelationships() {
        return notesMasterRel;
    }

    @Override
    public Note_Master getData() {
        return this;
    }

}
