/*
 * Parses an effect behavior. The transition, filter and property-list attributes are kept as
 * strings, and child elements supply the common behavior data and a progress value.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLAnimateEffectBehavior extends ElementRecord {
    public CT_TLCommonBehaviorData cBhvr;
    /**
     * progress reuses the variant record, so its value sits in whichever typed field of
     * CT_TLAnimVariant the child filled.
     */
    public CT_TLAnimVariant progress;
    public String transition;
    public String filter;
    public String prLst;
    
	@Override
	public void setAttributes(Attributes attrs) throws SAXException
	{
		String attrStr = attrs.getValue("transition");
		if(attrStr != null)
		{
			transition = new String(attrStr);
		}
		
		attrStr = attrs.getValue("filter");
		if(attrStr != null)
		{
			filter = new String(attrStr);
		}
		
		// prLst is stored whole and is not split. Absent attributes leave their fields null.
		attrStr = attrs.getValue("prLst");
		if(attrStr != null)
		{
			prLst = new String(attrStr);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qname)
	{
        if("cBhvr".equals(qname))
		{
        	cBhvr =  new CT_TLCommonBehaviorData(); 
        	return cBhvr;
		}
        else if("progress".equals(qname))
		{
			progress = new CT_TLAnimVariant(); 
        	return progress;
		}

        throw new RuntimeException("Element 'CT_TLAnimateEffectBehavior' sholdn't have child element '" + qname + "'!");
	}
}
