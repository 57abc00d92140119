/*
 * Parses the identifying attributes of a drawing element's non-visual properties and creates
 * records for its hyperlink and extension children. Unlike the other attributes, id and name are
 * read without a null check, so both must be present.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_NonVisualDrawingProps
	extends ElementRecord
{
	public long id;
	public String name;
	public String descr;
	public boolean hidden;
	public CT_Hyperlink hlinkClick;
	public CT_Hyperlink hlinkHover;
	public CT_OfficeArtExtensionList extLst;

	public CT_NonVisualDrawingProps()
	{
		hidden = false;
	}

	@Override
	public void setAttributes(Attributes attrs)
			throws SAXException
	{
		// A missing id reaches Long.parseLong as null and throws NumberFormatException; a missing
		// name makes the String constructor below throw NullPointerException.
		id = Long.parseLong(attrs.getValue("id"));
		String str_name = attrs.getValue("name");
		name = new String(str_name);
		String str_descr = attrs.getValue("descr");
		if (str_descr != null)
		{
			descr = new String(str_descr);
		}
		String str_hidden = attrs.getValue("hidden");
		if (str_hidden != null)
		{
			// "1" or "true" sets hidden; an absent attribute keeps the false set in the
			// constructor.
			hidden = Boolean.parseBoolean(str_hidden) || "1".equals(str_hidden);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName)
	{
		if ("hlinkClick".equals(localName))
		{
			hlinkClick = new CT_Hyperlink();
			return hlinkClick;
		}
		else if ("hlinkHover".equals(localName))
		{
			hlinkHover = new CT_Hyperlink();
			return hlinkHover;
		}
		else if ("extLst".equals(localName))
		{
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		}
		else
		{
			throw new RuntimeException("Element 'CT_NonVisualDrawingProps' sholdn't have child element '" + localName + "'!");
		}
	}
}
