/*
 * Holds one tab stop's val, leader and pos attributes. val and pos are read without a null check
 * while leader is optional, and children are rejected.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TabStop extends ElementRecord
{

	public String val;
	public String leader;
	public BigInteger pos;
		// ST_SignedTwipsMeasure

	@Override
	public void setAttributes(Attributes attr) throws SAXException
	{
		String strValue;
			
		strValue = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		this.val = new String(strValue);
			
		strValue = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "leader");
		if (strValue != null)
		{
			this.leader = new String(strValue);
		}
			
		strValue = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "pos");
		// pos must be present and must be an integer within the long range. A negative value such
		// as "-720" parses, since parseLong accepts a leading minus.
		this.pos = BigInteger.valueOf(Long.parseLong(strValue));
			
	}
	
	@Override
	public ElementRecord getHandlerWithSetMember(String nodeName)
	{
		throw new RuntimeException("Element 'CT_TabStop' sholdn't have child element '" + nodeName + "'!");
			
	}
		
}
