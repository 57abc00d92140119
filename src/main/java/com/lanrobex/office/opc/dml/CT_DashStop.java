/*
 * A dash stop element with two required string attributes, written as an XML start tag carrying d
 * and sp, followed by any appended children in append order.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Dash Stop
 */
@NotThreadSafe
public class CT_DashStop extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	
	/**
	 * Dash Length
	 * -- Attribute.
	 */
	@Nonnull
	public String d;
	/**
	 * Space Length
	 * -- Attribute.
	 */
	@Nonnull
	public String sp;
	@Nonnull
	private List<OfficeElement> members;
	
	public CT_DashStop()
	{
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers()
	{
		return members.iterator();
	}

	public void appendMember(OfficeElement member)
	{
		members.add(member);
	}

	/**
	 * Returns false for every member, so no child type is reported as valid here; appendMember
	 * still adds whatever it is given.
	 */
	public boolean isValidateMember(OfficeElement member)
	{
		
		return false;
	}

	@Override
	public void serialize(OfficeElement obj,  XmlSerializer s,String tagName)
	{
		try {
			CT_DashStop ext = (CT_DashStop) obj;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
			// d and sp are written unconditionally; if either is null, its toString call throws
			// after the start tag has been written, and the catch block only prints the error.
			s.attribute("", "d", ext.d.toString());
			s.attribute("", "sp", ext.sp.toString());
			for (Iterator<OfficeElement> it = ext.getMembers(); it.hasNext();) {
				OfficeElement elem = it.next();
				elem.serialize(elem, s, elem.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_DashStop");
			System.err.println(e);
		}
	}
}
