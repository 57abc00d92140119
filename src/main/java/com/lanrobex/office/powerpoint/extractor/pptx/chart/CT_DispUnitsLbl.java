/*
 * Reads a display-units label element by routing each of its four known children (layout, tx, spPr
 * and txPr) into a newly created record kept in the same-named field. Attributes are ignored, and
 * absent children stay null.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextBody;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_DispUnitsLbl extends ElementRecord {
    public CT_Layout layout;
    public CT_Tx tx;
    public CT_ShapeProperties spPr;
    public CT_TextBody txPr;

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
	}


	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// Each call allocates a new record, so a repeated child overwrites the earlier one. There
		// is no extLst branch here, so an extension-list child falls through to the exception
		// below.
		if("layout".equals(name)){
			layout = new CT_Layout();
			return layout;
		}
		if("tx".equals(name)){
			tx = new CT_Tx();
			return tx;
		}
		if("spPr".equals(name)){
			spPr = new CT_ShapeProperties();
			return spPr;
		}
		if("txPr".equals(name)){
			txPr = new CT_TextBody();
			return txPr;
		}
		throw new RuntimeException("Element 'CT_DispUnitsLbl' sholdn't have child element '" + name + "'!");
	}

}
