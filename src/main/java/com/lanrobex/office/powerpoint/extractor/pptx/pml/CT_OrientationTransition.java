/*
 * Holds the single dir attribute of an orientation transition element, keeping "horz" when the
 * attribute is absent, and rejects every child element by throwing.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_OrientationTransition extends ElementRecord {
	
	public String dir = "horz"; // [u] <attribute name="dir" type="ST_Direction" default="horz" /> // <simpleType name="ST_Direction"> CT_OrientationTransition
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String s;
		if ((s = attributes.getValue("dir")) != null) {
			this.dir = new String(s);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String tag) {
		// Any child tag ends parsing of this element with an unchecked exception whose message
		// names that tag.
		throw new RuntimeException("Element 'CT_OrientationTransition' sholdn't have child element '" + tag + "'!");
	}

}
