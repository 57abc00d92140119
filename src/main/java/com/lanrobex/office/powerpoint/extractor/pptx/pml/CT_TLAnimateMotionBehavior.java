/*
 * Parses a motion behavior. Origin, path, path edit mode, rotation angle and point types come from
 * attributes. The common behavior data and four points (by, from, to and rotation centre) come
 * from child elements, each into its own field.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLAnimateMotionBehavior extends ElementRecord {
    public CT_TLCommonBehaviorData cBhvr;
    public String origin;
    public CT_TLPoint by;
    public CT_TLPoint from;
    public CT_TLPoint to;
    public String path;
    public String pathEditMode;
    /**
     * Stays 0 when the rAng attribute is absent, so an explicit 0 cannot be told apart from a
     * missing one.
     */
    public int rAng;
    public CT_TLPoint rCtr;
    public String ptsTypes;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException
	{
		String attrStr = attrs.getValue("origin");
		if(attrStr != null)
		{
			origin = new String(attrStr);
		}
		
		// path is kept as the raw attribute text and is not broken into segments.
		attrStr = attrs.getValue("path");
		if(attrStr != null)
		{
			path = new String(attrStr);
		}
		
		attrStr = attrs.getValue("pathEditMode");
		if(attrStr != null)
		{
			pathEditMode = new String(attrStr);
		}
		
		attrStr = attrs.getValue("rAng");
		if(attrStr != null)
		{
			rAng = Integer.parseInt(attrStr);
		}
		
		attrStr = attrs.getValue("ptsTypes");
		if(attrStr != null)
		{
			ptsTypes = new String(attrStr);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qname)
	{
        // All four point children use CT_TLPoint and differ only in the field they fill. A
        // repeated child replaces the earlier point.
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
        else if("rCtr".equals(qname))
        {
        	rCtr =  new CT_TLPoint(); 
        	return rCtr;
        }

        throw new RuntimeException("Element 'CT_TLAnimateMotionBehavior' sholdn't have child element '" + qname + "'!");
	}
}
