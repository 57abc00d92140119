/*
 * Holds the four optional string attributes of an ink bind element (source, target, column and
 * variable), each null unless present; the element takes no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.ink;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BindType extends ElementRecord {
	public java.lang.String source;
	public java.lang.String target;
	public java.lang.String column;
	public java.lang.String variable;
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		{
			// Each block reads an attribute with no namespace and assigns only on a non-null
			// result, so a missing attribute keeps the field's previous value, which is null on a
			// new record.
			java.lang.String str = attrs.getValue("", "source");
			if(null != str) {
				source = new java.lang.String(str);
			}
		}
		{
			java.lang.String str = attrs.getValue("", "target");
			if(null != str) {
				target = new java.lang.String(str);
			}
		}
		{
			java.lang.String str = attrs.getValue("", "column");
			if(null != str) {
				column = new java.lang.String(str);
			}
		}
		{
			java.lang.String str = attrs.getValue("", "variable");
			if(null != str) {
				variable = new java.lang.String(str);
			}
		}
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		throw new RuntimeException("Element 'BindType' sholdn't have child element '" + localName + "'!");
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String localName){
		return getHandlerWithSetMember(null,localName);
	}
}
