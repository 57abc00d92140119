package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * ST_FrameScrollbar (Visibility of Scroll Bars)
 * 
 * This simple type defines the possible settings to determine whether or not a
 * frame is displayed with a scroll bar.
 */
public class CT_FrameScrollbar extends ElementRecord {

	/*
	 * attribute
	 */
	public String val;

	/**
	 * val is copied without a null check, so an element lacking val throws here.
	 */
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String strVal = null;
		strVal = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		val = new String(strVal);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String ns) {
		throw new RuntimeException("Element 'CT_FrameScrollbar' sholdn't have child element '" + ns + "'!");
	}


}
