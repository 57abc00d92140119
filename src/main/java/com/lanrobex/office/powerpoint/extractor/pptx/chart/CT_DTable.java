/*
 * Collects the children of a chart data-table element into typed fields. getHandlerWithSetMember
 * creates the record for a named child, keeps it in the field of the same name and hands it back
 * to be filled. setAttributes reads nothing, and children that never appear leave their fields
 * null.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextBody;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_DTable extends ElementRecord {
    public CT_Boolean showHorzBorder;
    public CT_Boolean showVertBorder;
    public CT_Boolean showOutline;
    public CT_Boolean showKeys;
    public CT_ShapeProperties spPr;
    public CT_TextBody txPr;
    public CT_ExtensionList extLst;

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
	}


	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// Matching is exact and case-sensitive on the child name, and a second occurrence
		// overwrites the earlier record.
		if("showHorzBorder".equals(name)){
			showHorzBorder = new CT_Boolean();
			return showHorzBorder;
		}
		if("showVertBorder".equals(name)){
			showVertBorder = new CT_Boolean();
			return showVertBorder;
		}
		if("showOutline".equals(name)){
			showOutline = new CT_Boolean();
			return showOutline;
		}
		if("showKeys".equals(name)){
			showKeys = new CT_Boolean();
			return showKeys;
		}
		if("spPr".equals(name)){
			spPr = new CT_ShapeProperties();
			return spPr;
		}
		if("txPr".equals(name)){
			txPr = new CT_TextBody();
			return txPr;
		}
		if("extLst".equals(name)){
			extLst = new CT_ExtensionList();
			return extLst;
		}
		// Unknown child names raise an unchecked exception, so any extension content has to arrive
		// under extLst to be accepted.
		throw new RuntimeException("Element 'CT_DTable' sholdn't have child element '" + name + "'!");
	}

}
