/*
 * Records the four style references of a shape style element. lnRef, fillRef and effectRef share
 * the CT_StyleMatrixReference type, and fontRef uses CT_FontReference.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ShapeStyle extends ElementRecord {

	public CT_StyleMatrixReference lnRef;

	public CT_StyleMatrixReference fillRef;

	public CT_StyleMatrixReference effectRef;
	
	public CT_FontReference fontRef;

	public CT_ShapeStyle() {
	}

	/**
	 * The element has no attributes that are read, so nothing is stored here.
	 */
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		if ("lnRef".equals(localName)){
			lnRef = new CT_StyleMatrixReference();
			return lnRef;
		}else if ("fillRef".equals(localName)){
			fillRef = new CT_StyleMatrixReference();
			return fillRef;
		}else if ("effectRef".equals(localName)){
			effectRef = new CT_StyleMatrixReference();
			return effectRef;
		}else if ("fontRef".equals(localName)){
			fontRef = new CT_FontReference();
			return fontRef;
		}
		// Any child other than the four references stops parsing with a RuntimeException.
		throw new RuntimeException("Element 'CT_ShapeStyle' sholdn't have child element '" + localName + "'!");
	}

}
