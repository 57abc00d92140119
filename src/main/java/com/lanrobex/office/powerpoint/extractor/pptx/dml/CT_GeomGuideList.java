/*
 * Gathers geometry guides: each gd child becomes a new guide record appended to gd in document
 * order, and any other child is rejected.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_GeomGuideList extends ElementRecord {
	
	/**
	 * The list starts empty, so an element with no gd children yields an empty list rather than
	 * null.
	 */
	public List<CT_GeomGuide> gd = new ArrayList<CT_GeomGuide>();

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		if ("gd".equals(qName)) {
			CT_GeomGuide g = new CT_GeomGuide();
			gd.add(g);
			return g;
		} else {
			throw new RuntimeException("Element 'CT_GeomGuideList' sholdn't have child element '" + qName + "'!");
		}
	}

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		
	}

}
