/*
 * Holds the rig and dir attributes of a light rig as text, plus an optional rot child record.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_LightRig extends ElementRecord {

	public String rig;
	public String dir;
	public CT_SphereCoords rot;

	public CT_LightRig() {
		super();
		// No default value
	}
	
	/**
	 * Both attributes are treated as required: when one is missing, getValue returns null and new
	 * String(null) throws NullPointerException before the field is set.
	 */
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String tmpStr;
		tmpStr = attributes.getValue("rig");
		rig = new String(tmpStr);
		tmpStr = attributes.getValue("dir");
		dir = new String(tmpStr);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		ElementRecord ret = null;
		
		if ("rot".equals(name)) {
			rot = new CT_SphereCoords();
			ret = rot;
		} else {
			throw new RuntimeException("Element 'CT_LightRig' sholdn't have child element '"+name+"'!");
		}
		
		return ret;
	}

}
