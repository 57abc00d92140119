/*
 * Gathers gradient stops: every gs child becomes a new stop appended to gs, and no attributes are
 * read.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_GradientStopList extends ElementRecord {
	
	/**
	 * Stops are kept in the order they appear in the document, not sorted by pos.
	 */
	public List<CT_GradientStop> gs = new ArrayList<CT_GradientStop>();

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		if ("gs".equals(qName)) {
			CT_GradientStop g = new CT_GradientStop();
			gs.add(g);
			return g;
		} else {
			throw new RuntimeException("Element 'CT_GradientStopList' sholdn't have child element '" + qName + "'!");
		}
	}

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		
	}

}
