/*
 * Parses a rotation behavior whose by, from and to angles are integer attributes. Its only allowed
 * child is the common behavior data.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLAnimateRotationBehavior extends ElementRecord {
    public CT_TLCommonBehaviorData cBhvr;
    public int by;
    public int from;
    public int to;
    
	@Override
	public void setAttributes(Attributes attrs) throws SAXException
	{
		// Each angle is 0 when absent. A non-integer value such as "1.5" makes Integer.parseInt
		// throw NumberFormatException.
		String attrStr = attrs.getValue("by");
		if(attrStr != null)
		{
			by = Integer.parseInt(attrStr);
		}
		
		attrStr = attrs.getValue("from");
		if(attrStr != null)
		{
			from = Integer.parseInt(attrStr);
		}
		
		attrStr = attrs.getValue("to");
		if(attrStr != null)
		{
			to = Integer.parseInt(attrStr);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qname)
	{
        // Any child other than cBhvr throws RuntimeException.
        if("cBhvr".equals(qname))
		{
        	cBhvr =  new CT_TLCommonBehaviorData(); 
        	return cBhvr;
		}
        
        throw new RuntimeException("Element 'CT_TLAnimateRotationBehavior' sholdn't have child element '" + qname + "'!");
	}
}
