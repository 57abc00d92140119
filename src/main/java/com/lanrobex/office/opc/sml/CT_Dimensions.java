/*
 * Models a collection of pivot dimensions: an optional count and an ordered list of children. They
 * are written as one SpreadsheetML element whose count attribute appears only when set, followed
 * by each child under its own tag name.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Collection of pivot dimensions.
 */
@NotThreadSafe
public class CT_Dimensions extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List <OfficeElement> members;


	/*
	 * Number of dimensions.
	 * optional
	 */
	@Nullable
	public  Long count;

	public CT_Dimensions()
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
	 * True for CT_PivotDimension and its subclasses via isAssignableFrom on the runtime class,
	 * false for anything else; a null el throws NullPointerException at getClass.
	 */
	public boolean isValidateMember(OfficeElement el)
	{

		final Class<?> clsAltChunk = CT_PivotDimension.class;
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
			CT_Dimensions dimensions = (CT_Dimensions) element;

			xs.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag);
			// The count is written as given and is not derived from the number of children; a null
			// count is omitted as the attribute is optional.
			if (dimensions.count != null) {
				xs.attribute("", "count", dimensions.count.toString());
			}

			// Children go out in append order; for example, count 2 with three appended dimensions
			// writes count="2" and all three children.
			Iterator <OfficeElement> iterChildren = dimensions.getMembers();
			while(iterChildren.hasNext()) {
				OfficeElement ele = iterChildren.next();
				ele.serialize(ele, xs, ele.getTagName());
			}
			xs.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag);

		} catch (Exception e) {
			System.err.println("CT_Dimensions");
			System.err.println(e);
		}
	}

}
