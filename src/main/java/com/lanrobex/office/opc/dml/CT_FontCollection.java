/*
 * Holds a drawing element that groups font entries and an extension list as an ordered list of
 * children, and writes it as XML. appendMember keeps children in insertion order. serialize writes
 * a start tag named by f0 in the drawing namespace, has each child serialize itself under its own
 * tag name, and closes the tag.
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
public class CT_FontCollection extends OfficeElement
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
	 * True when the element is a CT_TextFont, a CT_SupplementalFont or a
	 * CT_OfficeArtExtensionList. The checks use Class.isInstance, so subclasses pass and null
	 * yields false.
	 */
	public boolean isValidateMember(OfficeElement element)
	{

		Class<CT_TextFont> elementType0 = CT_TextFont.class;
		OfficeElement elementType = element;
		if (elementType0.isInstance(elementType))
		{
			return true;
		}
		if (CT_TextFont.class.isInstance(elementType))
		{
			return true;
		}
		if (CT_TextFont.class.isInstance(elementType))
		{
			return true;
		}
		if (CT_SupplementalFont.class.isInstance(elementType))
		{
			return true;
		}
		if (CT_OfficeArtExtensionList.class.isInstance(elementType))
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
			// Casting tag instead of using this means serialize writes whichever CT_FontCollection
			// it receives. Any other type throws ClassCastException before any output.
			CT_FontCollection element = (CT_FontCollection) tag;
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
			System.err.println("CT_FontCollection");
			System.err.println(e);
		}
	}
}
