/*
 * Gathers a style matrix: its optional name attribute and up to four style lists (fill, line,
 * effect and background fill), each held in its own field.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_StyleMatrix extends ElementRecord {

	/**
	 * Null unless the element has a name attribute.
	 */
	public String name;

	public CT_FillStyleList fillStyleLst;

	public CT_LineStyleList lnStyleLst;

	public CT_EffectStyleList effectStyleLst;
	
	public CT_BackgroundFillStyleList bgFillStyleLst;
	
	public CT_StyleMatrix() {
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String value = attributes.getValue("name");
		if (value != null) {
			this.name = new String(value);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		// Each list name creates a fresh record and stores it, so a repeated list replaces the
		// earlier one. An unknown child throws a RuntimeException.
		if ("fillStyleLst".equals(localName)) {
			fillStyleLst = new CT_FillStyleList();
			return fillStyleLst;
		} else if ("lnStyleLst".equals(localName)) {
			lnStyleLst = new CT_LineStyleList();
			return lnStyleLst;
		} else if ("effectStyleLst".equals(localName)) {
			effectStyleLst = new CT_EffectStyleList();
			return effectStyleLst;
		} else if ("bgFillStyleLst".equals(localName)) {
			bgFillStyleLst = new CT_BackgroundFillStyleList();
			return bgFillStyleLst;
		}
		throw new RuntimeException("Element 'CT_StyleMatrix' sholdn't have child element '" + localName + "'!");
	}

}
