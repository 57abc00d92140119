package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import olivejavax.oliveannotation.Nonnull;
import olivejavax.oliveannotation.Nullable;
import olivejavax.oliveannotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Table style reference; every field starts null and has no default.
 */
@NotThreadSafe
public class CT_TableStyleInfo extends OfficeElement {
	private static final long		serialVersionUID = -1;
	
	/**
	 * Nullable by annotation, but serialize reads it, so it must be set before writing.
	 */
	@Nullable
	public String					name;

	/**
	 * Each Boolean is written as "true" or "false" through Boolean.toString.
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
			// Assumes the argument is a CT_TableStyleInfo; any other type throws and is only
			// printed.
			CT_TableStyleInfo tbsi = (CT_TableStyleInfo) e;
			// Uses the spreadsheetml main namespace; endTag must use the same URI.
			s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			// All five attributes are written unconditionally, so each field must be non-null. The
			// first null one stops output here, leaving the start tag open.
			s.attribute("", "name", tbsi.name.toString());
			s.attribute("", "showFirstColumn", tbsi.showFirstColumn.toString());
			s.attribute("", "showLastColumn", tbsi.showLastColumn.toString());
			s.attribute("", "showRowStripes", tbsi.showRowStripes.toString());
			s.attribute("", "showColumnStripes", tbsi.showColumnStripes.toString());
			Iterator<OfficeElement> iter = tbsi.getMembers();
			while (iter.hasNext()) {
				OfficeElement member = iter.next();
				// Children are written in append order, each under its own tag name.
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
