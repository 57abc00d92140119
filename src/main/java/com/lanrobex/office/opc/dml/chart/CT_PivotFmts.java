/*
 * Groups child elements under one chart-namespace tag and writes them with an XmlPull serializer.
 * Children are appended in order, isValidateMember accepts only CT_PivotFmt instances, and
 * serialize emits the outer tag around each child's own output.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PivotFmts extends OfficeElement
{

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Accepts a CT_PivotFmt or a subclass; every other type and null give false.
	 */
	public boolean isValidateMember(OfficeElement member) {
		if (CT_PivotFmt.class.isInstance(member))
			return true;
		return false;
	}

	/**
	 * For three appended CT_PivotFmt children, the result is this tag containing their three
	 * outputs in append order. Exceptions are printed under the class name rather than thrown.
	 */
	public void serialize(OfficeElement obj, XmlSerializer xmlSerializer, String name)  {
		try {
			CT_PivotFmts localObj = (CT_PivotFmts)obj;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", name);
			Iterator<OfficeElement> itMember = localObj.getMembers();
			while (itMember.hasNext())
			{
				OfficeElement value = itMember.next();
				value.serialize(value, xmlSerializer, value.getTagName());
			}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", name);
		}
		catch(Exception e) {
			System.err.println("CT_PivotFmts");
			System.err.println(e);
			return;
		}

	}

	private static final long serialVersionUID = -1;
	@Nonnull private List<OfficeElement> members;

	public CT_PivotFmts ()  {
		super();
		// With no members, serialize writes only the start and end tags.
		this.members = new LinkedList<OfficeElement>();
	}

}
