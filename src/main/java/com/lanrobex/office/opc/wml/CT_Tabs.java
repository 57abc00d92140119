/*
 * Models a CT_Tabs container that keeps every appended child in an ordered list for output and
 * also copies each CT_TabStop into the public tab list for typed access. serialize writes only the
 * general list, between a start and end tag with no attributes.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Tabs extends com.lanrobex.office.opc.OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<>();
	

	public CT_Tabs() {
		super();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Both lists grow together here; adding to tab directly or removing through the getMembers
	 * iterator leaves them out of step, and only members affects serialize.
	 */
	public void appendMember(OfficeElement newElement) {
		members.add(newElement);
		if (CT_TabStop.class.isInstance(newElement)) {
			this.tab.add((CT_TabStop)newElement);
		}
	}
	
	public boolean isValidateMember(OfficeElement newElement) {
		if (CT_TabStop.class.isInstance(newElement)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Initialized along with the other fields before the constructor body runs, so it is empty,
	 * not null, before the first appendMember.
	 */
	public List<CT_TabStop> tab = new ArrayList<CT_TabStop>();

	@Override
	public void serialize(OfficeElement parent, XmlSerializer s,
			String nodeNameString) {
		try {
			CT_Tabs object = (CT_Tabs) parent;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeNameString);

			Iterator<OfficeElement> i = object.getMembers();
			while (i.hasNext()) {
				OfficeElement child = i.next();
				child.serialize(child, s, child.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeNameString);
		} catch (Exception e) {
			System.err.println("CT_Tabs");
			System.err.println(e);
		}
	}

}
