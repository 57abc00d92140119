/*
 * Bundles what is read for one slide master as a PPTX RawData item of type SLIDE_MASTER: the
 * parsed handler, its relationships, its theme and its layouts keyed by string. getData returns
 * the object itself, so callers read the parts through the getters.
 */
package com.lanrobex.office.powerpoint.extractor.pptx;

import com.lanrobex.office.DocumentFormat;
import com.lanrobex.office.powerpoint.RawData;

import java.util.HashMap;
import java.util.Map;

public class SlideMaster implements RawData<SlideMaster> {
	private SlideMasterHandler slideMaster;
	private RelationshipsHandler slideMasterRel;
	private Theme theme;
	private Map<String, SlideLayout> slideLayoutMap;

	public Map<String, SlideLayout> getSlideLayoutMap() {
		return slideLayoutMap;
	}

	/**
	 * Takes a HashMap but the getter exposes it as a Map; the reference is stored as given.
	 */
	public void setSlideLayoutMap(HashMap<String, SlideLayout> slideLayoutMap) {
		this.slideLayoutMap = slideLayoutMap;
	}

	public Theme getTheme() {
		return theme;
	}

	public void setTheme(Theme theme) {
		this.theme = theme;
	}

	@Override
	public DocumentFormat getDocumentFormat() {
		return DocumentFormat.PPTX;
	}

	@Override
	public RawType getRawDataType() {
		return RawType.SLIDE_MASTER;
	}

	public void setSlideMaster(SlideMasterHandler slideMaster) {
		this.slideMaster = slideMaster;
	}

	public void setRelationships(RelationshipsHandler slideMasterRel) {
		this.slideMasterRel = slideMasterRel;
	}

	/**
	 * Returns the handler stored by setSlideMaster.
	 */
	public SlideMasterHandler getPresentation() {
		return slideMaster;
	}

	public RelationshipsHandler getRelationships() {
		return slideMasterRel;
	}

	@Override
	public SlideMaster getData() {
		return this;
	}
}
