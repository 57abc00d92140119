/*
 * Captures the size, height, width and units attributes of an ink active-area element. The strings
 * are copied as given, the two dimensions are parsed into BigDecimal, and any child element
 * throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.ink;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ActiveAreaType extends ElementRecord {
	public java.lang.String size;
	public java.math.BigDecimal height;
	public java.math.BigDecimal width;
	public java.lang.String units;
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		{
			java.lang.String str = attrs.getValue("", "size");
			if(null != str) {
				// Absent attributes leave the field null; no default is substituted.
				size = new java.lang.String(str);
			}
		}
		{
			java.lang.String str = attrs.getValue("", "height");
			if(null != str) {
				// The value passes through a double first, so BigDecimal.valueOf works from
				// Double.toString: "12.5" becomes 12.5, "1e2" becomes 100.0, and non-numeric text
				// throws NumberFormatException.
				height = java.math.BigDecimal.valueOf(Double.parseDouble(str));
			}
		}
		{
			java.lang.String str = attrs.getValue("", "width");
			if(null != str) {
				width = java.math.BigDecimal.valueOf(Double.parseDouble(str));
			}
		}
		{
			java.lang.String str = attrs.getValue("", "units");
			if(null != str) {
				units = new java.lang.String(str);
			}
		}
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		throw new RuntimeException("Element 'ActiveAreaType' sholdn't have child element '" + localName + "'!");
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String localName){
		return getHandlerWithSetMember(null,localName);
	}
}
