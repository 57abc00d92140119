/*
 * Holds an attribute-free drawing element with an ordered child list. It writes the element as a
 * tag named by f0 in the drawing namespace, enclosing each child serialized in insertion order.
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
public class CT_GammaTransform extends OfficeElement
{

	private static final long serialVersionUID = -1L;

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
	 * Always false for a non-null element, so this check accepts no child type. A null argument
	 * throws at getClass.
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
			CT_GammaTransform element = (CT_GammaTransform) tag;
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
			// Errors are printed to standard error under the class name and swallowed, so the
			// caller sees a normal return.
			System.err.println("CT_GammaTransform");
			System.err.println(e);
		}
	}
}
