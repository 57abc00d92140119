/*
 * Parses a font reference. The idx attribute is kept as text, and a child naming one of six color
 * models becomes a record of that model, stored in its field and returned for the parse to fill.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_FontReference extends ElementRecord {
	
	public String idx;
	
	public CT_ScRgbColor scrgbClr;
	public CT_SRgbColor srgbClr;
	public CT_HslColor hslClr;
	public CT_SystemColor sysClr;
	public CT_SchemeColor schemeClr;
	public CT_PresetColor prstClr;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String attr0 = attrs.getValue("idx");
		// The idx attribute must be present; when it is missing, the String copy constructor
		// throws NullPointerException.
		this.idx = new String(attr0);
	}

	/**
	 * Color fields not named by any child stay null, and a later color child does not clear an
	 * earlier one of another kind.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		if ("scrgbClr".equals(qName)) {
			scrgbClr = new CT_ScRgbColor();
			return scrgbClr;
		} else if ("srgbClr".equals(qName)) {
			srgbClr = new CT_SRgbColor();
			return srgbClr;
		} else if ("hslClr".equals(qName)) {
			hslClr = new CT_HslColor();
			return hslClr;
		} else if ("sysClr".equals(qName)) {
			sysClr = new CT_SystemColor();
			return sysClr;
		} else if ("schemeClr".equals(qName)) {
			schemeClr = new CT_SchemeColor();
			return schemeClr;
		} else if ("prstClr".equals(qName)) {
			prstClr = new CT_PresetColor();
			return prstClr;
		} else {
			throw new RuntimeException("Element 'CT_FontReference' sholdn't have child element '" + qName + "'!");
		}
	}

}
