/*
 * Reads a 3D vector's dx, dy and dz attributes from a SAX start tag into long fields. It accepts
 * no child elements.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Vector3D extends ElementRecord
{
	public long dx;
	public long dy;
	public long dz;

	@Override
	public void setAttributes(Attributes attr) throws SAXException
	{
		// There is no null check here, so a missing attribute reaches Long.parseLong as null and
		// throws NumberFormatException.
		dx = Long.parseLong(attr.getValue("dx"));
		dy = Long.parseLong(attr.getValue("dy"));
		dz = Long.parseLong(attr.getValue("dz"));
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name)
	{
		throw new RuntimeException("Element 'CT_Vector3D' sholdn't have child element '" + name + "'!");
	}
}
