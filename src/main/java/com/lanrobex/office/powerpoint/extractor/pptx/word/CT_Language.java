/*
 * Holds three independent, optional String attributes of a childless element. Any subset may be
 * present, and each absent one leaves its field null.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>
 * Class for CT_Language complex type
 */
public class CT_Language extends ElementRecord
{
	public String val;

	public String eastAsia;

	public String bidi;

	public CT_Language()
	{

	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException
	{
		// Each lookup stands alone: missing val does not stop eastAsia or bidi from being read,
		// unlike records that require their attributes.
		String valValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");

		if (valValue != null)
		{
			this.val = new String(valValue);

		}

		String eastAsiaValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "eastAsia");

		if (eastAsiaValue != null)
		{
			this.eastAsia = new String(eastAsiaValue);

		}

		String bidiValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "bidi");

		if (bidiValue != null)
		{
			this.bidi = new String(bidiValue);

		}

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String setMemberName)
	{
		throw new RuntimeException("Element 'CT_Language' sholdn't have child element '" + setMemberName + "'!");

	}

}
