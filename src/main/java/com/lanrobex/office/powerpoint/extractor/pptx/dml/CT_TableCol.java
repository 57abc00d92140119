package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Record for one grid column; its width is kept as a long coordinate.
 */
public class CT_TableCol extends ElementRecord
{

	/**
	 * This attribute specifies the width of a column in the table. The instances of a.ST_Coordinate specified within
	 * this attribute and within the particular element defines how much of the parent table the specific graphic frame
	 * should take up.
	 */
	public long w;

	public CT_OfficeArtExtensionList extLst;

	/**
	 * The w attribute is required. If it is missing, getValue returns null and Long.parseLong
	 * throws NumberFormatException.
	 */
	public void setAttributes(Attributes attr) throws SAXException
	{
		w = Long.parseLong(attr.getValue("w"));
	}

	public ElementRecord getHandlerWithSetMember(String localName)
	{
		if("extLst".equals(localName))
		{
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_TableCol' sholdn't have child element '" + localName + "'!");
	}
}
