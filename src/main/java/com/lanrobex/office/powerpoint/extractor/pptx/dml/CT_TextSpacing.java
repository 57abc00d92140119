/*
 * Wraps one spacing value, given either as a percentage child or as a point child, each parsed
 * into its own record.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TextSpacing extends ElementRecord {
	
	public CT_TextSpacingPercent spcPct;
	public CT_TextSpacingPoint spcPts;
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		// If both children appear, both fields are set; this record does not require that only one
		// is present.
		if("spcPct".equals(localName)){
			spcPct= new CT_TextSpacingPercent();
			return spcPct;
		}
		if("spcPts".equals(localName)){
			spcPts = new CT_TextSpacingPoint();
			return spcPts;
		}
		
		throw new RuntimeException("Element 'CT_TextSpacing' sholdn't have child element '"+
				localName +"'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {}

}
