/*
 * Represents an ink canvas transform. xml:id and an invertible flag come from attributes, and each
 * mapping child in the InkML namespace becomes a MappingType that is appended to mapping and
 * returned for filling; other children throw.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.ink;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CanvasTransformType extends ElementRecord {
	public java.lang.String id;
	public boolean invertible = false;
	public java.util.List<MappingType> mapping = new java.util.ArrayList<MappingType>();
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		{
			java.lang.String str = attrs.getValue("http://www.w3.org/XML/1998/namespace", "id");
			if(null != str) {
				id = new java.lang.String(str);
			}
		}
		{
			java.lang.String str = attrs.getValue("", "invertible");
			if(null != str) {
				// "true" in any case or "1" sets invertible; other text leaves it false without an
				// error, and without the attribute it also stays false.
				invertible = Boolean.parseBoolean(str) || "1".equals(str);
			}
		}
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		if("mapping".equals(localName) && uriEqual("http://www.w3.org/2003/InkML",uri)){
			MappingType mem = new MappingType();
			// Mappings accumulate in document order, and nothing limits how many are added.
			mapping.add(mem);
			return mem;
		}
		throw new RuntimeException("Element 'CanvasTransformType' sholdn't have child element '" + localName + "'!");
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String localName){
		return getHandlerWithSetMember(null,localName);
	}
}
