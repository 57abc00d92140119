/*
 * Holds the required val attribute of a childless element as a String.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>
 * Class for CT_Jc complex type
 */
public class CT_Jc extends ElementRecord
{
	public String val;

	public CT_Jc()
	{

	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException
	{
		String valValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");

		// There is no null check here. If val is absent, getValue returns null and new
		// String(null) throws NullPointerException, which makes the attribute required in
		// practice.
		this.val = new String(valValue);

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String setMemberName)
	{
		throw new RuntimeException("Element 'CT_Jc' sholdn't have child element '" + setMemberName + "'!");

	}

}
