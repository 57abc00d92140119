/*
 * Holds default settings read as attributes plus a list of lsdException child records.
 * setAttributes fills up to six optional fields. getHandlerWithSetMember accepts only the child
 * name "lsdException", appends a new record for it and returns that record. The constructor
 * creates the list so appends need no null check.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>
 * Class for CT_LatentStyles complex type
 */
public class CT_LatentStyles extends ElementRecord
{
	/**
	 * The defLockedState, defSemiHidden, defUnhideWhenUsed and defQFormat fields keep the raw
	 * attribute text; nothing here turns them into booleans, so readers must interpret the strings
	 * themselves.
	 */
	public String defLockedState;

	public BigInteger defUIPriority;

	public String defSemiHidden;

	public String defUnhideWhenUsed;

	public String defQFormat;

	/**
	 * Stored exactly as read; nothing compares it with the number of entries that end up in
	 * lsdException.
	 */
	public BigInteger count;

	public List<CT_LsdException> lsdException;

	public CT_LatentStyles()
	{
		this.lsdException = new ArrayList<CT_LsdException>();

	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException
	{
		String defLockedStateValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "defLockedState");

		if (defLockedStateValue != null)
		{
			this.defLockedState = new String(defLockedStateValue);

		}

		String defUIPriorityValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "defUIPriority");

		if (defUIPriorityValue != null)
		{
			// Parsed through Long.parseLong, so "99" gives 99, and non-integer text or a value
			// outside the long range throws NumberFormatException.
			this.defUIPriority = BigInteger.valueOf(Long.parseLong(defUIPriorityValue));

		}

		String defSemiHiddenValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "defSemiHidden");

		if (defSemiHiddenValue != null)
		{
			this.defSemiHidden = new String(defSemiHiddenValue);

		}

		String defUnhideWhenUsedValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "defUnhideWhenUsed");

		if (defUnhideWhenUsedValue != null)
		{
			this.defUnhideWhenUsed = new String(defUnhideWhenUsedValue);

		}

		String defQFormatValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "defQFormat");

		if (defQFormatValue != null)
		{
			this.defQFormat = new String(defQFormatValue);

		}

		String countValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "count");

		if (countValue != null)
		{
			this.count = BigInteger.valueOf(Long.parseLong(countValue));

		}

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String setMemberName)
	{
		if (("lsdException").equals(setMemberName))
		{
			ElementRecord elementRecord = new CT_LsdException();

			this.lsdException.add((CT_LsdException) elementRecord);

			// The returned record is the one just appended, so filling it fills the list entry;
			// entries keep the order in which this method was called.
			return elementRecord;

		}

		else
		{
			throw new RuntimeException("Element 'CT_LatentStyles' sholdn't have child element '" + setMemberName + "'!");

		}

	}

}
