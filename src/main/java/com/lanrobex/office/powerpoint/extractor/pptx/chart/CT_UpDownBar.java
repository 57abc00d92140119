/*
 * Records the shape properties of one up or down bar element. spPr is the only child accepted, and
 * a repeated spPr replaces the earlier record.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_UpDownBar extends ElementRecord {// <complexType>
	public CT_ShapeProperties spPr;

	public CT_UpDownBar() {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String str) {
		if ("spPr".equals(str)) {
			spPr = new CT_ShapeProperties();
			return spPr;
		}
		// Any other child name, null included, throws a RuntimeException that names it.
		throw new RuntimeException("Element 'CT_UpDownBar' sholdn't have child element '" + str + "'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
	}
}
