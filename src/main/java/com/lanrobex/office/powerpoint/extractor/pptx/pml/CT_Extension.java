/*
 * Keeps the optional uri attribute of an extension and accepts every child, whatever its name, as
 * an UnknowElementRecord appended to a list.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.UnknowElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Extension extends ElementRecord {
	public String uri;
	public List<UnknowElementRecord> unknows;

	public CT_Extension() {
		unknows = new ArrayList<UnknowElementRecord>();
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String temp;
		temp = attributes.getValue("uri");
		if (temp != null) {
			uri = new String(temp);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String elementName) {
		// There is no name check here, unlike the other records, so this method never throws for
		// an unexpected child.
		UnknowElementRecord temp = new UnknowElementRecord();
		unknows.add(temp);
		return temp;
	}

}
