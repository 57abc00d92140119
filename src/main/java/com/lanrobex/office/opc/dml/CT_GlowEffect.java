/*
 * Holds a drawing glow element with a rad attribute and color children. appendMember stores every
 * child in the ordered member list and also files each of six color types into its own typed
 * field. serialize writes rad, then each member in insertion order, inside a tag named by f0 in
 * the drawing namespace. isValidateMember accepts exactly those six color types.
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
public class CT_GlowEffect extends OfficeElement
{

	private static final long serialVersionUID = -1L;

	/**
	 * Starts as the value LongFormatter gives for "0". Although it is marked nullable, serialize
	 * writes it unconditionally, so a null rad makes toString throw after the start tag.
	 */
	@Nullable
	public Long rad = ITypeFormatter.LongFormatter.valueOf("0");
	/** A collection of elements */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers()
	{
		return this.members.iterator();
	}

	/**
	 * A later member of a color type replaces the earlier one in its field, while both stay in the
	 * list. Members of any other type go only into the list.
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
	 * getClass runs before any check, so null throws rather than returning false.
	 */
	public boolean isValidateMember(OfficeElement element)
	{

		Class<CT_ScRgbColor> elementType0 = CT_ScRgbColor.class;
		Class<? extends OfficeElement> elementType = element.getClass();
		if (elementType0.isInstance(element))
		{
			return true;
		}
		if (CT_SRgbColor.class.isInstance(element))
		{
			return true;
		}
		if (CT_HslColor.class.isInstance(element))
		{
			return true;
		}
		if (CT_SystemColor.class.isInstance(element))
		{
			return true;
		}
		if (CT_SchemeColor.class.isInstance(element))
		{
			return true;
		}
		if (CT_PresetColor.class.isInstance(element))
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
			CT_GlowEffect element = (CT_GlowEffect) tag;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", f0);

			serializer.attribute("", "rad", element.rad.toString());

			for (Iterator<OfficeElement> i = element.getMembers(); i.hasNext();)
			{
				OfficeElement e = i.next();
				e.serialize(e, serializer, e.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", f0);

		}
		catch (Exception e)
		{
			System.err.println("CT_GlowEffect");
			System.err.println(e);
		}
	}

	/**
	 * Null until a CT_ScRgbColor member is appended.
	 */
	public CT_ScRgbColor scrgbClr;

	public CT_SRgbColor srgbClr;

	public CT_HslColor hslClr;

	public CT_SystemColor sysClr;

	public CT_SchemeColor schemeClr;

	public CT_PresetColor prstClr;
}
