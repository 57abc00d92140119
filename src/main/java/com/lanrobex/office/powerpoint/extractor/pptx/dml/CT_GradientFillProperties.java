/*
 * Parses a gradient fill. It reads the optional flip and rotWithShape attributes, plus children
 * for the stop list, a linear or path shade, and a tile rectangle; each child record is created
 * and stored when its tag appears.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_GradientFillProperties extends ElementRecord {
	
	public String flip;
	public boolean rotWithShape;
	
	public CT_GradientStopList gsLst;
	public CT_LinearShadeProperties lin;
	public CT_PathShadeProperties path;
	public CT_RelativeRect tileRect;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		// The flip field stays null when the attribute is absent.
		String attr0 = attrs.getValue("flip");
		if (attr0!=null) 
			this.flip = new String(attr0);
		String attr1 = attrs.getValue("rotWithShape");
		// Both "true" in any letter case and "1" yield true. The values "0", "false" or any other
		// text yield false, and an absent attribute keeps the default of false.
		if (attr1!=null) 
			this.rotWithShape = Boolean.parseBoolean(attr1) || "1".equals(attr1);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		if ("gsLst".equals(qName)) {
			gsLst = new CT_GradientStopList();
			return gsLst;
		} else if ("lin".equals(qName)) {
			lin = new CT_LinearShadeProperties();
			return lin;
		} else if ("path".equals(qName)) {
			path =  new CT_PathShadeProperties();
			return path;
		} else if ("tileRect".equals(qName)) {
			tileRect =  new CT_RelativeRect();
			return tileRect;
		} else {
			throw new RuntimeException("Element 'CT_GradientFillProperties' sholdn't have child element '" + qName + "'!");
		}
	}

}
