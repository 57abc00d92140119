/*
 * Top-level record for a style sheet: it keeps the optional name attribute and creates records for
 * its theme elements, object defaults, extra colour scheme list, custom colour list and extension
 * list as those children appear. Each child record is stored in its field and returned so parsing
 * can continue inside it; children not present stay null.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_OfficeStyleSheet extends ElementRecord
{
	public String name;
	public CT_BaseStyles themeElements;
	public CT_ObjectStyleDefaults objectDefaults;
	public CT_ColorSchemeList extraClrSchemeLst;
	public CT_CustomColorList custClrLst;
	public CT_OfficeArtExtensionList extLst;

	@Override
	public void setAttributes(Attributes attrs)
			throws SAXException
	{
		String str_name = attrs.getValue("name");
		if (str_name != null)
		{
			name = new String(str_name);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName)
	{
		if ("themeElements".equals(localName))
		{
			themeElements = new CT_BaseStyles();
			return themeElements;
		}
		else if ("objectDefaults".equals(localName))
		{
			objectDefaults = new CT_ObjectStyleDefaults();
			return objectDefaults;
		}
		else if ("extraClrSchemeLst".equals(localName))
		{
			extraClrSchemeLst = new CT_ColorSchemeList();
			return extraClrSchemeLst;
		}
		else if ("custClrLst".equals(localName))
		{
			custClrLst = new CT_CustomColorList();
			return custClrLst;
		}
		else if ("extLst".equals(localName))
		{
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		}
		else
		{
			// Any other child name throws, which ends parsing of the whole sheet.
			throw new RuntimeException("Element 'CT_OfficeStyleSheet' sholdn't have child element '" + localName + "'!");
		}
	}
}
