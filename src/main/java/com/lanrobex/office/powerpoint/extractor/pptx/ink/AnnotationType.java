/*
 * Collects an ink annotation element. type and encoding come from attributes, and the element's
 * text builds up in value through setValue from BaseType; children are refused.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.ink;

import com.lanrobex.office.powerpoint.extractor.pptx.BaseType;
import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AnnotationType extends ElementRecord implements BaseType {
	public java.lang.String type;
	public java.lang.String encoding;
	public java.lang.String value;
	@Override
	public void setValue(String text) {
		// Text may arrive in several pieces, so each call appends: "ab" then "cd" leaves value as
		// "abcd". The first call starts from null and stores the text itself.
		if(null != value) {
			value = value + text;
		}else {
			value = text;
		}
	}
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		{
			java.lang.String str = attrs.getValue("", "type");
			if(null != str) {
				type = new java.lang.String(str);
			}
		}
		{
			java.lang.String str = attrs.getValue("", "encoding");
			if(null != str) {
				encoding = new java.lang.String(str);
			}
		}
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		throw new RuntimeException("Element 'AnnotationType' sholdn't have child element '" + localName + "'!");
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String localName){
		return getHandlerWithSetMember(null,localName);
	}
	
}
