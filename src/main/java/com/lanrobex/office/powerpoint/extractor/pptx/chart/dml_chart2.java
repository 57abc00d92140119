/*
 * Maps the top-level element names of the chart markup, such as chart space, chart reference, user
 * shapes, blip, graphic, and theme with its manager and override, to new records of the matching
 * types. Each recognised name creates a record, stores it in the field of the same name and
 * returns it for the caller to fill. After parsing, the fields hold the last element of each kind
 * that was seen. Names outside this set throw, and this schema-level record reads no attributes.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.chartDrawing.CT_Drawing;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_BaseStylesOverride;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_Blip;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_EmptyElement;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_GraphicalObject;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_OfficeStyleSheet;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class dml_chart2 extends ElementRecord {// <xsd:schema>
	public CT_Blip blip;
	public CT_RelId chart;
	public CT_ChartSpace chartSpace;
	public CT_GraphicalObject graphic;
	public CT_OfficeStyleSheet theme;
	public CT_EmptyElement themeManager;
	public CT_BaseStylesOverride themeOverride;
	public CT_Drawing userShapes;

	public dml_chart2() {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String str) {
		// chart is only a CT_RelId, unlike chartSpace, which gets the full CT_ChartSpace record.
		if ("chart".equals(str)) {
			chart = new CT_RelId();
			return chart;
		}
		if ("chartSpace".equals(str)) {
			chartSpace = new CT_ChartSpace();
			return chartSpace;
		}
		if ("userShapes".equals(str)) {
			userShapes = new CT_Drawing();
			return userShapes;
		}
		if ("blip".equals(str)) {
			blip = new CT_Blip();
			return blip;
		}
		if ("graphic".equals(str)) {
			graphic = new CT_GraphicalObject();
			return graphic;
		}
		if ("theme".equals(str)) {
			theme = new CT_OfficeStyleSheet();
			return theme;
		}
		if ("themeManager".equals(str)) {
			themeManager = new CT_EmptyElement();
			return themeManager;
		}
		if ("themeOverride".equals(str)) {
			themeOverride = new CT_BaseStylesOverride();
			return themeOverride;
		}
		throw new RuntimeException("Element 'dml_chart2' sholdn't have child element '" + str + "'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
	}
}
