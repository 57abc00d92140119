/*
 * Records a custom XML element's properties: an optional placeholder and any number of attr
 * entries, kept in arrival order. It reads no attributes of its own and rejects any other child
 * with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_CustomXmlPr extends ElementRecord {

	public CT_String placeholder;
	
	public List<CT_Attr> attr = new ArrayList<CT_Attr>();

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		
		// A second placeholder child replaces the first.
		if ("placeholder".equals(localName)) {
			this.placeholder = new CT_String();
			return this.placeholder;
		} else if ("attr".equals(localName)) {
			CT_Attr attribute = new CT_Attr();
			this.attr.add(attribute);
			return attribute;
		} else {
			throw new RuntimeException("Element 'CT_CustomXmlPr' sholdn't have child element '" + localName + "'!");
		}
	}

}
