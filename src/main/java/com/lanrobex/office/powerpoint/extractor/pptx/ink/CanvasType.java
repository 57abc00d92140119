/*
 * Models an ink canvas. xml:id and traceFormatRef are read as strings, and a traceFormat child in
 * the InkML namespace gets a new TraceFormatType that is stored in the single traceFormat field
 * and returned to be filled.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.ink;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CanvasType extends ElementRecord {
	public java.lang.String id;
	public java.lang.String traceFormatRef;
	public TraceFormatType traceFormat;
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		{
			java.lang.String str = attrs.getValue("http://www.w3.org/XML/1998/namespace", "id");
			if(null != str) {
				id = new java.lang.String(str);
			}
		}
		{
			java.lang.String str = attrs.getValue("", "traceFormatRef");
			if(null != str) {
				traceFormatRef = new java.lang.String(str);
			}
		}
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		if("traceFormat".equals(localName) && uriEqual("http://www.w3.org/2003/InkML",uri)){
			// This is a single field rather than a list, so a second traceFormat child replaces
			// the first and only the last one is kept.
			traceFormat = new TraceFormatType();
			return traceFormat;
		}
		throw new RuntimeException("Element 'CanvasType' sholdn't have child element '" + localName + "'!");
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String localName){
		return getHandlerWithSetMember(null,localName);
	}
}
