/*
 * Wraps a line-style element whose only accepted child is spPr, which gets a fresh
 * shape-properties record on each occurrence. Any other child name throws, and attributes are
 * ignored.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ChartLines extends ElementRecord {
	public CT_ShapeProperties spPr;

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if ("spPr".equals(name)) {
			this.spPr = new CT_ShapeProperties();
			return this.spPr;
		} else {
			throw new RuntimeException("Element 'CT_ChartLines' sholdn't have child element '" + name + "'!");
		}
	}

	@Override
	public void setAttributes(Attributes xmlAttributes) throws SAXException {
		
	}

}
