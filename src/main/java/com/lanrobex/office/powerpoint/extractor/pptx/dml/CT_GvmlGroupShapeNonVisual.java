package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A.3.2.18 CT_GvmlGroupShapeNonVisual (Group Shape Non-Visual Shape Properties)
 * 
 * This element specifies all non-visual properties for a grouped shape. This element is a
 * container for the non-visual identification properties, shape properties and application
 * properties that are to be associated with a Group Shape. This allows for additional information
 * that does not affect the appearance of the picture to be stored.
 * 
 * @see A.3.2.18 CT_GvmlGroupShapeNonVisual (Group Shape Non-Visual Shape Properties)
 * 
 */
public class CT_GvmlGroupShapeNonVisual extends ElementRecord {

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
	 * Non-Visual Group Shape Drawing Properties
	 * 
	 * @see CT_NonVisualGroupDrawingShapeProps
	 */
	public CT_NonVisualGroupDrawingShapeProps cNvGrpSpPr;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		// A repeated cNvPr or cNvGrpSpPr replaces the record read before it.
		if ("cNvPr".equals(qName)) {
			cNvPr = new CT_NonVisualDrawingProps();
			return cNvPr;
		} else if ("cNvGrpSpPr".equals(qName)) {
			cNvGrpSpPr = new CT_NonVisualGroupDrawingShapeProps();
			return cNvGrpSpPr;
		}

		// Any other child ends parsing with an unchecked exception.
		throw new RuntimeException("Element 'CT_GvmlGroupShapeNonVisual' sholdn't have child element '"
				+ qName + "'!");
	}
}
