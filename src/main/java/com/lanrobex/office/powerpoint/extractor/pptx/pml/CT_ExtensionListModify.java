/*
 * Works like a list of ext children, each collected as a CT_Extension, plus a mod flag that
 * defaults to false and is read from an optional attribute.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ExtensionListModify extends ElementRecord {
	public List<CT_Extension> ext;
	public boolean mod;

	public CT_ExtensionListModify() {
		mod = false;
		ext = new ArrayList<CT_Extension>();
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String temp;
		temp = attributes.getValue("mod");
		if (temp != null) {
			// Both "true" in any case and "1" count as true, while "0", "false" or anything else
			// gives false; for example "1" fails parseBoolean but passes the second test.
			mod = Boolean.parseBoolean(temp) || "1".equals(temp);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String elementName) {
		if ("ext".equals(elementName)) {
			CT_Extension temp = new CT_Extension();
			ext.add(temp);
			return temp;
		}
		throw new RuntimeException("Element 'CT_ExtensionListModify' sholdn't have child element '" + elementName + "'!");
	}

}
