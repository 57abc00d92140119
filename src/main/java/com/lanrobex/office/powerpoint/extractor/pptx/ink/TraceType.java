/*
 * Records one InkML trace. setAttributes copies its attributes and setValue gathers its text
 * content. It also implements BaseType, and it accepts no child elements.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.ink;

import com.lanrobex.office.powerpoint.extractor.pptx.BaseType;
import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TraceType extends ElementRecord implements BaseType
{
	public String id;
	public BigInteger duration;
	/**
	 * These defaults apply when the attributes are absent: type is "penDown" and continuation is
	 * "begin". timeOffset is 0.0 and duration is null.
	 */
	public String type = "penDown";
	public String brushRef;
	public String contextRef;
	public String continuation = "begin";
	public String priorRef;
	public float timeOffset;
	public String value;

	@Override
	public void setAttributes(Attributes attrs)  throws SAXException
    {
        String tmp;
        tmp = attrs.getValue("http://www.w3.org/XML/1998/namespace", "id");
        if(tmp != null){
            this.id = new String(tmp);
        }
        tmp = attrs.getValue("", "type");
        if(tmp != null){
            this.type = new String(tmp);
        }
        tmp = attrs.getValue("", "continuation");
        if(tmp != null){
            this.continuation = new String(tmp);
        }
        tmp = attrs.getValue("", "priorRef");
        if(tmp != null){
            this.priorRef = new String(tmp);
        }
        tmp = attrs.getValue("", "contextRef");
        if(tmp != null){
            this.contextRef = new String(tmp);
        }
        tmp = attrs.getValue("", "brushRef");
        if(tmp != null){
            this.brushRef = new String(tmp);
        }
        tmp = attrs.getValue("", "duration");
        if(tmp != null){
        	// Only whole numbers parse: "250" gives 250, while "2.5" throws NumberFormatException.
        	this.duration = BigInteger.valueOf(Long.parseLong(tmp));
        }
        tmp = attrs.getValue("", "timeOffset");
        if(tmp != null){
            // Unlike duration, timeOffset is a float, so "2.5" parses to 2.5.
            this.timeOffset = Float.parseFloat(tmp);
        }
    }
	
	@Override
    public ElementRecord getHandlerWithSetMember(String uri, String localName) 
    {
		throw new RuntimeException("Element 'TraceType' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return getHandlerWithSetMember(null, localName);
	}

	@Override
	public void setValue(String text) {
		// Appends rather than overwrites, so repeated calls build one string. For example, "10 0,"
		// followed by " 12 3" ends as "10 0, 12 3". The text is stored raw, and no points are
		// parsed here.
		if(this.value != null){
			this.value += text;
		}
		else{
			this.value = text;
		}
	}
}
