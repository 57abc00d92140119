/*
 * Holds the background part of a table style: a fill or fill reference and an effect or effect
 * reference, each filled in when its child element appears.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TableBackgroundStyle extends ElementRecord
{

	public CT_FillProperties fill;
	public CT_StyleMatrixReference fillRef;
	public CT_EffectProperties effect;
	public CT_StyleMatrixReference effectRef;

	public void setAttributes(Attributes attr) throws SAXException
	{
	}

	/**
	 * Each known child name gets a fresh record, stored in its field and returned as the handler.
	 * A repeated child replaces the earlier one, and any other name throws.
	 */
	public ElementRecord getHandlerWithSetMember(String localName)
	{
		if("fill".equals(localName))
		{
			fill = new CT_FillProperties();
			return fill;
		}
		if("fillRef".equals(localName))
		{
			fillRef = new CT_StyleMatrixReference();
			return fillRef;
		}
		if("effect".equals(localName))
		{
			effect = new CT_EffectProperties();
			return effect;
		}
		if("effectRef".equals(localName))
		{
			effectRef = new CT_StyleMatrixReference();
			return effectRef;
		}
		throw new RuntimeException("Element 'CT_TableBackgroundStyle' sholdn't have child element '" + localName + "'!");
	}
}
