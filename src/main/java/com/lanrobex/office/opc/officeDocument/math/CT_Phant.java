/*
 * Holds the children of a phant element in append order and writes them inside one Office math
 * namespace tag named by the caller, each child under its own tag name. Together with CT_OMathArg
 * it lets the tree nest: a CT_OMathArg child may in turn hold another CT_Phant. Errors raised
 * while writing are printed to standard error and not passed on.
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
public class CT_Phant extends OfficeElement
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
	 * Accepts CT_PhantPr and CT_OMathArg, subclasses included, via isAssignableFrom. A null member
	 * throws at getClass.
	 */
	public boolean isValidateMember(OfficeElement member)
	{
		Class<?> memberClass = member.getClass();
		if (CT_PhantPr.class.isAssignableFrom(memberClass))
		{
			return true;
		}

		if (CT_OMathArg.class.isAssignableFrom(memberClass))
		{
			return true;
		}

		return false;
	}


	@Override
	public void serialize(OfficeElement ele, XmlSerializer s, String tagName)
	{
		CT_Phant src;
		try
		{
			src = (CT_Phant) ele;
			s.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", tagName);
			Iterator<OfficeElement> iter = src.getMembers();
			while (iter.hasNext())
			{
				OfficeElement cur = iter.next();		
				cur.serialize(cur, s, cur.getTagName());
			}
			// Reached only if every child wrote without throwing. Otherwise control jumps to the
			// catch block with the tag left open.
			s.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", tagName);
		} catch (Exception e)
		{
			System.err.println("CT_Phant");
			System.err.println(e);
		}
	}

}
