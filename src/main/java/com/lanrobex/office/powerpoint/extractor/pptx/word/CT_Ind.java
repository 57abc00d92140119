/*
 * Holds eight optional integer attributes of an element that may have no children. setAttributes
 * parses each attribute that is present, and getHandlerWithSetMember rejects every child name. A
 * missing attribute leaves its field null, which keeps "not given" apart from zero.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>
 * Class for CT_Ind complex type
 */
public class CT_Ind extends ElementRecord
{
	/**
	 * Limited to whole numbers in the long range even though the field is a BigInteger, because
	 * parsing goes through Long.parseLong; all eight fields share this limit.
	 */
	public BigInteger left;

	public BigInteger leftChars;

	public BigInteger right;

	public BigInteger rightChars;

	public BigInteger hanging;

	public BigInteger hangingChars;

	public BigInteger firstLine;

	public BigInteger firstLineChars;

	public CT_Ind()
	{

	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException
	{
		String leftValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "left");

		if (leftValue != null)
		{
			// For "720" this stores 720 and for "-360" it stores -360. A value such as "1.5", or
			// one beyond the long range, throws NumberFormatException. That stops setAttributes
			// with the attributes after it left unread.
			this.left = BigInteger.valueOf(Long.parseLong(leftValue));

		}

		String leftCharsValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "leftChars");

		if (leftCharsValue != null)
		{
			this.leftChars = BigInteger.valueOf(Long.parseLong(leftCharsValue));

		}

		String rightValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "right");

		if (rightValue != null)
		{
			this.right = BigInteger.valueOf(Long.parseLong(rightValue));

		}

		String rightCharsValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rightChars");

		if (rightCharsValue != null)
		{
			this.rightChars = BigInteger.valueOf(Long.parseLong(rightCharsValue));

		}

		String hangingValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hanging");

		if (hangingValue != null)
		{
			this.hanging = BigInteger.valueOf(Long.parseLong(hangingValue));

		}

		String hangingCharsValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hangingChars");

		if (hangingCharsValue != null)
		{
			this.hangingChars = BigInteger.valueOf(Long.parseLong(hangingCharsValue));

		}

		String firstLineValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "firstLine");

		if (firstLineValue != null)
		{
			this.firstLine = BigInteger.valueOf(Long.parseLong(firstLineValue));

		}

		String firstLineCharsValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "firstLineChars");

		if (firstLineCharsValue != null)
		{
			this.firstLineChars = BigInteger.valueOf(Long.parseLong(firstLineCharsValue));

		}

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String setMemberName)
	{
		// Every child name throws, so this element has to be empty in the input.
		throw new RuntimeException("Element 'CT_Ind' sholdn't have child element '" + setMemberName + "'!");

	}

}
