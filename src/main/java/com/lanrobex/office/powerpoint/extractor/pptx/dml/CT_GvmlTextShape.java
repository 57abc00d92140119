/*
 * Holds a text shape's four optional children (text body, useSpRect record, 2D transform and
 * extension list), each created when its element name arrives and kept in a public field.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_GvmlTextShape extends ElementRecord {

	public CT_TextBody txBody;
	public CT_GvmlUseShapeRectangle useSpRect;
	public CT_Transform2D xfrm;
	public CT_OfficeArtExtensionList extLst;
	
	public CT_GvmlTextShape() {
		super();
	}
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}

	/**
	 * Names are matched exactly and case-sensitively through String.equals, so "TxBody" falls
	 * through to the RuntimeException; a repeated name overwrites the earlier record.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		ElementRecord ret = null;
		
		if ("txBody".equals(name)) {
			txBody = new CT_TextBody();
			ret = txBody;
		} else if ("useSpRect".equals(name)) {
			useSpRect = new CT_GvmlUseShapeRectangle();
			ret = useSpRect;
		} else if ("xfrm".equals(name)) {
			xfrm = new CT_Transform2D();
			ret = xfrm;
		} else if ("extLst".equals(name)) {
			extLst = new CT_OfficeArtExtensionList();
			ret = extLst;
		} else {
			throw new RuntimeException("Element 'CT_GvmlTextShape' sholdn't have child element '"+name+"'!");
		}
		
		return ret;
	}

}
