/*
 * Holds the val attribute of an element that takes no children, stored as the bytes of the
 * attribute text.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_UcharHexNumber extends ElementRecord 
{
	public byte[] val;

	@Override
	public void setAttributes(Attributes attr) throws SAXException 
	{
		String valstr = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		// val must be present, because new String(null) throws NullPointerException. The text is
		// not parsed as hex: getBytes() returns its characters in the platform default charset, so
		// "0A" becomes two bytes, one per character.
		val = new String(valstr).getBytes();
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri)
	{
		throw new RuntimeException("Element 'CT_UcharHexNumber' sholdn't have child element '" + uri + "'!");
	}
}
