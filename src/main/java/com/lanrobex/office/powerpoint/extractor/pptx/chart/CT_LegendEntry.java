/*
 * Builds a fresh record for each recognised child of one legend entry and returns it for filling;
 * the element has no attributes of its own.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextBody;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_LegendEntry extends ElementRecord {
	public CT_UnsignedInt idx;
	public CT_Boolean delete;
	public CT_TextBody txPr;
	public CT_ExtensionList extLst;

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// Each child is single-valued, so a repeat replaces the earlier record; any other name
		// throws RuntimeException.
		if ("idx".equals(name)) {
			idx = new CT_UnsignedInt();
			return idx;
		}
		if ("delete".equals(name)) {
			delete = new CT_Boolean();
			return delete;
		}
		if ("txPr".equals(name)) {
			txPr = new CT_TextBody();
			return txPr;
		}
		if ("extLst".equals(name)) {
			extLst = new CT_ExtensionList();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_LegendEntry' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
	}
}
