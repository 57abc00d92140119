/*
 * Keeps one extension entry: its optional uri attribute, plus every child element of any name as
 * an UnknowElementRecord appended to unknows in document order.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.UnknowElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Extension extends ElementRecord {
    public String uri;
    public List<UnknowElementRecord> unknows = new ArrayList<UnknowElementRecord>();

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
    	String v = atts.getValue("", "uri");
		if(v!=null)
			uri = new String(v);
	}


	/**
	 * Unlike the other chart records, this never throws for a child name. Each name, even a
	 * repeated one, gets its own new record, so extension content of any schema is accepted.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		UnknowElementRecord ele = new UnknowElementRecord();
		unknows.add(ele);
		return ele;
	}

}
