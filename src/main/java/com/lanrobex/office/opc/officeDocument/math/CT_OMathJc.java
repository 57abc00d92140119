/*
 * Represents an Office math element with one optional val attribute and a list of children, and
 * writes them as a single namespaced tag. The caller chooses the tag name. The attribute is
 * written only when val is set, followed by the children in append order. Unlike the sibling
 * elements, a write failure is printed and then rethrown wrapped in RuntimeException.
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
public class CT_OMathJc extends OfficeElement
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
	 * Accepts no child type, so the answer is false for every non-null member. The getClass call
	 * makes a null member throw NullPointerException.
	 */
	public boolean isValidateMember(OfficeElement member)
	{
		member.getClass();
		return false;
	}

	/**
	 * Public and set directly, and null means the attribute is left out. Its text is written
	 * unchanged, with no check against allowed values.
	 */
	@Nullable
	public String val;

	@Override
	public void serialize(OfficeElement ele, XmlSerializer s, String tagName)
	{
		CT_OMathJc src;
		try
		{
			src = (CT_OMathJc) ele;
			s.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", tagName);
			// The attribute is written before the children, as XML requires attributes before
			// content. If val is null, the attribute is omitted.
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
			System.err.println("CT_OMathJc");
			System.err.println(e);
			// Wrapping in RuntimeException keeps the method free of checked exceptions while still
			// stopping the caller's write.
			throw new RuntimeException(e);
		}
	}

}
