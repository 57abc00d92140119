/*
 * Holds the parsed parts for one slide in six fields: the slide, notes-slide and slide-layout
 * handlers, each paired with its own relationships handler. As RawData it reports PPTX and
 * SLIDE_NOTE, and getData returns the object itself. All fields start null and are filled only
 * through the setters, in any order.
 */
package com.lanrobex.office.powerpoint.extractor.pptx;

import com.lanrobex.office.DocumentFormat;
import com.lanrobex.office.powerpoint.RawData;

public class Slide_Note implements RawData<Slide_Note> {
    private SlideHandler slide;
    private RelationshipsHandler slideRel;
    private NotesSlideHandler noteSlide;
    private RelationshipsHandler noteSlideRel;
    private SlideLayoutHandler slideLayout;
    private RelationshipsHandler slideLayoutRel;

    @Override
    public DocumentFormat getDocumentFormat() {
        return DocumentFormat.PPTX;
    }

    /**
     * Reports the same SLIDE_NOTE type as Slide_Notes, so the type alone does not tell the two
     * holders apart.
     */
    @Override
    public RawType getRawDataType() {
        return RawType.SLIDE_NOTE;
    }

    public void setSlide(SlideHandler slide) {
        this.slide = slide;
    }

    /**
     * The slide's own relationships, read back through getRelationships.
     */
    public void setRelationships(RelationshipsHandler slideRel) {
        this.slideRel = slideRel;
    }

    public void setNotesSlide(NotesSlideHandler noteSlide) {
        this.noteSlide = noteSlide;
    }

    public void setNotesSlideRel(RelationshipsHandler noteSlideRel) {
        this.noteSlideRel = noteSlideRel;
    }

    public void setSlideLayout(SlideLayoutHandler slideLayout) {
        this.slideLayout = slideLayout;
    }

    public void setSlideLayoutRel(RelationshipsHandler slideLayoutRel) {
        this.slideLayoutRel = slideLayoutRel;
    }

    public SlideHandler getSlide() {
        return slide;
    }

    public RelationshipsHandler getRelationships() {
        return slideRel;
    }

    public NotesSlideHandler getNotesSlide() {
        return noteSlide;
    }

    public RelationshipsHandler getNotesSlideRel() {
        return noteSlideRel;
    }

    public SlideLayoutHandler getSlideLayout() {
        return slideLayout;
    }

    public RelationshipsHandler getSlideLayoutRel() {
        return slideLayoutRel;
    }

    @Override
    public Slide_Note getData() {
        return this;
    }

}
