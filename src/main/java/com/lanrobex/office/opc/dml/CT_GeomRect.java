/*
 * Holds a drawing element with four required string attributes, l, t, r and b, plus an ordered
 * child list. It writes the element as XML in the drawing namespace under the tag name f0, with
 * children serialized in insertion order.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_GeomRect extends OfficeElement
{

	private static final long serialVersionUID = -1L;

	@Nonnull
	public String l;
	@Nonnull
	public String t;
	@Nonnull
	public String r;
	@Nonnull
	public String b;
	/** A collection of elements */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers()
	{
		return this.members.iterator();
	}

	public void appendMember(OfficeElement member)
	{
		this.members.add(member);
	}

	/**
	 * Returns false for every non-null element, and null throws at getClass.
	 */
	public boolean isValidateMember(OfficeElement element)
	{

		Class<?> elementType = element.getClass();

		return false;
	}

	@Override
	public void serialize(OfficeElement tag, XmlSerializer serializer, String f0)
	{
		try
		{
			CT_GeomRect element = (CT_GeomRect) tag;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", f0);

			// The four attributes are written in the fixed order l, t, r, b. A null value throws
			// at toString, and the catch stops output there with the start tag still open.
			serializer.attribute("", "l", element.l.toString());

			serializer.attribute("", "t", element.t.toString());

			serializer.attribute("", "r", element.r.toString());

			serializer.attribute("", "b", element.b.toString());

			for (Iterator<OfficeElement> i = element.getMembers(); i.hasNext();)
			{
				OfficeElement e = i.next();
				e.serialize(e, serializer, e.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", f0);

		}
		catch (Exception e)
		{
			System.err.println("CT_GeomRect");
			// The printed exception is the only sign of failure, because serialize returns
			// normally.
			System.err.println(e);
		}
	}
}
