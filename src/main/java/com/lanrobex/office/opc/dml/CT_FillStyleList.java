/*
 * Holds an ordered list of fill child elements for a drawing element and writes them out as XML.
 * Children are added with appendMember and kept in insertion order. serialize opens a tag named by
 * f0 in the drawing namespace, asks each child to serialize itself under its own tag name, and
 * then closes the tag. isValidateMember reports whether an element is one of six fill property
 * types.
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
public class CT_FillStyleList extends OfficeElement
{

	private static final long serialVersionUID = -1L;

	/** A collection of elements */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers()
	{
		// The iterator walks the live list, so calling remove on it deletes that member from this
		// element.
		return this.members.iterator();
	}

	public void appendMember(OfficeElement member)
	{
		this.members.add(member);
	}

	/**
	 * Each fill type is tested in turn with Class.isInstance, so subclasses also match. A null
	 * element matches none of them and yields false.
	 */
	public boolean isValidateMember(OfficeElement element)
	{

		Class<CT_NoFillProperties> elementType0 = CT_NoFillProperties.class;
		OfficeElement elementType = element;
		if (elementType0.isInstance(elementType))
		{
			return true;
		}
		if (CT_SolidColorFillProperties.class.isInstance(elementType))
		{
			return true;
		}
		if (CT_GradientFillProperties.class.isInstance(elementType))
		{
			return true;
		}
		if (CT_BlipFillProperties.class.isInstance(elementType))
		{
			return true;
		}
		if (CT_PatternFillProperties.class.isInstance(elementType))
		{
			return true;
		}
		if (CT_GroupFillProperties.class.isInstance(elementType))
		{
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement tag, XmlSerializer serializer, String f0)
	{
		try
		{
			// The cast is applied to tag rather than this, so a tag of another type throws before
			// anything is written.
			CT_FillStyleList element = (CT_FillStyleList) tag;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", f0);

			for (Iterator<OfficeElement> i = element.getMembers(); i.hasNext();)
			{
				OfficeElement e = i.next();
				e.serialize(e, serializer, e.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", f0);

		}
		catch (Exception e)
		{
			System.err.println("CT_FillStyleList");
			System.err.println(e);
		}
	}
}
