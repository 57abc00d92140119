/*
 * Captures the relationship id of a linked audio file, read from the link attribute in the
 * relationships namespace, plus an optional extension list child.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_AudioFile extends ElementRecord {

	public String link; //mandatory
	public CT_OfficeArtExtensionList extLst;
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		// The lookup uses the namespace URI and the local name, so an attribute named link outside
		// the relationships namespace is not read.
		String temp = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships",
				"link");
		link = new String(temp);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if("extLst".equals(name))
		{
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_AudioFile' " +
				"sholdn't have child element '"+name+"'!");
	}

}
