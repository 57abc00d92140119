/*
 * Models a CT_TabStop element with attributes val, optional leader and pos, written in that order,
 * followed by appended child elements. serialize expects val and pos to be set: a null one raises
 * NullPointerException, which the catch prints, leaving the element unfinished in the output.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TabStop extends com.lanrobex.office.opc.OfficeElement {

	private static final long serialVersionUID = -1L;


	@Nonnull
	public String val;
	@Nullable
	public String leader;
	@Nonnull
	public String pos;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<>();

	public CT_TabStop() {
		super();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement newElement) {
		members.add(newElement);
	}
	
	/**
	 * Returns false for every non-null element, so no child type counts as valid here.
	 */
	public boolean isValidateMember(OfficeElement newElement) {
		// fails on null
		newElement.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement parent, XmlSerializer s,
			String nodeNameString) {
		try {
			CT_TabStop object = (CT_TabStop) parent;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeNameString);
			// Example: with val "v", leader null and pos "720", the start tag receives val="v" and
			// then pos="720", and no leader attribute.
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", object.val.toString());
			// leader is marked Nullable, so it is written only when set; pos is always written.
			if (object.leader != null) {
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "leader", object.leader.toString());
			}
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "pos", object.pos.toString());

			Iterator<OfficeElement> i = object.getMembers();
			while (i.hasNext()) {
				OfficeElement child = i.next();
				child.serialize(child, s, child.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeNameString);
		} catch (Exception e) {
			// Only the class name and the exception text are printed, so the failing attribute has
			// to be inferred from that text.
			System.err.println("CT_TabStop");
			System.err.println(e);
		}
	}

}
