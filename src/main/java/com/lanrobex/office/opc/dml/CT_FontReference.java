/*
 * Holds a drawing element with a required idx attribute and color children. It keeps an ordered
 * list of every child plus one typed field per color kind. appendMember adds each child to the
 * list and, when it is one of six color types, also stores it in the matching field. serialize
 * writes idx and then walks the list, so the typed fields are not read when writing.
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
public class CT_FontReference extends OfficeElement
{

	private static final long serialVersionUID = -1L;

	@Nonnull
	public String idx;
	/** A collection of elements */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers()
	{
		return this.members.iterator();
	}

	/**
	 * The list keeps every member, but each typed field holds only the latest member of its type.
	 * For example, appending two CT_SRgbColor objects leaves both in the list and only the second
	 * in srgbClr. The else-if chain stops at the first type that matches.
	 */
	public void appendMember(OfficeElement member)
	{
		this.members.add(member);
		if (CT_ScRgbColor.class.isInstance(member))
			this.scrgbClr = (CT_ScRgbColor) member;
		else if (CT_SRgbColor.class.isInstance(member))
			this.srgbClr = (CT_SRgbColor) member;
		else if (CT_HslColor.class.isInstance(member))
			this.hslClr = (CT_HslColor) member;
		else if (CT_SystemColor.class.isInstance(member))
			this.sysClr = (CT_SystemColor) member;
		else if (CT_SchemeColor.class.isInstance(member))
			this.schemeClr = (CT_SchemeColor) member;
		else if (CT_PresetColor.class.isInstance(member))
			this.prstClr = (CT_PresetColor) member;
	}

	/**
	 * Accepts the same six color types that appendMember files into fields. A null element matches
	 * none and returns false.
	 */
	public boolean isValidateMember(OfficeElement element)
	{

		Class<CT_ScRgbColor> elementType0 = CT_ScRgbColor.class;
		OfficeElement elementType = element;
		if (elementType0.isInstance(elementType))
		{
			return true;
		}
		if (CT_SRgbColor.class.isInstance(elementType))
		{
			return true;
		}
		if (CT_HslColor.class.isInstance(elementType))
		{
			return true;
		}
		if (CT_SystemColor.class.isInstance(elementType))
		{
			return true;
		}
		if (CT_SchemeColor.class.isInstance(elementType))
		{
			return true;
		}
		if (CT_PresetColor.class.isInstance(elementType))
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
			CT_FontReference element = (CT_FontReference) tag;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", f0);

			// A null idx throws here after the start tag is out, and the catch leaves the tag
			// unclosed.
			serializer.attribute("", "idx", element.idx.toString());

			for (Iterator<OfficeElement> i = element.getMembers(); i.hasNext();)
			{
				OfficeElement e = i.next();
				e.serialize(e, serializer, e.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", f0);

		}
		catch (Exception e)
		{
			System.err.println("CT_FontReference");
			System.err.println(e);
		}
	}

	/**
	 * Null until appendMember receives a member of this type.
	 */
	public CT_ScRgbColor scrgbClr;

	public CT_SRgbColor srgbClr;

	public CT_HslColor hslClr;

	public CT_SystemColor sysClr;

	public CT_SchemeColor schemeClr;

	public CT_PresetColor prstClr;
}
