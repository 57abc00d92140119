/*
 * Holds the required val attribute of a childless element as a byte array.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>
 * Class for CT_LongHexNumber complex type
 */
public class CT_LongHexNumber extends ElementRecord
{
	public byte[] val;

	public CT_LongHexNumber()
	{

	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException
	{
		String valValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");

		// Stores the bytes of the attribute text in the platform default charset, so "1A2B"
		// becomes four character bytes in an ASCII-compatible charset. An absent val throws
		// NullPointerException in new String.
		this.val = new String(valValue).getBytes();

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String setMemberName)
	{
		throw new RuntimeException("Element 'CT_LongHexNumber' sholdn't have child element '" + setMemberName + "'!");

	}

}
