package com.lanrobex.office.powerpoint.extractor.pptx.xsd;

import com.lanrobex.office.powerpoint.extractor.pptx.BaseType;
import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/***
 * A simple literal is a unit of text as it would conventionally be written and the string form is identical to its value. The string form may begin and/or end with white space. Such white space is part of the literal's value.
 * The datatype of a simple literal element is an XML Schema anySimpleType. As such the element may not have attributes but as a matter of compatibility the xml:lang attribute defined by [XML] may be used. No other scheme is applied. 
 *
 */
public class SimpleLiteral extends ElementRecord implements BaseType {

	public String value;
	public String lang;		// xml:lang
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		// Only xml:lang in the XML namespace URI is read; an unprefixed lang attribute is ignored.
		String result = attributes.getValue("http://www.w3.org/XML/1998/namespace", "lang");
		// When the attribute is absent, lang keeps its previous value, null on a new instance.
		if (result != null)
			this.lang = new String(result);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String memberName) {
		throw new RuntimeException("Element 'SimpleLiteral' sholdn't have child element '" + memberName + "'!");
	}

	@Override
	public void setValue(String value) {
		// Each call replaces the text, so if character data arrives in several chunks only the
		// last chunk is kept.
		this.value = value;
	}
	
}
