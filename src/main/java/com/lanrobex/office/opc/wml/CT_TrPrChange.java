/*
 * Records a change to row properties: the id, author and optional date attributes, plus children
 * kept in append order. The last CT_TrPrBase appended is also exposed as trPr. serialize writes
 * the attributes and then every child between one start tag and one end tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TrPrChange extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	/**
	 * serialize reads id and author without a null check. Leaving either null ends output right
	 * after the start tag.
	 */
	@Nonnull
	public  java.lang.String id;

	@Nonnull
	public  java.lang.String author;

	@Nullable
	public  java.lang.String date;

	/**
	 * Replaced on each CT_TrPrBase append; earlier ones remain in members and are still written.
	 */
	public  CT_TrPrBase trPr;

	@Nonnull
	private  List<OfficeElement> members = new LinkedList<OfficeElement>();


	@SuppressWarnings("unchecked")
	public Iterator<OfficeElement> getMembers()
	{
		return this.members.iterator();
	}

	public void appendMember(OfficeElement member)
	{
		this.members.add(member);

		if (CT_TrPrBase.class.isInstance(member))
		{
			this.trPr = (CT_TrPrBase)member;
		}
	}

	/**
	 * Tests whether the member is a CT_TrPrBase.
	 */
	@SuppressWarnings("unchecked")
	public boolean isValidateMember(OfficeElement member)
	{
		final Class<CT_TrPrBase> that = CT_TrPrBase.class;
		// getClass throws NullPointerException on a null member, so null never reaches the false
		// branch.
		final Class<? extends OfficeElement> other = member.getClass();
		if (that.isInstance(member))
			return true;

		return false;
	}

	public void serialize(OfficeElement instance, XmlSerializer s, String tagName)
	{
		try
		{
			CT_TrPrChange inst = (CT_TrPrChange)instance;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			// Attributes must precede children, because the serializer accepts attribute calls
			// only directly after startTag.
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", inst.id.toString());
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author", inst.author.toString());
			// date is marked nullable and is written only when present.
			if (inst.date != null)
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date", inst.date.toString());
			// members
			Iterator<OfficeElement> iterator = inst.getMembers();
			while (iterator.hasNext())
			{
				OfficeElement member = iterator.next();
				member.serialize(member, s, member.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		}
		catch(Exception e)
		{
			System.err.println("CT_TrPrChange");
			System.err.println(e);
		}	
	}
}
