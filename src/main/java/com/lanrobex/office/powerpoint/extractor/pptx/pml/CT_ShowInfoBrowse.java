/*
 * Reads the showScrollbar flag of a browse-mode show element, which stays true unless the
 * attribute is present, and rejects any child element by throwing.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ShowInfoBrowse extends ElementRecord {
	
	public boolean showScrollbar = true;	// [o] <attribute name="showScrollbar" type="xsd:boolean" use="optional" default="true" />
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String s;
		if ((s = attributes.getValue("showScrollbar")) != null) {
			// A present attribute overrides the default, even to false: "0" or "false" give false,
			// and "1" or "TRUE" give true.
			this.showScrollbar = Boolean.parseBoolean(s) | "1".equals(s);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String tag) {
		throw new RuntimeException("Element 'CT_ShowInfoBrowse' sholdn't have child element '" + tag + "'!");
	}

}
