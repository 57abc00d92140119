/*
 * Holds the children of one chart-namespace element and serializes them as nested XML.
 * appendMember adds children in order. isValidateMember reports whether a child's type is among
 * the accepted ones, and serialize wraps the children's own output in this element's start and end
 * tags.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;
import com.lanrobex.office.opc.dml.CT_TextBody;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PivotFmt extends OfficeElement
{

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Adds to the end without calling isValidateMember, and keeps duplicates; serialize writes
	 * members in this insertion order.
	 */
	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * True when the member is an instance of one of the six listed types or a subclass of one; a
	 * null member returns false.
	 */
	public boolean isValidateMember(OfficeElement member) {
		if (CT_UnsignedInt.class.isInstance(member))
			return true;
		if (CT_ShapeProperties.class.isInstance(member))
			return true;
		if (CT_TextBody.class.isInstance(member))
			return true;
		if (CT_Marker.class.isInstance(member))
			return true;
		if (CT_DLbl.class.isInstance(member))
			return true;
		if (CT_ExtensionList.class.isInstance(member))
			return true;
		return false;
	}

	/**
	 * The cast requires obj to be a CT_PivotFmt. Each child serializes itself with its own tag
	 * name inside the tag named by the name argument. A failure is printed to standard error and
	 * swallowed, so the caller gets no exception.
	 */
	public void serialize(OfficeElement obj, XmlSerializer xmlSerializer, String name)  {
		try {
			CT_PivotFmt localObj = (CT_PivotFmt)obj;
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
			System.err.println("CT_PivotFmt");
			System.err.println(e);
			return;
		}

	}

	private static final long serialVersionUID = -1;
	@Nonnull private List<OfficeElement> members;

	public CT_PivotFmt ()  {
		super();
		// A fresh empty list per instance keeps members separate between elements.
		this.members = new LinkedList<OfficeElement>();
	}

}
