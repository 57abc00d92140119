/*
 * Parses a scale behavior. A zoom-contents flag comes from the attributes, and the common behavior
 * data and the by, from and to points come from child elements.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLAnimateScaleBehavior extends ElementRecord {
    public CT_TLCommonBehaviorData cBhvr;
    public CT_TLPoint by;
    public CT_TLPoint from;
    public CT_TLPoint to;
    public boolean zoomContents;
    
	@Override
	public void setAttributes(Attributes attrs) throws SAXException
	{
		String attrStr = attrs.getValue("zoomContents");
		if(attrStr != null)
		{
			// Set to true only by "true" in any case or by "1". An absent attribute leaves the
			// default false.
			zoomContents = Boolean.parseBoolean(attrStr) || "1".equals(attrStr);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qname)
	{
        // Each point child gets a new CT_TLPoint in its own field. A repeated child replaces the
        // earlier one.
        if("cBhvr".equals(qname))
		{
			cBhvr =  new CT_TLCommonBehaviorData(); 
        	return cBhvr;
		}
        else if("by".equals(qname))
        {
        	by =  new CT_TLPoint(); 
        	return by;
        }
        else if("from".equals(qname))
        {
        	from =  new CT_TLPoint(); 
        	return from;
        }
        else if("to".equals(qname))
        {
        	to =  new CT_TLPoint(); 
        	return to;
        }
        
        throw new RuntimeException("Element 'CT_TLAnimateScaleBehavior' sholdn't have child element '" + qname + "'!");
	}
}
