/*
 * Pairs a parsed slide layout (SlideLayoutHandler) with its relationships handler so both travel
 * as one value, as in SlideMaster's layout map and in Slide_Notes.
 */
package com.lanrobex.office.powerpoint.extractor.pptx;

public class SlideLayout {
	private SlideLayoutHandler slideLayoutHandler;
	private RelationshipsHandler slideLayoutRel;

	public SlideLayout(SlideLayoutHandler slideLayoutHandler, RelationshipsHandler slideLayoutRel) {
		super();
		this.slideLayoutHandler = slideLayoutHandler;
		this.slideLayoutRel = slideLayoutRel;
	}

	/**
	 * Leaves both fields null until the setters fill them.
	 */
	public SlideLayout() {
	}

	public SlideLayoutHandler getSlideLayoutHandler() {
		return slideLayoutHandler;
	}

	public void setSlideLayoutHandler(SlideLayoutHandler slideLayoutHandler) {
		this.slideLayoutHandler = slideLayoutHandler;
	}

	public RelationshipsHandler getSlideLayoutRel() {
		return slideLayoutRel;
	}

	public void setSlideLayoutRel(RelationshipsHandler slideLayoutRel) {
		this.slideLayoutRel = slideLayoutRel;
	}

}
