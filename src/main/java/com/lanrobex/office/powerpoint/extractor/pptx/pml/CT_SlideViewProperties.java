/*
 * Records a slide view properties element. It has no attributes and keeps at most two child
 * records: the common view properties and an extension list.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SlideViewProperties extends ElementRecord {
	public CT_CommonSlideViewProperties cSldViewPr;
    public CT_ExtensionList extLst;
    
	@Override
	public void setAttributes(Attributes attrs) throws SAXException
	{
		
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qname)
	{
        // A repeated child replaces the earlier record. Any other name throws RuntimeException.
        if("cSldViewPr".equals(qname))
		{
        	cSldViewPr =  new CT_CommonSlideViewProperties(); 
        	return cSldViewPr;
		}
        else if("extLst".equals(qname))
        {
            extLst = new CT_ExtensionList();
            return extLst;
        }
        
        throw new RuntimeException("Element 'CT_SlideViewProperties' sholdn't have child element '" + qname + "'!");
	}
}
