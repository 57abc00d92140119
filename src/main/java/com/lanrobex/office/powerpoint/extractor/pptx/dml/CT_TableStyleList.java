/*
 * Collects every table style in document order, together with the value of the def attribute.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TableStyleList extends ElementRecord
{

	public List<CT_TableStyle> tblStyle;
	public String def;

	public CT_TableStyleList()
	{
		tblStyle = new ArrayList<>();
	}

	/**
	 * def is required: a missing attribute makes getValue return null, and new String then throws
	 * NullPointerException.
	 */
	public void setAttributes(Attributes attr) throws SAXException
	{
		String str;
		str = attr.getValue("def");
		def = new String(str);
	}

	/**
	 * Each tblStyle child appends a new style, so duplicates are kept rather than replaced.
	 */
	public ElementRecord getHandlerWithSetMember(String localName)
	{
		if("tblStyle".equals(localName))
		{
			CT_TableStyle ele = new CT_TableStyle();
			tblStyle.add(ele);
			return ele;
		}
		throw new RuntimeException("Element 'CT_TableStyleList' sholdn't have child element '" + localName + "'!");
	}
}
