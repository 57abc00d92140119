/*
 * Holds a traceView element's xml:id, the traceDataRef it points to and its from and to bounds,
 * all as raw strings. Any child element throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.ink;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TraceViewType extends ElementRecord
{
	public String id;
	public String traceDataRef;
	/**
	 * from and to are kept unparsed, and nothing checks them against traceDataRef. Each stays null
	 * if its attribute is missing.
	 */
	public String from;
	public String to;

	@Override
	public void setAttributes(Attributes attrs)  throws SAXException
    {        
        String tmp;
        tmp = attrs.getValue("http://www.w3.org/XML/1998/namespace", "id");
        if(tmp != null){
        	this.id = new String(tmp);
        }
        tmp = attrs.getValue("", "traceDataRef");
        if(tmp != null){
        	this.traceDataRef = new String(tmp);
        }        
        tmp = attrs.getValue("", "from");
        if(tmp != null){
            this.from = new String(tmp);
        }
        tmp = attrs.getValue("", "to");
        if(tmp != null){
            this.to = new String(tmp);
        }
    }

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		throw new RuntimeException("Element 'TraceViewType' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		// Passes a null namespace, but this class rejects every child anyway.
		return getHandlerWithSetMember(null, localName);
	}
}
