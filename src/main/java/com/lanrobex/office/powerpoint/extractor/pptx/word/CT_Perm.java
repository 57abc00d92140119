/*
 * Reads the attributes of an element that takes no children. id is read as a required string and
 * displacedByCustomXml as an optional one, both from the WordprocessingML namespace. Any child
 * element makes getHandlerWithSetMember throw.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Perm extends ElementRecord {

	// Attributes:
	public String id;
	public String displacedByCustomXml;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		// Attributes:
		String idString = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","id");
		// A missing id gives null from getValue, and the String constructor then throws
		// NullPointerException.
		id = new String(idString);
		String displacedByCustomXmlString = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","displacedByCustomXml");
		// An absent displacedByCustomXml leaves the field null.
		if(displacedByCustomXmlString!=null){
			displacedByCustomXml = new String(displacedByCustomXmlString);
		}
	}
	
	@Override
	public ElementRecord getHandlerWithSetMember(String name)  {
		throw new RuntimeException("Element 'CT_Perm' sholdn't have child element '"+name+"'!");
	}
}
