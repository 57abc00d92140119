/*
 * Models a container of table-part elements, written as one tag that carries a count attribute and
 * is followed by its children. isValidateMember accepts only CT_TablePart instances, while
 * appendMember stores whatever it is given, in order. serialize writes the start tag with no
 * namespace, then the count, then each child under its own tag name, then the end tag. A failure
 * is printed and rethrown as a RuntimeException.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TableParts extends OfficeElement {
	private static final long		serialVersionUID = -1;
	
	/**
	 * serialize writes this without a null check, so it must be set before serializing or toString
	 * throws.
	 */
	@Nullable
	public Long						count;
	
	@Nonnull
	private List<OfficeElement>		members;

	public CT_TableParts() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	public boolean isValidateMember(OfficeElement member) {
		boolean is_valid = false;
		if (CT_TablePart.class.isInstance(member))
			is_valid = true;
		return is_valid;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer s, String tagName) {
		try {
			// Assumes the argument is a CT_TableParts; a mismatch throws to the caller.
			CT_TableParts tbps = (CT_TableParts)e;
			s.startTag(null, tagName);
			s.attribute("", "count", tbps.count.toString());
			Iterator<OfficeElement> iter = tbps.getMembers();
			while(iter.hasNext()){
				OfficeElement member = iter.next();
				member.serialize(member, s, member.getTagName());
			}
			s.endTag(null, tagName);
		} catch (Exception ex) {
			System.err.println("CT_TableParts");
			System.err.println(ex);
			throw new RuntimeException(ex);
		}
	}
}
