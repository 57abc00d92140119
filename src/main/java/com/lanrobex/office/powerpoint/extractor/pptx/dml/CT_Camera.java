/*
 * Captures a 3D scene camera: a mandatory preset name, optional field-of-view and zoom attributes,
 * and an optional rotation child created when rot is reported.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Camera extends ElementRecord {
	public String prst; //mandatory //presetCameraType(Preset Camera Types)
	public CT_SphereCoords rot;     //(Scene3D Rotation)
	public int fov;
	/**
	 * zoom defaults to 100000 and fov to 0 when their attributes are absent.
	 */
	public int zoom = 100000;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String temp = attributes.getValue("prst");
		prst = new String(temp);
		// The optional attributes are parsed as int only when present; a value such as
		// fov="2700000" is stored as is, with no unit conversion.
		if ((temp=attributes.getValue("fov"))!=null) {
			fov = Integer.parseInt(temp);
		}
		if ((temp=attributes.getValue("zoom"))!=null) {
			zoom = Integer.parseInt(temp);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if("rot".equals(name))
		{
			rot = new CT_SphereCoords();
			return rot;
		}
		throw new RuntimeException("Element 'CT_Camera' " +
				"sholdn't have child element '"+name+"'!");
	}

}
