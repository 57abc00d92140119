/*
 * Represents an element with an optional val attribute and a child list, written as one Office
 * math namespace tag whose name the caller supplies. The attribute is written first, then each
 * child in append order. isValidateMember accepts nothing, though appendMember still stores
 * whatever it is given. Write errors are printed and not rethrown.
 */
package com.lanrobex.office.opc.officeDocument.math;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_OnOff extends OfficeElement
{
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	private static final long serialVersionUID = -1L;

	public Iterator<OfficeElement> getMembers()
	{
		return this.members.iterator();
	}

	public void appendMember(OfficeElement child)
	{
		this.members.add(child);
	}

	/**
	 * Returns false for every non-null member. A null member throws NullPointerException at
	 * getClass.
	 */
	public boolean isValidateMember(OfficeElement member)
	{
		member.getClass();
		return false;
	}

	/**
	 * Written exactly as given, with no parsing or check of the text. Null leaves the attribute
	 * out.
	 */
	@Nullable
	public String val;

	@Override
	public void serialize(OfficeElement ele, XmlSerializer s, String tagName)
	{
		CT_OnOff src;
		try
		{
			src = (CT_OnOff) ele;
			s.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", tagName);
			// If val is null, no val attribute is written; children are still written.
			if (src.val != null)
				s.attribute("http://schemas.openxmlformats.org/officeDocument/2006/math", "val", src.val.toString());
			Iterator<OfficeElement> iter = src.getMembers();
			while (iter.hasNext())
			{
				OfficeElement cur = iter.next();		
				cur.serialize(cur, s, cur.getTagName());

			}

			s.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", tagName);
		}
		catch (Exception e)
		{
			System.err.println("CT_OnOff");
			System.err.println(e);
		}
	}

}
