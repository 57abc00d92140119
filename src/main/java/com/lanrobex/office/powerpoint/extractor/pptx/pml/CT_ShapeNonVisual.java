/*
 * Assembles the non-visual description of a shape from up to three child records: drawing
 * properties, shape-specific drawing properties and application properties. Every recognised tag
 * yields a new record that both lands in its field and is handed back. Repeats overwrite,
 * attributes are ignored, and anything else throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_NonVisualDrawingShapeProps;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ShapeNonVisual extends ElementRecord {
	
	public CT_NonVisualDrawingProps cNvPr;			// [m] <element name="cNvPr" type="a:CT_NonVisualDrawingProps"> // CT_NonVisualDrawingProps
	public CT_NonVisualDrawingShapeProps cNvSpPr;	// [m] <element name="cNvSpPr" type="a:CT_NonVisualDrawingShapeProps"> // CT_NonVisualDrawingShapeProps
	public CT_ApplicationNonVisualDrawingProps nvPr;// [o] <element name="nvPr" type="CT_ApplicationNonVisualDrawingProps"/> // presentation.xsd
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String tag) {
		if ("cNvPr".equals(tag)) {
			return cNvPr = new CT_NonVisualDrawingProps();
		}
		if ("cNvSpPr".equals(tag)) {
			return cNvSpPr = new CT_NonVisualDrawingShapeProps();
		}
		if ("nvPr".equals(tag)) {
			return nvPr = new CT_ApplicationNonVisualDrawingProps();
		}
		// Reaching here means the tag matched none of the three names. A missing cNvPr or cNvSpPr
		// is not detected; its field simply stays null.
		throw new RuntimeException("Element 'CT_ShapeNonVisual' sholdn't have child element '" + tag + "'!");
	}

}
