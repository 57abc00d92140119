/*
 * Parses a font scheme. The name attribute is stored as text. The majorFont and minorFont children
 * each become a font collection, and extLst becomes an extension list.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_FontScheme extends ElementRecord {
	
	public String name;
	
	public CT_FontCollection majorFont;
	public CT_FontCollection minorFont;
	public CT_OfficeArtExtensionList extLst;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String attr0 = attrs.getValue("name");
		// The name attribute is required; when it is absent, new String(null) throws
		// NullPointerException.
		name = new String(attr0);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		// The majorFont and minorFont children share one record type, so only the field they land
		// in tells them apart.
		if ("majorFont".equals(qName)) {
			majorFont =  new CT_FontCollection();
			return majorFont;
		} else if ("minorFont".equals(qName)) {
			minorFont =  new CT_FontCollection();
			return minorFont;
		} else if ("extLst".equals(qName)) {
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		} else {
			throw new RuntimeException("Element 'CT_FontScheme' sholdn't have child element '" + qName + "'!");
		}
	}

}
