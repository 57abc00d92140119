/*
 * Holds the properties of a phant element as ordered children and writes them inside one Office
 * math namespace tag named by the caller. Children are written in append order, each under its own
 * tag name, so the order in which properties are appended is the order in the output. Write errors
 * are printed and not rethrown.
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
public class CT_PhantPr extends OfficeElement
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
	}

	/**
	 * Accepts CT_OnOff and CT_CtrlPr instances, subclasses included. The five CT_OnOff tests all
	 * give the same answer, so the first one decides for any CT_OnOff. getClass is called before
	 * the tests, so a null member throws NullPointerException.
	 */
	public boolean isValidateMember(OfficeElement member)
	{
		Class<?> memberClass = member.getClass();
		if (CT_OnOff.class.isInstance(member))
		{
			return true;
		}

		if (CT_OnOff.class.isInstance(member))
		{
			return true;
		}

		if (CT_OnOff.class.isInstance(member))
		{
			return true;
		}

		if (CT_OnOff.class.isInstance(member))
		{
			return true;
		}

		if (CT_OnOff.class.isInstance(member))
		{
			return true;
		}

		if (CT_CtrlPr.class.isInstance(member))
		{
			return true;
		}

		return false;
	}


	@Override
	public void serialize(OfficeElement ele, XmlSerializer s, String tagName)
	{
		CT_PhantPr src;
		try
		{
			// If ele is not a CT_PhantPr, a ClassCastException is thrown before any tag is opened,
			// and the catch block prints it.
			src = (CT_PhantPr) ele;
			s.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", tagName);
			Iterator<OfficeElement> iter = src.getMembers();
			while (iter.hasNext())
			{
				OfficeElement cur = iter.next();		
				cur.serialize(cur, s, cur.getTagName());
			}
			// Reached only if every child wrote without throwing.
			s.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", tagName);
		} catch (Exception e)
		{
			System.err.println("CT_PhantPr");
			System.err.println(e);
		}
	}

}
