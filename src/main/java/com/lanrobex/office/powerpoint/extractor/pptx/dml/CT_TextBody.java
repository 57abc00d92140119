/*
 * Collects a text body: optional body properties and list style, plus all of its paragraphs in
 * document order, each child returned as a new record that becomes the handler for that element.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TextBody extends ElementRecord{

	public CT_TextBodyProperties bodyPr;
	public CT_TextListStyle lstStyle;
	/**
	 * Never null; each p child appends a new paragraph, so order and repeats are kept, whereas a
	 * repeated bodyPr or lstStyle overwrites the earlier one.
	 */
	public List<CT_TextParagraph> p2;
	
	public CT_TextBody () {
		p2 = new ArrayList<CT_TextParagraph>();
	}

	@Override
	public void setAttributes(Attributes attri) throws SAXException {

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if ("bodyPr".equals(name)) {
			bodyPr = new CT_TextBodyProperties();
			return bodyPr;
		}
		if ("lstStyle".equals(name)) {
			lstStyle = new CT_TextListStyle();
			return lstStyle;
		}
		if ("p".equals(name)) {
			CT_TextParagraph paragraph = new CT_TextParagraph();
			p2.add(paragraph);
			return paragraph;
		}

		throw new RuntimeException("Element 'CT_TextBody' sholdn't have child element '" + name + "'!");
	}
}
