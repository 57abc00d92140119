/*
 * Parses a generic animate behavior. Five optional attributes are copied as raw strings, and the
 * common behavior data and the time-value list arrive as child records.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLAnimateBehavior extends ElementRecord {
	/**
	 * by, from and to are kept as unparsed text, unlike the integer fields of the rotation
	 * behavior. Each stays null when its attribute is absent.
	 */
	public String by;
	public String from;
	public String to;
	public CT_TLCommonBehaviorData cBhvr;
	public String calcmode;
	public String valueType;
	public CT_TLTimeAnimateValueList tavLst;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException
	{
		String attrStr = attrs.getValue("by");
		if(attrStr != null)
		{
			by = new String(attrStr);
		}
		
		attrStr = attrs.getValue("from");
		if(attrStr != null)
		{
			from = new String(attrStr);
		}
		
		attrStr = attrs.getValue("to");
		if(attrStr != null)
		{
			to = new String(attrStr);
		}
		
		attrStr = attrs.getValue("calcmode");
		if(attrStr != null)
		{
			calcmode = new String(attrStr);
		}
		
		attrStr = attrs.getValue("valueType");
		if(attrStr != null)
		{
			valueType = new String(attrStr);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qname)
	{
        // A repeated cBhvr or tavLst replaces the earlier record. Other names throw
        // RuntimeException.
        if("cBhvr".equals(qname))
        {
            cBhvr = new CT_TLCommonBehaviorData();
            return cBhvr;
        }
        else if("tavLst".equals(qname))
        {
        	tavLst = new CT_TLTimeAnimateValueList();
        	return tavLst;
        }

        throw new RuntimeException("Element 'CT_TLAnimateBehavior' sholdn't have child element '" + qname + "'!");
	}
}
