/*
 * Holds two optional String attributes of a childless element; each stays null when its attribute
 * is absent.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>
 * Class for CT_LevelText complex type
 */
public class CT_LevelText extends ElementRecord
{
	public String val;

	/**
	 * Value of the "null" attribute.
	 */
	public String null2;

	public CT_LevelText()
	{

	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException
	{
		String valValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");

		if (valValue != null)
		{
			this.val = new String(valValue);

		}

		// Looked up in the same main namespace as val, and independent of it: either may appear
		// without the other.
		String nullValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "null");

		if (nullValue != null)
		{
			this.null2 = new String(nullValue);

		}

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String setMemberName)
	{
		throw new RuntimeException("Element 'CT_LevelText' sholdn't have child element '" + setMemberName + "'!");

	}

}
