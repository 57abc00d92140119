/*
 * Writes a revision mark element with a required id and author, an optional date string, and any
 * appended children. appendMember stores every element it gets, while isValidateMember answers
 * false for every non-null one. The two methods are independent, so stored children are still
 * serialized.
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
public class CT_TrackChange extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	@Nonnull
	public  java.lang.String id;

	@Nonnull
	public  java.lang.String author;

	/**
	 * Kept as text and written verbatim, whereas CT_TrackChangeRange formats a Date.
	 */
	@Nullable
	public  java.lang.String date;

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
		// A null member throws NullPointerException here instead of returning false.
		member.getClass();
		return false;
	}

	public void serialize(OfficeElement instance, XmlSerializer s, String tagName)
	{
		try
		{
			CT_TrackChange inst = (CT_TrackChange)instance;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			// A null id or author throws inside the try block. The start tag is already written,
			// and the failure shows only on standard error.
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", inst.id.toString());
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author", inst.author.toString());
			// The date is optional and is written only when set.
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
			System.err.println("CT_TrackChange");
			System.err.println(e);
		}	
	}
}
