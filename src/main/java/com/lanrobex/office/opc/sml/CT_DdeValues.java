/*
 * Models the values of a block of DDE cells: rows and cols counts, both starting from
 * LongFormatter.valueOf("1"), and an ordered list of value children. serialize writes both counts
 * as attributes, then each child in insertion order, inside one SpreadsheetML element.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Represents the values for a range of DDE cells.
 */
@NotThreadSafe
public class CT_DdeValues extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List <OfficeElement> members;

	/*
	 * Number of Rows.
	 */
	@Nullable
	public Long rows = ITypeFormatter.LongFormatter.valueOf("1");

	/*
	 * Number of Columns.
	 */
	@Nullable
	public Long cols = ITypeFormatter.LongFormatter.valueOf("1");

	public CT_DdeValues()
	{
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator <OfficeElement> getMembers()
	{
		return members.iterator();
	}

	public void appendMember(OfficeElement el)
	{
		members.add(el);
	}

	/**
	 * isAssignableFrom on el.getClass() gives the same answer as isInstance for a non-null el:
	 * true for CT_DdeValue and its subclasses, false otherwise; a null el throws
	 * NullPointerException.
	 */
	public boolean isValidateMember(OfficeElement el)
	{

		final Class<?> clsAltChunk = CT_DdeValue.class;
		final Class<?> clsCompany = el.getClass();
		if (clsAltChunk.isAssignableFrom(clsCompany)) {
			return true;
		}

		return false;

	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer xs, String tag)
	{
		try
		{
			CT_DdeValues ddeValues = (CT_DdeValues) element;

			xs.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag);
			// rows and cols are written as set and never checked against the children; with rows
			// 2, cols 3 and one child, the output still says rows="2" cols="3".
			xs.attribute("", "rows", ddeValues.rows.toString());
			xs.attribute("", "cols", ddeValues.cols.toString());

			Iterator <OfficeElement> iterChildren = ddeValues.getMembers();
			while(iterChildren.hasNext()) {
				OfficeElement ele = iterChildren.next();
				ele.serialize(ele, xs, ele.getTagName());
			}
			xs.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag);

		} catch (Exception e) {
			System.err.println("CT_DdeValues");
			System.err.println(e);
		}
	}

}
