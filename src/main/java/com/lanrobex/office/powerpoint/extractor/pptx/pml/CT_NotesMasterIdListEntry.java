/*
 * Keeps one notes master id list entry, which holds its relationship id and an optional extension
 * list child returned for filling.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_NotesMasterIdListEntry extends ElementRecord {

	public String id;
	public CT_ExtensionList extLst;

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		{
			String tempString = attr.getValue(
					"http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
			// No null check is made here, so an element without the relationship id attribute
			// throws NullPointerException.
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
			throw new RuntimeException("Element 'CT_NotesMasterIdListEntry' sholdn't have child element '"+ name +"'!");
	}

}
