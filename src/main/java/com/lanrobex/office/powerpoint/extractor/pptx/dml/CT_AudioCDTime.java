/*
 * Parses a leaf element that holds a CD track number and a time offset; it accepts no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_AudioCDTime extends ElementRecord {

	public long track; //mandatory
	public long time = 0;
	
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		// track has no default, so a missing or non-numeric value makes Long.parseLong throw
		// NumberFormatException.
		track = Long.parseLong(attributes.getValue("track"));
		String temp= null;
		// time stays 0 when the attribute is absent; for example, time="30" sets it to 30.
		if(null!=(temp= attributes.getValue("time")))
		  time = Long.parseLong(temp);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_AudioCDTime' " +
				"sholdn't have child element '"+name+"'!");
	}

}
