/*
 * Writes a range revision element whose id is numeric and whose date is a Date, converting both to
 * text at output time. Callers fill the public fields and may append children. serialize writes id
 * and author, then the optional date and displacedByCustomXml, then each child in append order.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Tracked change range with a numeric id and a Date; the id is written using its toString form and
 * the date as an ISO 8601 date-time string.
 */
@NotThreadSafe
public class CT_TrackChangeRange extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	/**
	 * Written with BigInteger.toString, so 7 becomes the attribute text 7 with no padding.
	 */
	@Nonnull
	public  BigInteger id;

	@Nonnull
	public  java.lang.String author;

	/**
	 * Formatted at serialize time as year-month-day, a literal T, then hour-minute-second with
	 * hours 0 to 23. Milliseconds are dropped and no offset is appended. The JVM's default time
	 * zone applies, because the SimpleDateFormat is given none.
	 */
	@Nullable
	public  Date date;

	@Nullable
	public  java.lang.String displacedByCustomXml;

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
		member.getClass();
		return false;
	}

	/**
	 * date and displacedByCustomXml are nullable and are written only when set.
	 */
	public void serialize(OfficeElement instance, XmlSerializer s, String tagName)
	{
		try
		{
			CT_TrackChangeRange inst = (CT_TrackChangeRange)instance;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			// A null id or author throws NullPointerException, which is reported on standard error
			// after the start tag was already written.
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", inst.id.toString());
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author", inst.author.toString());
			// Written as an ISO 8601 date-time string.
			if (inst.date != null)
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(inst.date));
			if (inst.displacedByCustomXml != null)
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "displacedByCustomXml", inst.displacedByCustomXml.toString());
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
			System.err.println("CT_TrackChangeRange");
			System.err.println(e);
		}	
	}
}
