/*
 * Holds the children of one chart-namespace element in an ordered list and writes them as nested
 * XML. isValidateMember accepts the header/footer, page margins, page setup and CT_RelId types.
 * serialize opens the tag, lets each child write itself under its own tag name, then closes the
 * tag.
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
public class CT_PrintSettings extends OfficeElement
{

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * No type check runs here; callers can consult isValidateMember, and the children are later
	 * written in append order.
	 */
	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Returns true on the first matching type, subclasses included; null returns false.
	 */
	public boolean isValidateMember(OfficeElement member) {
		if (CT_HeaderFooter.class.isInstance(member))
			return true;
		if (CT_PageMargins.class.isInstance(member))
			return true;
		if (CT_PageSetup.class.isInstance(member))
			return true;
		if (CT_RelId.class.isInstance(member))
			return true;
		return false;
	}

	/**
	 * obj must be a CT_PrintSettings. A CT_RelId child writes its own id attribute when its
	 * serialize is called here. Errors are printed to standard error and swallowed.
	 */
	public void serialize(OfficeElement obj, XmlSerializer xmlSerializer, String name)  {
		try {
			CT_PrintSettings localObj = (CT_PrintSettings)obj;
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
			System.err.println("CT_PrintSettings");
			System.err.println(e);
			return;
		}

	}

	private static final long serialVersionUID = -1;
	@Nonnull private List<OfficeElement> members;

	public CT_PrintSettings ()  {
		super();
		// Fresh empty list, so an instance with no children writes only its start and end tags.
		this.members = new LinkedList<OfficeElement>();
	}

}
