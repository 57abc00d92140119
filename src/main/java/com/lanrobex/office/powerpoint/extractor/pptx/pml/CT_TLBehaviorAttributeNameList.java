/*
 * Collects the attribute names of a behavior, one list entry per attrName child, in document
 * order.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.stringType;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLBehaviorAttributeNameList extends ElementRecord {
    /**
     * Starts empty, so an element with no attrName children leaves an empty list rather than null.
     */
    public List<stringType> attrName = new ArrayList<stringType>();
    
	@Override
	public void setAttributes(Attributes attrs) throws SAXException
	{
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qname)
	{
        if("attrName".equals(qname))
        {
        	stringType strElem = new stringType();
        	// The entry is added before it is returned, so the caller fills the same object the
        	// list holds. Duplicate names are kept.
        	attrName.add(strElem);
        	return strElem;
        }
        
        throw new RuntimeException("Element 'CT_TLBehaviorAttributeNameList' sholdn't have child element '" + qname + "'!");
	}
}
