/*
 * Collects the four optional children of a 3-D scene element, creating a record for camera,
 * lightRig, backdrop or extLst and returning it for the caller to fill. Absent children leave
 * their field null, a repeated child replaces the earlier record, and an unknown name throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Scene3D extends ElementRecord {

	public CT_Camera camera;
	public CT_LightRig lightRig;
	public CT_Backdrop backdrop;
	public CT_OfficeArtExtensionList extLst;
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		if ("camera".equals(qName)) {
			camera = new CT_Camera();
			return camera;
		} else if ("lightRig".equals(qName)) {
			lightRig = new CT_LightRig();
			return lightRig;
		} else if ("backdrop".equals(qName)) {
			backdrop = new CT_Backdrop();
			return backdrop;
		} else if ("extLst".equals(qName)) {
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		} else {
			throw new RuntimeException("Element 'CT_Scene3D' sholdn't have child element '" + qName + "'!");
		}
	}

}
