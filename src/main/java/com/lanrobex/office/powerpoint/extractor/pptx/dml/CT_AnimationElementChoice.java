/*
 * Holds the target of an animation element, a dgm or a chart child, each stored in its own field.
 * Attributes are ignored.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_AnimationElementChoice extends ElementRecord {
	
	public CT_AnimationDgmElement dgm;
	public CT_AnimationChartElement chart;
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		// If both children appear, both fields end up set. A repeated name replaces the earlier
		// record, and any other name throws.
		if ("dgm".equals(localName)) {
			dgm = new CT_AnimationDgmElement();
			return dgm;
		} else if ("chart".equals(localName)) {
			chart = new CT_AnimationChartElement();
			return chart;
		}
		throw new RuntimeException("Element 'CT_AnimationElementChoice' sholdn't have child element '" + localName + "'!");
	}
}
