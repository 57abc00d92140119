/*
 * Models discrete grouping properties: an optional item count and an ordered list of index
 * children. They are serialized as one SpreadsheetML element with the count attribute when set and
 * each child under its own tag name.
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
 * Discrete grouping properties.
 */
@NotThreadSafe
public class CT_DiscretePr extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List <OfficeElement> members;


	/*
	 * Count of Items.
	 */
	@Nullable
	public  Long count;

	public CT_DiscretePr()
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
	 * Accepts only CT_Index instances, subclasses included; a null el throws NullPointerException
	 * from getClass before the test.
	 */
	public boolean isValidateMember(OfficeElement el)
	{

		final Class<?> clsAltChunk = CT_Index.class;
		final Class<?> clsCompany = el.getClass();
		if (clsAltChunk.isInstance(el)) {
			return true;
		}

		return false;

	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer xs, String tag)
	{
		try
		{
			CT_DiscretePr discretePr = (CT_DiscretePr) element;

			xs.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag);
			// The count attribute is written only when a count is set.
			if (discretePr.count != null) {
				xs.attribute("", "count", discretePr.count.toString());
			}

			// The count is not derived from the children: count 4 with two CT_Index members writes
			// count="4" and two children. A child that throws stops the loop, and the catch leaves
			// the element without its end tag.
			Iterator <OfficeElement> iterChildren = discretePr.getMembers();
			while(iterChildren.hasNext()) {
				OfficeElement ele = iterChildren.next();
				ele.serialize(ele, xs, ele.getTagName());
			}
			xs.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag);

		} catch (Exception e) {
			System.err.println("CT_DiscretePr");
			System.err.println(e);
		}
	}

}
