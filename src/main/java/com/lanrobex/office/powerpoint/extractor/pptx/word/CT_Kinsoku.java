/*
 * Holds two required String attributes, lang and val, of an element that takes no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>
 * Class for CT_Kinsoku complex type
 */
public class CT_Kinsoku extends ElementRecord
{
	public String lang;

	public String val;

	public CT_Kinsoku()
	{

	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException
	{
		String langValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lang");

		// lang is read first and has no null check, so a missing lang throws NullPointerException
		// before val is looked up, and val stays null.
		this.lang = new String(langValue);

		String valValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");

		this.val = new String(valValue);

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String setMemberName)
	{
		throw new RuntimeException("Element 'CT_Kinsoku' sholdn't have child element '" + setMemberName + "'!");

	}

}
