/*
 * Reads type, encoding and href from an ink annotation-XML element and, unlike the neighbouring
 * records, tolerates any child content.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.ink;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.UnknowElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AnnotationXMLType extends ElementRecord {
	public java.lang.String type;
	public java.lang.String encoding;
	public java.lang.String href;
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
		{
			java.lang.String str = attrs.getValue("", "href");
			if(null != str) {
				href = new java.lang.String(str);
			}
		}
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		// Every child, whatever its name or namespace, gets a fresh UnknowElementRecord that is
		// not kept in any field here, so nested markup never throws and leaves nothing on this
		// record.
		return new UnknowElementRecord();
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String localName){
		return getHandlerWithSetMember(null,localName);
	}
}
