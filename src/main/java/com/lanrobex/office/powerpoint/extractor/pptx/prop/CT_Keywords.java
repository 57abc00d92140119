/*
 * Collects the keywords of a document. Each value child adds a new CT_Keyword to value2 and
 * returns it, so entries keep document order and duplicates are kept. The element's own xml:lang
 * attribute is copied into lang when present.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.prop;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Keywords extends ElementRecord {
	public String unnamed;
	public String lang;
	/**
	 * Starts empty, so with no value children it is an empty list, not null.
	 */
	public List <CT_Keyword> value2 = new ArrayList <CT_Keyword>();

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if ( "value".equals ( name )) {
			CT_Keyword value = new CT_Keyword();
			value2.add ( value);
			return value;
		}
		else throw new RuntimeException ( "Element 'CT_Keywords' sholdn't have child element '" + name + "'!" );
	}

	@Override
	public void setAttributes(Attributes attrs)
			throws SAXException {
		String val;
		val = attrs.getValue( "" );
		if ( val != null ) {
			unnamed = new String ( val );
		}
		val = attrs.getValue( "http://www.w3.org/XML/1998/namespace", "lang" );
		if ( val != null ) {
			lang = new String ( val );
			
		}
	}
}
