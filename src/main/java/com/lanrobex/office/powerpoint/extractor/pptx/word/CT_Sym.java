/*
 * Holds the font and char attributes of a symbol element, each null when absent, and rejects
 * children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Sym extends ElementRecord
{

	public byte[] char2;
		// ST_ShortHexNumber
	public String font;
		// ST_String

	@Override
	public void setAttributes(Attributes attr) throws SAXException
	{
		String strValue;
			
		strValue = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "font");
		if (strValue != null)
		{
			this.font = new String(strValue);
		}
			
		strValue = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "char");
		if (strValue != null)
		{
			// Stores the bytes of the attribute text in the platform default charset, not a number
			// parsed from the hex digits, so "F020" yields four bytes.
			this.char2 = (new String(strValue)).getBytes();
		}
			
	}
	
	@Override
	public ElementRecord getHandlerWithSetMember(String nodeName)
	{
		throw new RuntimeException("Element 'CT_Sym' sholdn't have child element '" + nodeName + "'!");
			
	}
		
}
