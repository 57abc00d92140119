/*
 * Stores the namespaceuri, name and url attributes of a WordprocessingML smart-tag type
 * declaration. This element accepts no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SmartTagType extends ElementRecord {
	public String namespaceuri;
	public String name;
	public String url;
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String tmpString;
		// All three attributes use namespace-qualified lookup and are optional. Each field stays
		// null unless its attribute is present in the WordprocessingML namespace.
		tmpString = attributes.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"namespaceuri");
		if(tmpString != null)
			this.namespaceuri = new String(tmpString);
		
		tmpString = attributes.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"name");
		if(tmpString != null)
			this.name = new String(tmpString);
		
		tmpString = attributes.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"url");
		if(tmpString != null)
			this.url = new String(tmpString);
	}

	/**
	 * The parameter name hides the field name, so the error message reports the rejected child
	 * element's name, not this record's name attribute.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_SmartTagType' sholdn't have child element '"
				+ name + "'!");
	}

}
