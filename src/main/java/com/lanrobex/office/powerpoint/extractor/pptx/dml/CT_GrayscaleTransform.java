package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.properties.ext.ColorTransformEnum;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A.3.2.19 CT_GrayscaleTransform (Grayscale Color Transform)
 * 
 * This operation converts a color to its grayscale equivalent.
 * 
 * @see A.3.2.19 CT_GrayscaleTransform (Grayscale Color Transform)
 * 
 */
public class CT_GrayscaleTransform extends ElementRecord {

	/**
	 * The transform kind is fixed by the creator through the constructor, not read from the XML.
	 */
	public ColorTransformEnum type;

	/**
	 * The caller supplies the type because this record parses no attributes itself.
	 */
	public CT_GrayscaleTransform(ColorTransformEnum type) {
		this.type = type;
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		// A grayscale transform takes no children, so one makes parsing fail.
		throw new RuntimeException("Element 'CT_GrayscaleTransform' sholdn't have child element '" + qName
				+ "'!");
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}
}
