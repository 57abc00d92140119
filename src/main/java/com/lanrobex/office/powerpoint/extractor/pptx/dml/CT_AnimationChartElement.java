/*
 * Reads the target of a chart animation: a series index, a category index and a build step. Child
 * elements are rejected.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_AnimationChartElement extends ElementRecord {

	/**
	 * -1 marks an index whose attribute was absent.
	 */
	public int seriesIdx = -1;
	public int categoryIdx = -1;
	public String bldStep;
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String value0 = attributes.getValue("seriesIdx");
		if (value0 != null)
		seriesIdx = Integer.parseInt(value0);
		String value1 = attributes.getValue("categoryIdx");
		if (value1 != null)
		categoryIdx = Integer.parseInt(value1);
		String value2 = attributes.getValue("bldStep");
		// Unlike the indexes, bldStep has no default: a missing attribute gives null, which makes
		// the copy constructor throw.
		bldStep = new String(value2);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException("Element 'CT_AnimationChartElement' sholdn't have child element '" + localName + "'!");
	}
}
