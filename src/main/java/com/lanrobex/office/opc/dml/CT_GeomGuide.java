/*
 * Holds a drawing element with two required attributes, name and fmla, plus an ordered child list.
 * serialize writes the start tag named by f0, then name before fmla, then each child in insertion
 * order, then the end tag.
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
public class CT_GeomGuide extends OfficeElement
{

	private static final long serialVersionUID = -1L;

	@Nonnull
	public String name;
	@Nonnull
	public String fmla;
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
			CT_GeomGuide element = (CT_GeomGuide) tag;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", f0);

			// Both attributes are written unconditionally. A null name or fmla throws at toString,
			// and the catch leaves the start tag open.
			serializer.attribute("", "name", element.name.toString());

			serializer.attribute("", "fmla", element.fmla.toString());

			for (Iterator<OfficeElement> i = element.getMembers(); i.hasNext();)
			{
				OfficeElement e = i.next();
				e.serialize(e, serializer, e.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", f0);

		}
		catch (Exception e)
		{
			System.err.println("CT_GeomGuide");
			System.err.println(e);
		}
	}
}
