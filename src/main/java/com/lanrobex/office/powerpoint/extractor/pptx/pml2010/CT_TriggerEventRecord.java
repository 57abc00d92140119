/*
 * Stores a trigger event's type, time and object id, all read as required attributes; the element
 * takes no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TriggerEventRecord extends ElementRecord
{
	public String type;
	public String time;
	public long objId;
	
	@Override
	public void setAttributes(Attributes attrs) throws SAXException
	{
		String strType = attrs.getValue("", "type");
		// new String(null) throws NullPointerException, so a missing type or time attribute fails
		// here. time is kept as raw text and is not parsed.
		String tempType = new String(strType);
		
		type = tempType;
		
		String strTime = attrs.getValue("", "time");
		String tempTime = new String(strTime);
		
		time = tempTime;
		
		String strObjId = attrs.getValue("", "objId");
		// A missing or non-numeric objId throws NumberFormatException. type and time, assigned
		// before this point, stay set on the record.
		long tempObjId = Long.parseLong(strObjId);
		
		objId = tempObjId;
	}
	
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String member)
	{
		throw new RuntimeException("Element 'CT_TriggerEventRecord' sholdn't have child element '" + member + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String member)
	{
		return getHandlerWithSetMember(null, member);
	}
}
