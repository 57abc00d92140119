/*
 * Collects band formats. Every bandFmt child gets a new CT_BandFmt that is appended to bandFmt in
 * document order and returned for filling, so the list stays empty when there are none. Any other
 * child name throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_BandFmts extends ElementRecord {
	public List<CT_BandFmt> bandFmt = new ArrayList<CT_BandFmt>();

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		if("bandFmt".equals(localName)){
			CT_BandFmt bfmt = new CT_BandFmt();
			bandFmt.add(bfmt);
			return bfmt;	
		}else{
			throw new RuntimeException("Element 'CT_BandFmts' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public void setAttributes(Attributes arg) throws SAXException {
		
	}

}
