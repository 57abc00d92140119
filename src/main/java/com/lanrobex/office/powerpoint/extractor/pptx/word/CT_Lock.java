/*
 * Holds one optional String attribute, val, of a childless element.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>
 * Class for CT_Lock complex type
 */
public class CT_Lock extends ElementRecord
{
	public String val;

	public CT_Lock()
	{

	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException
	{
		String valValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");

		// Unlike CT_Jc or CT_Lang, a missing val is tolerated here and simply leaves the field
		// null.
		if (valValue != null)
		{
			this.val = new String(valValue);

		}

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String setMemberName)
	{
		throw new RuntimeException("Element 'CT_Lock' sholdn't have child element '" + setMemberName + "'!");

	}

}
