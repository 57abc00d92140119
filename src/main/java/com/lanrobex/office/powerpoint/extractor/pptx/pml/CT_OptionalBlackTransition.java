/*
 * Holds the thruBlk flag of a transition, which is false by default. Any child element is
 * rejected.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_OptionalBlackTransition extends ElementRecord {

	public boolean thruBlk = false;

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		{
			String tempString;
			tempString = attr.getValue("thruBlk");
			if(tempString != null)
			{
				// Only "true" (in any case) or "1" turns the flag on. For example, "True" gives
				// true and "yes" gives false.
				thruBlk = Boolean.parseBoolean(tempString) || "1".equals(tempString);
			}
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
			throw new RuntimeException("Element 'CT_OptionalBlackTransition' sholdn't have child element '"+ name +"'!");
	}

}
