/*
 * Stores a command behavior's optional type and cmd strings, which stay null when absent. Its one
 * allowed child is a common behavior data record, which is created on a cBhvr element, kept in
 * cBhvr and returned.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLCommandBehavior extends ElementRecord {
    //Attributes
    public String type;
    public String cmd;
    
    //Elements
    public CT_TLCommonBehaviorData cBhvr;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String typeStr = attrs.getValue("type");
		if (typeStr != null)
		{
			this.type = new String(typeStr);
		}
		String cmdStr = attrs.getValue("cmd");
		if (cmdStr != null)
		{
			this.cmd = new String(cmdStr);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
    	if ("cBhvr".equals(qName))
    	{
    		// Each cBhvr element creates a fresh record and discards any earlier one.
    		cBhvr =  new CT_TLCommonBehaviorData();
    		return cBhvr;
    	}
    	throw new RuntimeException("Element 'CT_TLCommandBehavior' sholdn't have child element '" + qName + "'!");
	}

}
