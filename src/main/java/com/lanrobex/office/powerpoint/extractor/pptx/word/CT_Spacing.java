/*
 * Holds the before, after and line spacing attributes of one spacing element read through SAX.
 * setAttributes copies each attribute found in the WordprocessingML main namespace into its field
 * and leaves the others null, so a null field means the attribute was absent or carried no such
 * namespace. The element takes no children: getHandlerWithSetMember rejects every child name.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Spacing extends ElementRecord
{

	public BigInteger before;
		// ST_TwipsMeasure
	public BigInteger beforeLines;
		// ST_DecimalNumber
	public String beforeAutospacing;
		// ST_OnOff
	public BigInteger after;
		// ST_TwipsMeasure
	public BigInteger afterLines;
		// ST_DecimalNumber
	public String afterAutospacing;
		// ST_OnOff
	public BigInteger line;
		// ST_SignedTwipsMeasure
	public String lineRule;
		// ST_LineSpacingRule

	@Override
	public void setAttributes(Attributes attr) throws SAXException
	{
		String strValue;
			
		strValue = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "before");
		if (strValue != null)
		{
			// The text is parsed as a long before widening, so it must be a plain decimal integer
			// within the long range; "240" becomes BigInteger 240, while "1.5" or a value beyond
			// the long range makes parseLong throw NumberFormatException.
			this.before = BigInteger.valueOf(Long.parseLong(strValue));
		}
			
		strValue = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "beforeLines");
		if (strValue != null)
		{
			this.beforeLines = BigInteger.valueOf(Long.parseLong(strValue));
		}
			
		strValue = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "beforeAutospacing");
		if (strValue != null)
		{
			// On/off values stay as raw text; nothing here maps them to a boolean.
			this.beforeAutospacing = new String(strValue);
		}
			
		strValue = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "after");
		if (strValue != null)
		{
			this.after = BigInteger.valueOf(Long.parseLong(strValue));
		}
			
		strValue = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "afterLines");
		if (strValue != null)
		{
			this.afterLines = BigInteger.valueOf(Long.parseLong(strValue));
		}
			
		strValue = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "afterAutospacing");
		if (strValue != null)
		{
			this.afterAutospacing = new String(strValue);
		}
			
		strValue = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "line");
		if (strValue != null)
		{
			this.line = BigInteger.valueOf(Long.parseLong(strValue));
		}
			
		strValue = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lineRule");
		if (strValue != null)
		{
			this.lineRule = new String(strValue);
		}
			
	}
	
	@Override
	public ElementRecord getHandlerWithSetMember(String nodeName)
	{
		// Any child element, whatever its name, ends handling of this element with an unchecked
		// exception.
		throw new RuntimeException("Element 'CT_Spacing' sholdn't have child element '" + nodeName + "'!");
			
	}
		
}
