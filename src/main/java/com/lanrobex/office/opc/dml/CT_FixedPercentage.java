/*
 * Holds a drawing element with one required val attribute and an ordered list of child elements,
 * and writes it as XML. serialize opens a tag in the drawing namespace named by f0, writes val,
 * lets each appended child serialize itself in insertion order, and then closes the tag.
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
public class CT_FixedPercentage extends OfficeElement
{

	private static final long serialVersionUID = -1L;

	@Nonnull
	public String val;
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
	 * Returns false for every non-null element, and a null argument throws at getClass.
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
			CT_FixedPercentage element = (CT_FixedPercentage) tag;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", f0);

			// If val is null, toString throws after the start tag has been written. The catch
			// below prints the exception, and the end tag is never written.
			serializer.attribute("", "val", element.val.toString());

			for (Iterator<OfficeElement> i = element.getMembers(); i.hasNext();)
			{
				OfficeElement e = i.next();
				e.serialize(e, serializer, e.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", f0);

		}
		catch (Exception e)
		{
			System.err.println("CT_FixedPercentage");
			System.err.println(e);
		}
	}
}
