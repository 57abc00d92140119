/*
 * Holds a normal view portion: a required integer sz and an autoAdjust flag that defaults to true.
 * No children are allowed.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_NormalViewPortion extends ElementRecord {

	public int sz;
	public boolean autoAdjust = true;

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		{
			String tempString;
			tempString = attr.getValue("sz");
			// sz must be present and fit in an int, otherwise Integer.parseInt throws
			// NumberFormatException.
			sz = Integer.parseInt(tempString);
			tempString = attr.getValue("autoAdjust");
			if(tempString != null)
			{
				autoAdjust = Boolean.parseBoolean(tempString) || "1".equals(tempString);
			}
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
			throw new RuntimeException("Element 'CT_NormalViewPortion' sholdn't have child element '"+ name +"'!");
	}

}
