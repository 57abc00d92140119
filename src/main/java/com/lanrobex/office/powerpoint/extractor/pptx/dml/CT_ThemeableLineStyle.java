/*
 * Holds a line style, given either directly as ln line properties or as an lnRef style-matrix
 * reference.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ThemeableLineStyle extends ElementRecord {

	public CT_LineProperties ln;
	public CT_StyleMatrixReference lnRef;
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		// Each child creates a fresh record in its field; any element other than ln or lnRef
		// throws a RuntimeException.
		if("ln".equals(localName)){
			ln = new CT_LineProperties();
			return ln;
		}
		if("lnRef".equals(localName)){
			lnRef = new CT_StyleMatrixReference();
			return lnRef;
		}
		throw new RuntimeException("Element 'CT_ThemeableLineStyle' sholdn't have child element '"+
				localName +"'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {}

}
