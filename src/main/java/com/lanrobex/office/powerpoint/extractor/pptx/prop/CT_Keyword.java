/*
 * Records one keyword entry, which takes no child elements, so every child name throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.prop;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Keyword extends ElementRecord {
	public String unnamed;
	public String lang;

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException ( "Element 'CT_Keyword' sholdn't have child element '" + name + "'!" );
	}

	@Override
	public void setAttributes(Attributes attrs)
			throws SAXException {
			String val;
			val = attrs.getValue( "" );
			if ( val != null ) {
				unnamed = new String ( val );
			}
			// Matched by the XML namespace URI plus the local name rather than by qualified name;
			// when the attribute is absent, lang keeps its earlier value, which is null on a fresh
			// instance.
			val = attrs.getValue( "http://www.w3.org/XML/1998/namespace", "lang" );
			if ( val != null ) {
				lang = new String ( val );
				
			}
	}
}
