/*
 * Collects tab stops in document order: each tab child gets a new CT_TextTabStop, which is
 * appended to tab and returned, and any other child throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TextTabStopList extends ElementRecord {

	public List<CT_TextTabStop> tab;
	
	public CT_TextTabStopList(){
		// Created in the constructor so the list is empty, never null, when no tab children occur.
		tab = new ArrayList<CT_TextTabStop>();
	}
	@Override
	public void setAttributes(Attributes attr) throws SAXException {}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		if(!"tab".equals(localName)){
			throw new RuntimeException("Element 'CT_TextTabStopList' sholdn't have child element '"+
					localName +"'!");
		}
		CT_TextTabStop ttsp = new CT_TextTabStop();
		tab.add(ttsp);
		return ttsp;
	}

}
