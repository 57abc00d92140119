/*
 * Collects the gap width, the up-bar and down-bar records, and the extensions of an up/down bars
 * element. Each recognised child name gets a new record that is stored in its field and returned
 * for the caller to fill. No attributes are read.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_UpDownBars extends ElementRecord {// <complexType>
	public CT_UpDownBar downBars;
	public CT_ExtensionList extLst;
	public CT_GapAmount gapWidth;
	public CT_UpDownBar upBars;

	public CT_UpDownBars() {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String str) {
		if ("gapWidth".equals(str)) {
			gapWidth = new CT_GapAmount();
			return gapWidth;
		}
		// upBars and downBars share the CT_UpDownBar type, so only the element name decides which
		// field is set.
		if ("upBars".equals(str)) {
			upBars = new CT_UpDownBar();
			return upBars;
		}
		if ("downBars".equals(str)) {
			downBars = new CT_UpDownBar();
			return downBars;
		}
		if ("extLst".equals(str)) {
			extLst = new CT_ExtensionList();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_UpDownBars' sholdn't have child element '" + str + "'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
	}
}
