/*
 * Parses a colour animation behavior. The colour space and direction come from attributes, while
 * the common behavior data, the by transform and the from and to colours come from child elements.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_Color;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLAnimateColorBehavior extends ElementRecord {
    public CT_TLCommonBehaviorData cBhvr;
    /**
     * Unlike in CT_TLAnimateBehavior, by, from and to are child records here, so they are filled
     * through getHandlerWithSetMember rather than setAttributes.
     */
    public CT_TLByAnimateColorTransform by;
    public CT_Color from;
    public CT_Color to;
    public String clrSpc;
    public String dir;
    
	@Override
	public void setAttributes(Attributes attrs) throws SAXException
	{
		// clrSpc and dir have no default and stay null when absent.
		String attrStr = attrs.getValue("clrSpc");
		if(attrStr != null)
		{
			clrSpc = new String(attrStr);
		}
		
		attrStr = attrs.getValue("dir");
		if(attrStr != null)
		{
			dir = new String(attrStr);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qname)
	{
        if("cBhvr".equals(qname))
        {
        	cBhvr = new CT_TLCommonBehaviorData();
        	return cBhvr;
        }
        else if("by".equals(qname))
        {
        	by = new CT_TLByAnimateColorTransform();
        	return by;
        }
        else if("from".equals(qname))
        {
        	from = new CT_Color();
        	return from;
        }
        else if("to".equals(qname))
        {
        	to = new CT_Color();
        	return to;
        }
        
        throw new RuntimeException("Element 'CT_TLAnimateColorBehavior' sholdn't have child element '" + qname + "'!");
	}
}
