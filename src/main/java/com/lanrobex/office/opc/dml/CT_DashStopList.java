/*
 * A list of dash stops, kept as an ordered child list and serialized as a DrawingML element that
 * wraps each child in append order. Dash stop children are also collected in ds for typed access.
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

/**
 * Dash Stop List
 */
@NotThreadSafe
public class CT_DashStopList extends OfficeElement
{
	private static final long serialVersionUID = -1L;
	
	public List<CT_DashStop> ds;
	
	@Nonnull
	private List<OfficeElement> members;
	
	
	public CT_DashStopList()
	{
		members = new LinkedList<OfficeElement>();
		// ds starts empty rather than null, so callers can iterate it before any child is
		// appended.
		ds = new ArrayList<CT_DashStop>();
	}

	public Iterator<OfficeElement> getMembers()
	{
		return members.iterator();
	}

	public void appendMember(OfficeElement member)
	{
		members.add(member);
		// Children of other types are still kept in members and serialized, but ds only tracks
		// dash stops.
		if(CT_DashStop.class.isInstance(member))
		{
			ds.add((CT_DashStop)member);
		}
	}

	public boolean isValidateMember(OfficeElement member)
	{
		if(CT_DashStop.class.isInstance(member))
			return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement obj,  XmlSerializer s,String tagName)
	{
		try {
			CT_DashStopList ext = (CT_DashStopList) obj;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
			for (Iterator<OfficeElement> it = ext.getMembers(); it.hasNext();) {
				OfficeElement elem = it.next();
				elem.serialize(elem, s, elem.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_DashStopList");
			System.err.println(e);
		}
	}
}
