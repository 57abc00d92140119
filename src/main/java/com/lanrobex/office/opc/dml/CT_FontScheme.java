/*
 * Holds a named drawing element whose children are font collections and an extension list, and
 * writes it as XML. serialize writes a start tag named by f0 in the drawing namespace, then the
 * required name attribute, then each child in insertion order, then the end tag.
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
public class CT_FontScheme extends OfficeElement
{

	private static final long serialVersionUID = -1L;

	@Nonnull
	public String name;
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
	 * Accepts font collections and extension lists. Because getClass dereferences element before
	 * any isInstance check, a null argument throws NullPointerException instead of returning
	 * false.
	 */
	public boolean isValidateMember(OfficeElement element)
	{

		Class<CT_FontCollection> elementType0 = CT_FontCollection.class;
		Class<? extends OfficeElement> elementType = element.getClass();
		if (elementType0.isInstance(element))
		{
			return true;
		}
		if (CT_FontCollection.class.isInstance(element))
		{
			return true;
		}
		if (CT_OfficeArtExtensionList.class.isInstance(element))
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
			CT_FontScheme element = (CT_FontScheme) tag;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", f0);

			// name is written unconditionally. If it is null, toString throws after the start tag,
			// and the catch leaves the tag open.
			serializer.attribute("", "name", element.name.toString());

			for (Iterator<OfficeElement> i = element.getMembers(); i.hasNext();)
			{
				OfficeElement e = i.next();
				e.serialize(e, serializer, e.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", f0);

		}
		catch (Exception e)
		{
			System.err.println("CT_FontScheme");
			System.err.println(e);
		}
	}
}
