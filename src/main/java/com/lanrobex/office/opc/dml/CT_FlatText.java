/*
 * Holds a drawing element with an optional z attribute and an ordered list of children, and writes
 * it as XML. It writes the start tag in the drawing namespace, then z when it is set, then each
 * child in insertion order, then the end tag.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_FlatText extends OfficeElement
{

	private static final long serialVersionUID = -1L;

	/**
	 * Marked nullable; serialize omits the attribute when it is null.
	 */
	@Nullable
	public String z = ITypeFormatter.StringFormatter.valueOf("0");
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
	 * Returns false for any non-null element, and getClass throws on null.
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
			CT_FlatText element = (CT_FlatText) tag;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", f0);

			if (element.z != null)
			{
				serializer.attribute("", "z", element.z.toString());
			}

			for (Iterator<OfficeElement> i = element.getMembers(); i.hasNext();)
			{
				OfficeElement e = i.next();
				// Each child is passed itself as tag and its own tag name, so each child class
				// decides how its own markup looks.
				e.serialize(e, serializer, e.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", f0);

		}
		catch (Exception e)
		{
			// An exception from the cast, the serializer or a child call is printed to standard
			// error and not rethrown. serialize therefore returns normally even when the output
			// stopped partway.
			System.err.println("CT_FlatText");
			System.err.println(e);
		}
	}
}
