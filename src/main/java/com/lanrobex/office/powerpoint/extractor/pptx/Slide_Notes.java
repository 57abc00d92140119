/*
 * Holds a slide handler and its relationships, plus the notes slide and layout as NotesSlide and
 * SlideLayout objects that each carry their own parts. As RawData it reports PPTX and SLIDE_NOTE
 * and returns itself from getData.
 */
package com.lanrobex.office.powerpoint.extractor.pptx;

import com.lanrobex.office.DocumentFormat;
import com.lanrobex.office.powerpoint.RawData;

public class Slide_Notes implements RawData<Slide_Notes> {
	private SlideHandler slide;
	private RelationshipsHandler slideRel;
	private NotesSlide notesSlide;
	private SlideLayout slideLayout;

	public NotesSlide getNotesSlide() {
		return notesSlide;
	}

	public void setNotesSlide(NotesSlide notesSlide) {
		this.notesSlide = notesSlide;
	}

	public SlideLayout getSlideLayout() {
		return slideLayout;
	}

	public void setSlideLayout(SlideLayout slideLayout) {
		this.slideLayout = slideLayout;
	}

	public SlideHandler getSlide() {
		return slide;
	}

	public void setSlide(SlideHandler slide) {
		this.slide = slide;
	}

	public RelationshipsHandler getSlideRel() {
		return slideRel;
	}

	public void setSlideRel(RelationshipsHandler slideRel) {
		this.slideRel = slideRel;
	}

	@Override
	public DocumentFormat getDocumentFormat() {
		return DocumentFormat.PPTX;
	}

	/**
	 * Shares the SLIDE_NOTE type with Slide_Note.
	 */
	@Override
	public RawType getRawDataType() {
		return RawType.SLIDE_NOTE;
	}

	@Override
	public Slide_Notes getData() {
		return this;
	}

}
