/*
 * Reads a guide's orient and pos attributes, each optional, over defaults of "vert" and 0; the
 * element accepts no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Guide extends ElementRecord {
	public String orient;
	public int pos;

	public CT_Guide() {
		orient = "vert";
		pos = 0;
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String temp;
		temp = attributes.getValue("orient");
		if (temp != null) {
			orient = new String(temp);
		}
		temp = attributes.getValue("pos");
		if (temp != null) {
			// pos must be a decimal int: "1440" becomes 1440, while text such as "1.5" or a value
			// beyond the int range throws NumberFormatException.
			pos = Integer.parseInt(temp);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String elementName) {
		throw new RuntimeException("Element 'CT_Guide' sholdn't have child element '" + elementName + "'!");
	}

}
