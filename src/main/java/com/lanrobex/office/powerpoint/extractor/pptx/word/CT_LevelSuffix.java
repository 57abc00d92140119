/*
 * Holds the required val attribute of a childless element as a String.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>
 * Class for CT_LevelSuffix complex type
 */
public class CT_LevelSuffix extends ElementRecord
{
	public String val;

	public CT_LevelSuffix()
	{

	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException
	{
		String valValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");

		// An absent val gives null from getValue, and new String(null) then throws
		// NullPointerException, so this attribute cannot be left out.
		this.val = new String(valValue);

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String setMemberName)
	{
		throw new RuntimeException("Element 'CT_LevelSuffix' sholdn't have child element '" + setMemberName + "'!");

	}

}
