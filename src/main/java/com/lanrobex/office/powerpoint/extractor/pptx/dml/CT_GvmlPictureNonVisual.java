package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A.3.2.12 CT_GvmlPictureNonVisual (Picture Non-Visual Properties)
 * 
 * This element specifies all non-visual properties for a picture. This element is a container for
 * the non-visual identification properties, shape properties and application properties that are to
 * be associated with a particular picture. This allows for additional information that does not
 * affect the appearance of the picture to be stored.
 * 
 * @see A.3.2.12 CT_GvmlPictureNonVisual (Picture Non-Visual Properties)
 * 
 */
public class CT_GvmlPictureNonVisual extends ElementRecord {
	/**
	 * Non-Visual Drawing Properties
	 * 
	 * This element specifies non-visual canvas properties. This allows for additional information
	 * that does not affect the appearance of the picture to be stored.
	 * 
	 * @see CT_NonVisualDrawingProps
	 */
	public CT_NonVisualDrawingProps cNvPr;

	/**
	 * Picture Non-Visual Properties
	 * 
	 * This element specifies the non-visual properties for the picture canvas. These properties are
	 * to be used by the generating application to determine how certain properties are to be
	 * changed for the picture object in question.
	 * 
	 * @see CT_NonVisualPictureProperties
	 */
	public CT_NonVisualPictureProperties cNvPicPr;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		// A repeated cNvPr or cNvPicPr overwrites the record parsed before it.
		if ("cNvPr".equals(qName)) {
			cNvPr = new CT_NonVisualDrawingProps();
			return cNvPr;
		} else if ("cNvPicPr".equals(qName)) {
			cNvPicPr = new CT_NonVisualPictureProperties();
			return cNvPicPr;
		}

		// Any other child ends the parse with an unchecked exception.
		throw new RuntimeException("Element 'CT_GvmlPictureNonVisual' sholdn't have child element '"
				+ qName + "'!");
	}
}
