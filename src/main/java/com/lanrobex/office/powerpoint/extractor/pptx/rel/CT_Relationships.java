/*
 * Collects the Relationship children of a relationships element in document order. Each call with
 * the name Relationship appends a fresh CT_Relationship and returns it so its attributes can be
 * filled. The element carries no attributes of its own.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.rel;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Relationships extends ElementRecord
	{
	
	public List<CT_Relationship> Relationship = new ArrayList<CT_Relationship>();
	
	public ElementRecord getHandlerWithSetMember(String nodeName) 
	    {
		if ("Relationship".equals(nodeName))
		    {
			CT_Relationship record = new CT_Relationship();
			Relationship.add(record);
			return record;
		    }  
		throw new RuntimeException("Element 'CT_Relationships' sholdn't have child element '" + nodeName + "'!");
	    }
	public void setAttributes(Attributes attributes) throws SAXException
	    {
		
    }
	
}
