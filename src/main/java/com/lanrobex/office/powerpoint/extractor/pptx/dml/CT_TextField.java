/*
 * Represents a text field inside a paragraph: its id and type come from attributes, and its run
 * properties, paragraph properties and text content are child records created, stored and returned
 * on demand. Any other child throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.stringType;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TextField extends ElementRecord{
	public String id;
	public String type;
	public CT_TextCharacterProperties rPr;
	public CT_TextParagraphProperties pPr;
	public stringType t;

	public CT_TextField () {
	}

	@Override
	public void setAttributes(Attributes attri) throws SAXException {
		String s = null;
		
		s = attri.getValue("id");
		// id is copied without a null check, so the element must carry it, while type stays null
		// when absent.
		id = new String(s);
		s = attri.getValue("type");
		if (s!=null) type = new String(s);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if ("rPr".equals(name)) {
			rPr = new CT_TextCharacterProperties();
			return rPr;
		}
		if ("pPr".equals(name)) {
			pPr = new CT_TextParagraphProperties();
			return pPr;
		}
		// The field's text is kept in a stringType record rather than a plain String.
		if ("t".equals(name)) {
			t = new stringType();
			return t;
		}

		throw new RuntimeException("Element 'CT_TextField' sholdn't have child element '" + name + "'!");
	}
}
