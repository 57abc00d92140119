/*
 * Models the style settings applied to a table: an optional style name and four optional display
 * flags. serialize opens the tag in the spreadsheet main namespace, writes the attributes in a
 * fixed order, then writes each child in append order and closes the tag. None of the five fields
 * has a default, so a fresh instance with no children writes only a bare start and end tag.
 * isValidateMember accepts no child type, and write errors are printed and swallowed.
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
public class CT_TableStyleInfo extends OfficeElement {
	private static final long		serialVersionUID = -1;
	
	/**
	 * Optional; the attribute is omitted when null.
	 */
	@Nullable
	public String					name;

	/**
	 * Boolean.toString writes each flag as true or false.
	 */
	@Nullable
	public Boolean					showFirstColumn;

	@Nullable
	public Boolean					showLastColumn;

	@Nullable
	public Boolean					showRowStripes;

	@Nullable
	public Boolean					showColumnStripes;

	@Nonnull
	private List<OfficeElement>		members;
	
	public CT_TableStyleInfo() {
		this.members = new LinkedList<OfficeElement>();
	}
	
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}
	
	public void appendMember(OfficeElement member) {
		members.add(member);
	}
	
	public boolean isValidateMember(OfficeElement member) {
		Class<? extends OfficeElement> member_class = member.getClass();
		boolean is_valid = false;
		return is_valid;
	}
	
	@Override
	public void serialize(OfficeElement e, XmlSerializer s, String tagName) {
		try {
			// The cast reads fields from the argument rather than from this. Passing an element of
			// another type raises ClassCastException, which the catch prints.
			CT_TableStyleInfo tbsi = (CT_TableStyleInfo) e;
			s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			// The name and each show flag are written only when set.
			if (tbsi.name != null)
				s.attribute("", "name", tbsi.name.toString());
			if (tbsi.showFirstColumn != null)
				s.attribute("", "showFirstColumn", tbsi.showFirstColumn.toString());
			if (tbsi.showLastColumn != null)
				s.attribute("", "showLastColumn", tbsi.showLastColumn.toString());
			if (tbsi.showRowStripes != null)
				s.attribute("", "showRowStripes", tbsi.showRowStripes.toString());
			if (tbsi.showColumnStripes != null)
				s.attribute("", "showColumnStripes", tbsi.showColumnStripes.toString());
			// Children are written only after every attribute, since the serializer rejects
			// attributes once element content has started.
			Iterator<OfficeElement> iter = tbsi.getMembers();
			while (iter.hasNext()) {
				OfficeElement member = iter.next();
				member.serialize(member, s, member.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		}
		catch (Exception ex) {
			System.err.println("CT_TableStyleInfo");
			System.err.println(ex);
		}
	}
}
