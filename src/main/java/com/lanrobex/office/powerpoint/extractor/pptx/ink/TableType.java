/*
 * Keeps a table element's xml:id, apply and interpolation attributes as plain strings, and accepts
 * no child elements.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.ink;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TableType extends ElementRecord
{
	public String id;
	/**
	 * These defaults apply when the attribute is absent: apply is "absolute" and interpolation is
	 * "linear". Other values are stored unchecked.
	 */
	public String apply = "absolute";
	public String interpolation = "linear";
	
	@Override
	public void setAttributes(Attributes attrs)  throws SAXException
    {
        String tmp;
        tmp = attrs.getValue("http://www.w3.org/XML/1998/namespace", "id");
        if(tmp != null){
            this.id = new String(tmp);
        }
        tmp = attrs.getValue("", "apply");
        if(tmp != null){
            this.apply = new String(tmp);
        }
        tmp = attrs.getValue("", "interpolation");
        if(tmp != null){
            this.interpolation = new String(tmp);
        }        
    }
	
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) 
    {
		// The one-argument overload also lands here, so every child fails whatever its namespace.
		throw new RuntimeException("Element 'TableType' sholdn't have child element '" + localName + "'!");
    }

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) 
	{
		return this.getHandlerWithSetMember(null, localName);
	}

}
