/*
 * Models a picture layer element. setAttributes takes the embed reference from the relationships
 * namespace, and getHandlerWithSetMember creates one CT_PictureEffect for each imgEffect child,
 * appends it to imgEffect and returns it so the caller can fill it. Other children throw.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_PictureLayer extends ElementRecord {
	public java.lang.String embed;
	public java.util.List<CT_PictureEffect> imgEffect = new java.util.ArrayList<CT_PictureEffect>();
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		{
			// Looked up by the relationships namespace URI, so an embed attribute without that
			// namespace is not picked up and embed stays null.
			java.lang.String str = attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "embed");
			if(null != str) {
				embed = new java.lang.String(str);
			}
		}
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		if("imgEffect".equals(localName) && uriEqual("http://schemas.microsoft.com/office/drawing/2010/main",uri)){
			CT_PictureEffect mem = new CT_PictureEffect();
			// Appending before returning keeps imgEffect in document order.
			imgEffect.add(mem);
			return mem;
		}
		throw new RuntimeException("Element 'CT_PictureLayer' sholdn't have child element '" + localName + "'!");
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String localName){
		return getHandlerWithSetMember(null,localName);
	}
}
