/*
 * Leaf record for an on/off flag element that keeps w:val as raw text without interpreting it.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_OnOff extends ElementRecord {
	public String val;

	public void setAttributes(Attributes atts) throws SAXException {
		String str;
		str = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		// When val is absent the field stays null, so "not given" remains distinct from any stated
		// value.
		if (str != null) {
			this.val = new String(str);
		}
	}

	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException(
				"Element 'CT_OnOff' sholdn't have child element '" + localName + "'!");
	}
}
