/*
 * Wraps photo editing data that has no attributes and one accepted child, imgLayer. That child
 * becomes a new CT_PictureLayer, which is stored in the field and returned so its contents are
 * parsed into it.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
* Photo editing information.
* 
* 
* Part of complex type.
*/
public class CT_Photo extends ElementRecord
{
	public CT_PictureLayer imgLayer; 

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
			}

	@Override
    public ElementRecord getHandlerWithSetMember(String uri, String lName) {
				// A further imgLayer child overwrites the field, so only the last layer is kept.
				if ("imgLayer".equals(lName) && uriEqual("http://schemas.microsoft.com/office/drawing/2010/main",uri)) {
			imgLayer = new CT_PictureLayer();
			return imgLayer;
		}
		else
			throw new RuntimeException("Element 'CT_Photo' sholdn't have child element '" + lName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String lName) {
		return getHandlerWithSetMember(null,lName);
	}
}
