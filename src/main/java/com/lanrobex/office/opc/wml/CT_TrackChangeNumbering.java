/*
 * Writes a numbering revision element. Required id and author come first, then date and original
 * when set, then every appended child in order, all inside one tag. Callers set the fields
 * directly; appendMember accepts any element, while isValidateMember rejects every non-null one.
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
public class CT_TrackChangeNumbering extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	@Nonnull
	public  java.lang.String id;

	@Nonnull
	public  java.lang.String author;

	@Nullable
	public  java.lang.String date;

	/**
	 * Free text passed through toString unchanged, with no parsing or checks.
	 */
	@Nullable
	public  java.lang.String original;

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
	}

	public boolean isValidateMember(OfficeElement member)
	{
		// getClass makes null throw NullPointerException; any other member gets false.
		member.getClass();
		return false;
	}

	/**
	 * Both nullable fields, date and original, are written only when they are set.
	 */
	public void serialize(OfficeElement instance, XmlSerializer s, String tagName)
	{
		try
		{
			CT_TrackChangeNumbering inst = (CT_TrackChangeNumbering)instance;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			// id and author are written unguarded, so both must be set before serialize. A null
			// one aborts after the start tag, with a message on standard error.
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", inst.id.toString());
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author", inst.author.toString());
			if (inst.date != null)
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date", inst.date.toString());
			if (inst.original != null)
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "original", inst.original.toString());
			// members
			Iterator<OfficeElement> iterator = inst.getMembers();
			// Children follow all attributes, since the serializer allows attributes only directly
			// after startTag.
			while (iterator.hasNext())
			{
				OfficeElement member = iterator.next();
				member.serialize(member, s, member.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		}
		catch(Exception e)
		{
			System.err.println("CT_TrackChangeNumbering");
			System.err.println(e);
		}	
	}
}
