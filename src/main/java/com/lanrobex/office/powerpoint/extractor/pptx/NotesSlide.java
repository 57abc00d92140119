/*
 * Plain holder for a parsed notes slide part and the handler with its relationships. Unlike the
 * master holders, it does not implement RawData.
 */
package com.lanrobex.office.powerpoint.extractor.pptx;

public class NotesSlide {
    private NotesSlideHandler notesSlide;
    private RelationshipsHandler noteSlideRel;

    /**
     * Leaves both handlers null until the setters are called.
     */
    public NotesSlide() {

    }

    public NotesSlide(NotesSlideHandler notesSlide, RelationshipsHandler noteSlideRel) {
        super();
        this.notesSlide = notesSlide;
        this.noteSlideRel = noteSlideRel;
    }

    public NotesSlideHandler getNotesSlide() {
        return notesSlide;
    }

    public void setNotesSlide(NotesSlideHandler notesSlide) {
        this.notesSlide = notesSlide;
    }

    public RelationshipsHandler getNoteSlideRel() {
        return noteSlideRel;
    }

    public void setNoteSlideRel(RelationshipsHandler noteSlideRel) {
        this.noteSlideRel = noteSlideRel;
    }

}
