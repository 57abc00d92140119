/*
 * Groups automatic caption entries in a container with no attributes of its own, whose only
 * accepted child type is CT_AutoCaption. serialize wraps the appended children, in insertion
 * order, between the start and end tags, using the tag name each child reports.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_AutoCaptions extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Stores the child without checking it against isValidateMember; callers that need the
	 * restriction must test first.
	 */
	public void appendMember(OfficeElement elem) {
		members.add(elem);
	}
	
	public boolean isValidateMember(OfficeElement val) {
		if (CT_AutoCaption.class.isInstance(val)) {return true;}

		return false;
	}
	
	@Override
	public void serialize(OfficeElement elem, XmlSerializer serializer, String name) {
		try {
			CT_AutoCaptions e = (CT_AutoCaptions)elem;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
			Iterator<OfficeElement> members = e.getMembers();
			while (members.hasNext()) {
				OfficeElement member = members.next();
				// Each child is passed itself as elem, because serialize casts its first argument
				// to its own class; passing a different element would fail that cast.
				member.serialize(member, serializer, member.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
		} catch (Exception ex) {
			System.err.println("CT_AutoCaptions");
			System.err.println(ex);
		}
	}
}
