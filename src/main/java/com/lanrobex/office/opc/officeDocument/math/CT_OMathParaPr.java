/*
 * Holds the properties of a math paragraph as ordered children and keeps the CT_OMathJc child in
 * jc for direct access. Children are written inside one Office math namespace tag in append order,
 * each under its own tag name. Write errors are printed and not rethrown.
 */
package com.lanrobex.office.opc.officeDocument.math;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_OMathParaPr extends OfficeElement
{
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	private static final long serialVersionUID = -1L;

	public Iterator<OfficeElement> getMembers()
	{
		return this.members.iterator();
	}

	public void appendMember(OfficeElement child)
	{
		this.members.add(child);
		// The list and jc are updated together only here. With two CT_OMathJc children, jc refers
		// to the last one, while both are serialized.
		if (CT_OMathJc.class.isInstance(child))
			this.jc = (CT_OMathJc)child;
	}

	/**
	 * Only CT_OMathJc or a subclass passes. A null member throws NullPointerException at getClass.
	 */
	public boolean isValidateMember(OfficeElement member)
	{
		Class<?> memberClass = member.getClass();
		if (CT_OMathJc.class.isAssignableFrom(memberClass))
		{
			return true;
		}

		return false;
	}

	/**
	 * Null until a CT_OMathJc is appended. serialize does not read this field; it writes from the
	 * list.
	 */
	public CT_OMathJc jc;

	@Override
	public void serialize(OfficeElement ele, XmlSerializer s, String tagName)
	{
		CT_OMathParaPr src;
		try
		{
			src = (CT_OMathParaPr) ele;
			s.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", tagName);
			Iterator<OfficeElement> iter = src.getMembers();
			while (iter.hasNext())
			{
				OfficeElement cur = iter.next();		
				cur.serialize(cur, s, cur.getTagName());

			}

			s.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", tagName);
		}
		catch (Exception e)
		{
			System.err.println("CT_OMathParaPr");
			System.err.println(e);
		}
	}

}
