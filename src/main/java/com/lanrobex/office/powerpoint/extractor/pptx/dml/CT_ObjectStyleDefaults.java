/*
 * Holds the object style defaults of a style sheet: up to three default definitions for shapes,
 * lines and text, plus an extension list. Each child element builds a fresh record that is stored
 * and returned; the element has no attributes to read.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ObjectStyleDefaults
	extends ElementRecord
{
	public CT_DefaultShapeDefinition spDef;

	public CT_DefaultShapeDefinition lnDef;

	public CT_DefaultShapeDefinition txDef;

	public CT_OfficeArtExtensionList extLst;

	@Override
	public void setAttributes(Attributes attrs)
			throws SAXException
	{
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName)
	{
		if ("spDef".equals(localName))
		{
			// spDef, lnDef and txDef all use the same record type, so the element name alone
			// decides which field is filled.
			spDef = new CT_DefaultShapeDefinition();
			return spDef;
		}
		else if ("lnDef".equals(localName))
		{
			lnDef = new CT_DefaultShapeDefinition();
			return lnDef;
		}
		else if ("txDef".equals(localName))
		{
			txDef = new CT_DefaultShapeDefinition();
			return txDef;
		}
		else if ("extLst".equals(localName))
		{
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		}
		else
		{
			throw new RuntimeException("Element 'CT_ObjectStyleDefaults' sholdn't have child element '" + localName + "'!");
		}
	}
}
