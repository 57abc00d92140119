/*
 * Models a 3D backdrop plane as an anchor point, a normal vector and an up vector, with an
 * optional extension list. Each child element name creates and stores a new record, which is
 * returned for the caller to fill.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Backdrop extends ElementRecord {

	public CT_Point3D anchor;
	public CT_Vector3D norm;
	public CT_Vector3D up; 
	public CT_OfficeArtExtensionList extLst;
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if ("anchor".equals(name)) {
			anchor = new CT_Point3D();
			return anchor;
		}
		// norm and up share the vector record type and are told apart only by element name.
		if ("norm".equals(name)) {
			norm = new CT_Vector3D();
			return norm;
		}
		if ("up".equals(name)) {
			up = new CT_Vector3D();
			return up;
		}
		if ("extLst".equals(name)) {
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_Backdrop' " +
				"sholdn't have child element '"+name+"'!");
	}

}
