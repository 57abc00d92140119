/*
 * Wraps a graphical object. Its only allowed child, graphicData, becomes a data record stored in
 * graphicData, and the element's attributes are ignored.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_GraphicalObject extends ElementRecord {
	public CT_GraphicalObjectData graphicData;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		// A second graphicData child replaces the first one.
		if ("graphicData".equals(qName)) {
			graphicData = new CT_GraphicalObjectData();
			return graphicData;
		} else {
			throw new RuntimeException("Element 'CT_GraphicalObject' sholdn't have child element '" + qName + "'!");
		}
	}

}
