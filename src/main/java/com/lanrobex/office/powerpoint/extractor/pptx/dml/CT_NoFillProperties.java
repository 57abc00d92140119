/*
 * Represents an empty no-fill element: it reads no attributes and throws on any child, so only the
 * presence of this record in its parent carries meaning.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_NoFillProperties
	extends ElementRecord
{
	@Override
	public void setAttributes(Attributes attrs)
			throws SAXException
	{
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName)
	{
		throw new RuntimeException("Element 'CT_NoFillProperties' sholdn't have child element '" + localName + "'!");
	}
}
