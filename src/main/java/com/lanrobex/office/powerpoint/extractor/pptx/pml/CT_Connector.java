/*
 * Holds a connector shape: its non-visual properties, shape properties, style and extension list,
 * each created when the matching child element arrives. The connector's own attributes are not
 * read.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeStyle;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Connector extends ElementRecord {

	public CT_ConnectorNonVisual nvCxnSpPr;
	public CT_ShapeProperties spPr;
	public CT_ShapeStyle style;
	public CT_ExtensionListModify extLst;

	/**
	 * Stores no attributes; the method does nothing.
	 */
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
	}

	/**
	 * nvCxnSpPr leads to CT_ConnectorNonVisual, which in turn holds a
	 * CT_ApplicationNonVisualDrawingProps. extLst here uses CT_ExtensionListModify rather than
	 * CT_ExtensionList.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		if ("nvCxnSpPr".equals(localName)) {
			nvCxnSpPr = new CT_ConnectorNonVisual();
			return nvCxnSpPr;
		} else if ("spPr".equals(localName)) {
			spPr = new CT_ShapeProperties();
			return spPr;
		} else if ("style".equals(localName)) {
			style = new CT_ShapeStyle();
			return style;
		} else if ("extLst".equals(localName)) {
			extLst = new CT_ExtensionListModify();
			return extLst;
		} else {
			throw new RuntimeException(
					"Element 'CT_Connector' sholdn't have child element '"
							+ localName + "'!");
		}
	}

}
