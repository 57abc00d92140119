/*
 * Models a list of table entries with a count attribute, in the spreadsheet main namespace.
 * isValidateMember accepts CT_TableMissing, CT_XStringElement and CT_Index instances, checked in
 * that order with the first match deciding. appendMember adds any element. serialize writes the
 * start tag and the count, then each child under its own tag in append order, then the end tag. A
 * failure is printed and then rethrown wrapped in a RuntimeException, so callers see it.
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
public class CT_Tables extends OfficeElement {
	private static final long		serialVersionUID = -1;
	
	/**
	 * serialize writes this without a null check, so it must be set first.
	 */
	@Nullable
	public Long						count;
	
	@Nonnull
	private List<OfficeElement>		members;

	
	public CT_Tables() {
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
		if (CT_TableMissing.class.isInstance(member))
			is_valid = true;
		else if (CT_XStringElement.class.isInstance(member))
			is_valid = true;
		else if (CT_Index.class.isInstance(member))
			is_valid = true;
		return is_valid;
	}
	
	@Override
	public void serialize(OfficeElement e, XmlSerializer s, String tagName) {
		try {
			// Assumes the argument is a CT_Tables; a mismatch is caught, printed and rethrown.
			CT_Tables tbs = (CT_Tables) e;
			s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			s.attribute("", "count", tbs.count.toString());
			Iterator<OfficeElement> iter = tbs.getMembers();
			while (iter.hasNext()) {
				OfficeElement member = iter.next();
				member.serialize(member, s, member.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		}
		catch (Exception ex) {
			System.err.println("CT_Tables");
			System.err.println(ex);
			throw new RuntimeException(ex);
		}
	}
}
