/*
 * Keeps the direction attribute of an in/out transition, which defaults to "out" when absent. The
 * element has no child elements.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_InOutTransition extends ElementRecord {

	public String dir = "out";

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		{
			String tempString;
			tempString = attr.getValue("dir");
			if(tempString != null)
			{
				dir = new String(tempString);
			}
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
			// Every child element name is rejected with a RuntimeException, because this element
			// carries only attributes.
			throw new RuntimeException("Element 'CT_InOutTransition' sholdn't have child element '"+ name +"'!");
	}

}
