/*
 * Records an alpha inverse effect and its optional color. Each of six color child names creates
 * the matching color record in its own field and returns it. Attributes are ignored and unknown
 * children throw.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_AlphaInverseEffect extends ElementRecord {

	/* (non-Javadoc)
	 * @see com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord#setAttributes(org.xml.sax.Attributes)
	 */
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	
	}

	/**
	 * Each color child fills only the field for its kind. If several different color children
	 * appear, several fields end up set, and a repeated name replaces the earlier record. Readers
	 * must check all six fields for a non-null value.
	 */
	public CT_ScRgbColor scrgbClr;
	public CT_SRgbColor srgbClr;
	public CT_HslColor hslClr;
	public CT_SystemColor sysClr;
	public CT_SchemeColor schemeClr;
	public CT_PresetColor prstClr;

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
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
		throw new RuntimeException("Element 'CT_AlphaInverseEffect' sholdn't have child element '" + localName + "'!");
	}
}
