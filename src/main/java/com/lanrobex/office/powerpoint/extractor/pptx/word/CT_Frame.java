/*
 * Holds the child elements of a frame. getHandlerWithSetMember creates a typed record for each
 * known child name, stores it in the matching field and returns it; setAttributes reads no
 * attributes.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Frame extends ElementRecord {

	public CT_String sz;
	
	public CT_String name;
	
	public CT_Rel sourceFileName;
	
	public CT_PixelsMeasure marW;
	
	public CT_PixelsMeasure marH;
	
	public CT_FrameScrollbar scrollbar;
	
	public CT_OnOff noResizeAllowed;
	
	public CT_OnOff linkedToFile;
	
	/**
	 * Each field holds one record, so a repeated child replaces the earlier instance and only the
	 * last one is kept; names outside the eight listed throw.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String ns) {
		if ("sz".equals(ns)) {
			sz = new CT_String();
			return sz;
		}
		if ("name".equals(ns)) {
			name = new CT_String();
			return name;
		}
		if ("sourceFileName".equals(ns)) {
			sourceFileName = new CT_Rel();
			return sourceFileName;
		}
		if ("marW".equals(ns)) {
			marW = new CT_PixelsMeasure();
			return marW;
		}
		if ("marH".equals(ns)) {
			marH = new CT_PixelsMeasure();
			return marH;
		}
		if ("scrollbar".equals(ns)) {
			scrollbar = new CT_FrameScrollbar();
			return scrollbar;
		}
		if ("noResizeAllowed".equals(ns)) {
			noResizeAllowed = new CT_OnOff();
			return noResizeAllowed;
		}
		if ("linkedToFile".equals(ns)) {
			linkedToFile = new CT_OnOff();
			return linkedToFile;
		}
		// Matching is exact and case-sensitive through equals, and a null name also reaches this
		// throw.
		throw new RuntimeException("Element 'CT_Frame' sholdn't have child element '" + ns + "'!");
	}
	
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		
	}


}
