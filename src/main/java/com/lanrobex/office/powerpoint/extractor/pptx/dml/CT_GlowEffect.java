/*
 * Parses a glow effect. The optional rad attribute becomes a long, and a child naming one of six
 * color models becomes a color record, stored in its field and returned for the parse to fill.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_GlowEffect extends ElementRecord {
	
	/**
	 * Stays 0 when the rad attribute is absent.
	 */
	public long rad = 0L;
	
	public CT_ScRgbColor scrgbClr;
	public CT_SRgbColor srgbClr;
	public CT_HslColor hslClr;
	public CT_SystemColor sysClr;
	public CT_SchemeColor schemeClr;
	public CT_PresetColor prstClr;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String attr0 = attrs.getValue("rad");
		// Long.parseLong turns "63500" into 63500 but throws NumberFormatException on non-integer
		// text such as "1.5".
		if (attr0!=null) 
			this.rad = Long.parseLong(attr0);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		// A later color child does not clear an earlier one of another kind, so more than one
		// color field can end up non-null.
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
			throw new RuntimeException("Element 'CT_GlowEffect' sholdn't have child element '" + qName + "'!");
		}
	}

}
