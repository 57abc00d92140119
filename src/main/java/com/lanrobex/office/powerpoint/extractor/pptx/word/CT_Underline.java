/*
 * Reads up to five optional underline attributes from the WordprocessingML namespace into fields;
 * the element takes no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Underline extends ElementRecord 
{
	public String val;
	public String color;
	public String themeColor;
	/**
	 * themeTint and themeShade keep the raw attribute text as bytes in the platform default
	 * charset, not a parsed number. For example, "80" yields two bytes, one for each character.
	 */
	public byte[] themeTint;
	public byte[] themeShade;

	@Override
	public void setAttributes(Attributes attr) throws SAXException 
	{
		String valstr = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		// Every attribute here is optional. When one is absent, getValue returns null and the
		// field is not assigned, so it stays null on a fresh record.
		if(valstr != null)
		{
			val = new String(valstr);
		}
		String colorstr = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "color");
		if(colorstr != null)
		{
			color = new String(colorstr);
		}
		String themeColorstr = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeColor");
		if(themeColorstr != null)
		{
			themeColor = new String(themeColorstr);
		}
		String themeTintstr = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeTint");
		if(themeTintstr != null)
		{
			themeTint = new String(themeTintstr).getBytes();
		}
		String themeShadestr = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeShade");
		if(themeShadestr != null)
		{
			themeShade = new String(themeShadestr).getBytes();
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri)
	{
		// Underline carries only attributes, so any child element throws.
		throw new RuntimeException("Element 'CT_Underline' sholdn't have child element '" + uri + "'!");
	}
}
