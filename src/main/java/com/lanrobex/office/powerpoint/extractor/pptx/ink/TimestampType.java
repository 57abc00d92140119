/*
 * Captures a timestamp element's identity, numeric time and offset, an optional reference to
 * another timestamp, and a date-time string parsed through DateTimeType. No child elements are
 * allowed.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.ink;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.DateTimeType;

import java.math.BigInteger;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TimestampType extends ElementRecord
{
	public String id;
	/**
	 * Stays zero unless a timeOffset attribute is given.
	 */
	public BigInteger timeOffset = BigInteger.ZERO;
	public BigInteger time;
	public Date timeString;
	public String timestampRef;

	@Override
	public void setAttributes(Attributes attrs)  throws SAXException
    {        
        String tmp;
        tmp = attrs.getValue("http://www.w3.org/XML/1998/namespace", "id");
        // Here xml:id is required; unlike the other attributes, it has no null check.
        this.id = new String(tmp);
        tmp = attrs.getValue("", "time");
        if(tmp != null){
        	// Parsed via Long.parseLong, so "1500" gives 1500, while "1.5" or a value beyond the
        	// long range throws NumberFormatException.
        	this.time = BigInteger.valueOf(Long.parseLong(tmp));
        }
        tmp = attrs.getValue("", "timestampRef");
        if(tmp != null){
            this.timestampRef = new String(tmp);
        }
        tmp = attrs.getValue("", "timeString");
        if(tmp != null){
            this.timeString = DateTimeType.parseDateTime(tmp);
        }
        tmp = attrs.getValue("", "timeOffset");
        if(tmp != null){
            // The same whole-number, long-range rule as time applies.
            this.timeOffset = BigInteger.valueOf(Long.parseLong(tmp));
        }
    }

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		throw new RuntimeException("Element 'TimestampType' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return getHandlerWithSetMember(null, localName);
	}
}
