/*
 * Parses three required integer attributes, lat, lon and rev, and allows no child elements.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SphereCoords extends ElementRecord {
	
	public int lat;
	
	public int lon;
	
	public int rev;
	
	public CT_SphereCoords() {
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		// The attributes are parsed in turn. If lon is missing, lat is already set when
		// NumberFormatException is thrown, and rev stays at zero.
		this.lat = Integer.parseInt(attributes.getValue("lat"));
		this.lon = Integer.parseInt(attributes.getValue("lon"));
		this.rev = Integer.parseInt(attributes.getValue("rev"));
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException("Element 'CT_SphereCoords' sholdn't have child element '" + localName + "'!");
	}

}
