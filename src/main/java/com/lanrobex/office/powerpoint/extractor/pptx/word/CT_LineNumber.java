/*
 * Holds three optional integer attributes and one optional String attribute of a childless
 * element. Absent attributes leave their fields null.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>
 * Class for CT_LineNumber complex type
 */
public class CT_LineNumber extends ElementRecord
{
	public BigInteger countBy;

	public BigInteger start;

	public BigInteger distance;

	public String restart;

	public CT_LineNumber()
	{

	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException
	{
		String countByValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "countBy");

		if (countByValue != null)
		{
			// "5" gives 5 and "-1" gives -1. Text that is not a whole number in the long range
			// throws NumberFormatException before start, distance and restart are read.
			this.countBy = BigInteger.valueOf(Long.parseLong(countByValue));

		}

		String startValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "start");

		if (startValue != null)
		{
			this.start = BigInteger.valueOf(Long.parseLong(startValue));

		}

		String distanceValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "distance");

		if (distanceValue != null)
		{
			this.distance = BigInteger.valueOf(Long.parseLong(distanceValue));

		}

		String restartValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "restart");

		if (restartValue != null)
		{
			// Kept as raw text and not checked against any set of allowed values.
			this.restart = new String(restartValue);

		}

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String setMemberName)
	{
		throw new RuntimeException("Element 'CT_LineNumber' sholdn't have child element '" + setMemberName + "'!");

	}

}
