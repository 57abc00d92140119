/*
 * Holds one band format: an idx record and, for that band, the shape properties from the dml
 * package. Each child name creates, stores and returns its record, a repeated child replaces the
 * earlier one, and any other name throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_BandFmt extends ElementRecord {
	public CT_UnsignedInt idx;
	public CT_ShapeProperties spPr;

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		if("idx".equals(localName)){
			idx = new CT_UnsignedInt();
			return idx;	
		}else if("spPr".equals(localName)){
			spPr = new CT_ShapeProperties();
			return spPr;
		}else{
			throw new RuntimeException("Element 'CT_BandFmt' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public void setAttributes(Attributes arg) throws SAXException {
		
	}

}
