/*
 * Reads a reference into a style matrix: a required numeric idx attribute plus an optional color
 * child. The color is stored by kind in one of six fields, using the same names as the solid fill
 * record.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_StyleMatrixReference extends ElementRecord {

	public long idx;

	public CT_ScRgbColor scrgbClr;

	public CT_SRgbColor srgbClr;

	public CT_HslColor hslClr;

	public CT_SystemColor sysClr;

	public CT_SchemeColor schemeClr;

	public CT_PresetColor prstClr;

	public CT_StyleMatrixReference() {
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		// idx is required: a missing or non-numeric value makes Long.parseLong throw
		// NumberFormatException.
		idx = Long.parseLong(attributes.getValue("idx"));
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		// Each matching child sets only its own color field and leaves the other five as they
		// were.
		if ("scrgbClr".equals(localName)) {
			scrgbClr = new CT_ScRgbColor();
			return scrgbClr;
		} else if ("srgbClr".equals(localName)) {
			srgbClr = new CT_SRgbColor();
			return srgbClr;
		} else if ("hslClr".equals(localName)) {
			hslClr = new CT_HslColor();
			return hslClr;
		} else if ("sysClr".equals(localName)) {
			sysClr = new CT_SystemColor();
			return sysClr;
		} else if ("schemeClr".equals(localName)) {
			schemeClr = new CT_SchemeColor();
			return schemeClr;
		} else if ("prstClr".equals(localName)) {
			prstClr = new CT_PresetColor();
			return prstClr;
		}

		throw new RuntimeException("Element 'CT_StyleMatrixReference' sholdn't have child element '" + localName + "'!");
	}

}
