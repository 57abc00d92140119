/*
 * Keeps one handout master id list entry: setAttributes stores the relationship id, and
 * getHandlerWithSetMember creates the only accepted child, an extension list, and returns it to be
 * filled.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_HandoutMasterIdListEntry extends ElementRecord {

	public String id;
	public CT_ExtensionList extLst;

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		{
			String tempString = attr.getValue(
					"http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
			// The id is required, because a missing attribute gives null and the String
			// constructor then throws NullPointerException.
			id = new String(tempString);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if("extLst".equals(name))
		{
			extLst = new CT_ExtensionList();
			return extLst;			
		}
		else
			throw new RuntimeException("Element 'CT_HandoutMasterIdListEntry' sholdn't have child element '"+ name +"'!");
	}

}
