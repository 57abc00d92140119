/*
 * Captures the background colour attributes color, themeColor, themeTint and themeShade. All are
 * optional and namespace-qualified, and child elements are rejected.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Background extends ElementRecord{

	public String color;
	public String themeColor;
	/**
	 * Tint and shade keep the raw attribute text as bytes rather than as a parsed number.
	 */
	public byte[] themeTint;
	public byte[] themeShade;
    
	public void setAttributes(Attributes attributes) throws SAXException
    {
	String tempStr = null;
	    if ((tempStr = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "color")) != null)
		{
		color = new String(tempStr);
		}
	    if ((tempStr = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeColor")) != null)
	    	{
	    	themeColor = new String(tempStr);
	    	}
		if ((tempStr = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeTint")) != null)
		{
			// getBytes stores the character bytes of the text, so a value such as BF becomes the
			// two bytes for B and F, not one byte of value 0xBF.
			themeTint = new String(tempStr).getBytes();
		}
		if ((tempStr = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeShade")) != null)
		{
			themeShade = new String(tempStr).getBytes();
		}
		
    }
	
	public ElementRecord getHandlerWithSetMember(String nodeName)
    {
	throw new RuntimeException("Element 'CT_Background' sholdn't have child element '" + nodeName + "'!");
    }
	
}
