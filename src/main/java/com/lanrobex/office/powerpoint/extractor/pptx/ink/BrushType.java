/*
 * Builds an ink brush from its element. setAttributes reads xml:id and brushRef, and
 * getHandlerWithSetMember turns each brushProperty, annotation or annotationXML child in the InkML
 * namespace into a new record, appends it to the matching list and returns it for the parser to
 * fill. Any other child throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.ink;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BrushType extends ElementRecord {
	public java.lang.String id;
	public java.lang.String brushRef;
	public java.util.List<BrushPropertyType> brushProperty = new java.util.ArrayList<BrushPropertyType>();
	public java.util.List<AnnotationType> annotation = new java.util.ArrayList<AnnotationType>();
	public java.util.List<AnnotationXMLType> annotationXML = new java.util.ArrayList<AnnotationXMLType>();
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		{
			java.lang.String str = attrs.getValue("http://www.w3.org/XML/1998/namespace", "id");
			if(null != str) {
				id = new java.lang.String(str);
			}
		}
		{
			java.lang.String str = attrs.getValue("", "brushRef");
			if(null != str) {
				brushRef = new java.lang.String(str);
			}
		}
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		// The checks run in order and each returns on a match, so exactly one record is created
		// per accepted child. The lists keep document order, so two brushProperty children give a
		// two-element list.
		if("brushProperty".equals(localName) && uriEqual("http://www.w3.org/2003/InkML",uri)){
			BrushPropertyType mem = new BrushPropertyType();
			brushProperty.add(mem);
			return mem;
		}
		if("annotation".equals(localName) && uriEqual("http://www.w3.org/2003/InkML",uri)){
			AnnotationType mem = new AnnotationType();
			annotation.add(mem);
			return mem;
		}
		if("annotationXML".equals(localName) && uriEqual("http://www.w3.org/2003/InkML",uri)){
			AnnotationXMLType mem = new AnnotationXMLType();
			annotationXML.add(mem);
			return mem;
		}
		// Also reached for a known local name in another namespace, since both the name and the
		// namespace must match.
		throw new RuntimeException("Element 'BrushType' sholdn't have child element '" + localName + "'!");
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String localName){
		return getHandlerWithSetMember(null,localName);
	}
}
