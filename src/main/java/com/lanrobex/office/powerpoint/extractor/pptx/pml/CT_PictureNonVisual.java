/*
 * Gathers the three non-visual parts of a picture: cNvPr and cNvPicPr from the drawing package,
 * and nvPr from this package. Each recognised child tag creates a new record, stores it in its
 * field and returns it. A repeated tag overwrites the field, and an unknown one throws. The
 * element carries no attributes.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_NonVisualPictureProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_PictureNonVisual extends ElementRecord {
	
	public CT_NonVisualDrawingProps cNvPr;				// [m] <element name="cNvPr" type="a:CT_NonVisualDrawingProps" minOccurs="1" maxOccurs="1"> // CT_NonVisualDrawingProps
	public CT_NonVisualPictureProperties cNvPicPr;		// [m] <element name="cNvPicPr" type="a:CT_NonVisualPictureProperties" minOccurs="1" maxOccurs="1"> // CT_NonVisualPictureProperties
	public CT_ApplicationNonVisualDrawingProps nvPr;	// [o] <element name="nvPr" type="CT_ApplicationNonVisualDrawingProps"/> // presentation.xsd
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String tag) {
		if ("cNvPr".equals(tag)) {
			return cNvPr = new CT_NonVisualDrawingProps();
		}
		if ("cNvPicPr".equals(tag)) {
			return cNvPicPr = new CT_NonVisualPictureProperties();
		}
		if ("nvPr".equals(tag)) {
			return nvPr = new CT_ApplicationNonVisualDrawingProps();
		}
		// A child that never appears leaves its field null, whether the schema marks it mandatory
		// or optional.
		throw new RuntimeException("Element 'CT_PictureNonVisual' sholdn't have child element '" + tag + "'!");
	}

}
