/*
 * Dispatches the line, effect-list and effect-container children of a formatting element. A
 * matching name creates a record, stores it in its field and returns it for the parser to fill.
 * Attributes are ignored, and an unknown name throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_WholeE2oFormatting extends ElementRecord
{
	public CT_LineProperties ln;
	public CT_EffectList effectLst;
	public CT_EffectContainer effectDag;


	@Override
	public ElementRecord getHandlerWithSetMember(String name)
	{

		// A repeated child replaces the earlier record, so only the last one is kept.
		if ("ln".equals(name))
		{
			ln = new CT_LineProperties();
			return ln;
		}
		else if ("effectLst".equals(name))
		{
			effectLst = new CT_EffectList();
			return effectLst;
		}
		else if ("effectDag".equals(name))
		{
			effectDag = new CT_EffectContainer();
			return effectDag;
		}
		else
		{
			throw new RuntimeException("Element 'CT_WholeE2oFormatting' sholdn't have child element '" + name + "'!");
		}
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException
	{
	}

}
