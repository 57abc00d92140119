/*
 * Parses the bright and contrast attributes of a luminance effect as ints, keeping 0 for any
 * attribute that is absent, and throws on any child element.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_LuminanceEffect
	extends ElementRecord
{
	public int bright;

	public int contrast;

	public CT_LuminanceEffect()
	{
		bright = 0;
		contrast = 0;
	}

	@Override
	public void setAttributes(Attributes attrs)
			throws SAXException
	{
		String str_bright = attrs.getValue("bright");
		if (str_bright != null)
		{
			// Non-integer text, including a decimal such as "1.5", makes parseInt throw
			// NumberFormatException.
			bright = Integer.parseInt(str_bright);
		}
		String str_contrast = attrs.getValue("contrast");
		if (str_contrast != null)
		{
			contrast = Integer.parseInt(str_contrast);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName)
	{
		throw new RuntimeException("Element 'CT_LuminanceEffect' sholdn't have child element '" + localName + "'!");
	}
}
