/*
 * Reads the normal-autofit font scale and line-spacing reduction as plain integers from
 * attributes; no children are allowed.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TextNormalAutofit extends ElementRecord {
	public int fontScale;
	public int lnSpcReduction;
	
	/**
	 * These values stay in place when an attribute is absent: fontScale 100000 and lnSpcReduction
	 * 0.
	 */
	public CT_TextNormalAutofit(){
		fontScale = 100000;
		lnSpcReduction = 0;
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		String val;
		val = attr.getValue("fontScale");
		if(null != val){
			// A non-numeric value such as "90%" makes parseInt throw NumberFormatException.
			fontScale = Integer.parseInt(val);
		}
		val = attr.getValue("lnSpcReduction");
		if(null != val){
			lnSpcReduction = Integer.parseInt(val);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException("Element 'CT_TextNormalAutofit' sholdn't have child element '"+
				localName +"'!");
	}
}
