/*
 * Holds a drawing element that lists geometry guides. appendMember adds each child to the ordered
 * member list and, when the child is a CT_GeomGuide, also to the public gd list, so gd mirrors the
 * guides in the same order. serialize walks only the member list.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_GeomGuideList extends OfficeElement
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
		// The same object goes into both lists, so changing a guide through gd also changes what
		// serialize writes.
		if (CT_GeomGuide.class.isInstance(member))
			this.gd.add((CT_GeomGuide) member);
	}

	/**
	 * True only for CT_GeomGuide or a subclass. getClass is called first, so a null argument
	 * throws.
	 */
	public boolean isValidateMember(OfficeElement element)
	{

		Class<CT_GeomGuide> elementType0 = CT_GeomGuide.class;
		Class<? extends OfficeElement> elementType = element.getClass();
		if (elementType0.isInstance(element))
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
			CT_GeomGuideList element = (CT_GeomGuideList) tag;
			// Written in the drawing namespace, like the sibling classes; endTag uses the same one.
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
			System.err.println("CT_GeomGuideList");
			System.err.println(e);
		}
	}

	/**
	 * Items added to gd directly do not enter the member list, so serialize does not write them.
	 */
	public List<CT_GeomGuide> gd = new ArrayList<CT_GeomGuide>();
}
