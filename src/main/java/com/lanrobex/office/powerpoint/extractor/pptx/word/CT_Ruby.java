/*
 * Holds the three parts of a ruby element (its properties, annotation text and base text), each in
 * a single field filled as the matching child arrives.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Ruby extends ElementRecord {
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		if ("rubyPr".equals(localName)) {
			rubyPr = new CT_RubyPr();
			return rubyPr;
		} else if ("rt".equals(localName)) {
			// rt and rubyBase share CT_RubyContent and differ only by field. A repeated child
			// replaces the earlier record, and a child that never appears leaves its field null.
			rt = new CT_RubyContent();
			return rt;
		} else if ("rubyBase".equals(localName)) {
			rubyBase = new CT_RubyContent();
			return rubyBase;
		}
		throw new RuntimeException("Element 'CT_Ruby' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
	}

	/**
	 * Ruby Properties
	 */
	public CT_RubyPr rubyPr;
	/**
	 * Ruby Annotation Text
	 */
	public CT_RubyContent rt;
	/**
	 * Ruby Base Text
	 */
	public CT_RubyContent rubyBase;
}
