package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A.3.2.13 CT_GvmlGraphicFrameNonVisual (Graphic Frame Non-Visual Shape Properties)
 * 
 * This complex type specifies all the non-visual properties for a graphic frame. This element
 * contains a set of elements describing aspects of this graphic frame that might be modified by
 * the presentation consumer.
 * 
 * @see A.3.2.13 CT_GvmlGraphicFrameNonVisual (Graphic Frame Non-Visual Shape Properties)
 * 
 */
public class CT_GvmlGraphicFrameNonVisual extends ElementRecord {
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
	 * Graphic Frame Non-Visual Properties
	 * 
	 * This element specifies the non-visual properties for the graphic frame shape. These
	 * properties are to be used by the generating application to determine how certain properties
	 * are to be changed for the graphic frame object in question.
	 * 
	 * @see CT_NonVisualGraphicFrameProperties
	 */
	public CT_NonVisualGraphicFrameProperties cNvGraphicFramePr;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		// Each branch creates a fresh record, so a repeated child overwrites the one already
		// parsed.
		if ("cNvPr".equals(qName)) {
			cNvPr = new CT_NonVisualDrawingProps();
			return cNvPr;
		} else if ("cNvGraphicFramePr".equals(qName)) {
			cNvGraphicFramePr = new CT_NonVisualGraphicFrameProperties();
			return cNvGraphicFramePr;
		}

		// An unknown child is an error here rather than being collected, unlike in
		// CT_GraphicalObjectData.
		throw new RuntimeException("Element 'CT_GvmlGraphicFrameNonVisual' sholdn't have child element '"
				+ qName + "'!");
	}
}
