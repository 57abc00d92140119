/*
 * Reads a writing style element's attributes into fields; the element takes no children. Five
 * attributes are required and only nlCheck is optional.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_WritingStyle extends ElementRecord 
{
	public String lang;
	public BigInteger vendorID;
	public BigInteger dllVersion;
	public String nlCheck;
	public String checkStyle;
	public String appName;

	@Override
	public void setAttributes(Attributes attr) throws SAXException 
	{
		String langstr = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lang");
		lang = new String(langstr);
		String vendorIDstr = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "vendorID");
		// vendorID and dllVersion are parsed as decimal longs before widening to BigInteger, so
		// "64" gives 64; non-digit text throws NumberFormatException.
		vendorID = BigInteger.valueOf(Long.parseLong(vendorIDstr));
		String dllVersionstr = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "dllVersion");
		dllVersion = BigInteger.valueOf(Long.parseLong(dllVersionstr));
		String nlCheckstr = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "nlCheck");
		// nlCheck is the only optional attribute and stays null when absent.
		if(nlCheckstr != null)
		{
			nlCheck = new String(nlCheckstr);
		}
		String checkStylestr = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "checkStyle");
		checkStyle = new String(checkStylestr);
		String appNamestr = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "appName");
		appName = new String(appNamestr);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri)
	{
		throw new RuntimeException("Element 'CT_WritingStyle' sholdn't have child element '" + uri + "'!");
	}
}
