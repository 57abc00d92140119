/*
 * Mirrors the base styles record but takes only the color, font and format scheme children, each
 * created fresh when its element name is reported.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_BaseStylesOverride extends ElementRecord {
	
	public CT_ColorScheme clrScheme;  //Color Scheme
	public CT_FontScheme fontScheme;  //Font Scheme
	public CT_StyleMatrix fmtScheme;  //Format Scheme

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if ("clrScheme".equals(name)) {
			clrScheme = new CT_ColorScheme();
			return clrScheme;
		} else if ("fontScheme".equals(name)) {
			fontScheme = new CT_FontScheme();
			return fontScheme;
		} else if ("fmtScheme".equals(name)) {
			fmtScheme = new CT_StyleMatrix();
			return fmtScheme;
		}
		// Unlike the base styles record, extLst is not accepted here, so it also reaches this
		// exception.
		throw new RuntimeException("Element 'CT_BaseStylesOverride' " +
				"sholdn't have child element '"+name+"'!");
	}

}
