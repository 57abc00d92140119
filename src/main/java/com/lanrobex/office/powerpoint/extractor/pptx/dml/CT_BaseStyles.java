/*
 * Gathers the color, font and format schemes of a set of base styles, plus an optional extension
 * list. It reads no attributes and creates each child record on demand when the parser reports its
 * element name.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_BaseStyles extends ElementRecord {

	public CT_ColorScheme clrScheme;  //Color Scheme
	public CT_FontScheme fontScheme;  //Font Scheme
	public CT_StyleMatrix fmtScheme;  //Format Scheme
	public CT_OfficeArtExtensionList extLst; //(Extension List)

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// The else-if chain tests each name once; a repeated child replaces the stored record, so
		// only the last occurrence survives.
		if ("clrScheme".equals(name)) {
			clrScheme = new CT_ColorScheme();
			return clrScheme;
		} else if ("fontScheme".equals(name)) {
			fontScheme = new CT_FontScheme();
			return fontScheme;
		} else if ("fmtScheme".equals(name)) {
			fmtScheme = new CT_StyleMatrix();
			return fmtScheme;
		} else if ("extLst".equals(name)) {
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_BaseStyles' " +
				"sholdn't have child element '"+name+"'!");
	}
	
}
