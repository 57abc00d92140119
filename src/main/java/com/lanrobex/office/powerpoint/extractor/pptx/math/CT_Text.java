/*
 * Accumulates the character content of a math text element along with its optional space
 * attribute. As a BaseType it receives text through setValue rather than through child elements,
 * and any child element throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.BaseType;
import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Text extends ElementRecord implements BaseType {
	public String space = null;

	/*
	 * Appends the given text to any text already collected.
	 */
	@Override
	public void setValue(String value) {
		// The first call stores the text as given and later calls concatenate onto it. For
		// example, "a+" followed by "b" yields "a+b".
		if (this.value != null)
			this.value = this.value + value;
		else
			this.value = value;
	}

	/**
	 * Stays null until setValue is first called.
	 */
	public String value = null;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String _val = null;
		// The space attribute is looked up in the XML namespace, not the math namespace, and stays
		// null when absent.
		if ((_val = attributes.getValue(
				"http://www.w3.org/XML/1998/namespace", "space")) != null)
			space = new String(_val);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		throw new RuntimeException("Element 'CT_Text' sholdn't have child element '"
				+ localName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return getHandlerWithSetMember(null, localName);
	}

}
