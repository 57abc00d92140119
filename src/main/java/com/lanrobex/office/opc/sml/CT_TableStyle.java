/*
 * Models a named table style in the spreadsheet main namespace together with its list of
 * style-element children. The fields hold the attribute values that serialize emits before it
 * writes the children in append order, each under its own tag name. isValidateMember accepts only
 * CT_TableStyleElement, although appendMember adds any element. Exceptions while writing are
 * printed to standard error and swallowed, so the caller sees no failure.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TableStyle extends OfficeElement {
	private static final long		serialVersionUID = -1;
	
	@Nonnull
	public String					name;
	
	/**
	 * pivot and table start from the formatter's values for "true", so serialize can write them
	 * unless they are later set to null.
	 */
	@Nullable
	public Boolean					pivot			 = ITypeFormatter.BooleanFormatter.valueOf("true");
	
	@Nullable
	public Boolean					table			 = ITypeFormatter.BooleanFormatter.valueOf("true");
	
	/**
	 * No default; the attribute is omitted when this is not set.
	 */
	@Nullable
	public Long						count;
	
	@Nonnull
	private List<OfficeElement>		members;
	
	public CT_TableStyle() {
		this.members = new LinkedList<OfficeElement>();
	}
	
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}
	
	public void appendMember(OfficeElement member) {
		members.add(member);
	}
	
	/**
	 * Class.isInstance also accepts subclasses of CT_TableStyleElement.
	 */
	public boolean isValidateMember(OfficeElement member) {
		boolean is_valid = false;
		if (CT_TableStyleElement.class.isInstance(member))
			is_valid = true;
		return is_valid;
	}
	
	@Override
	public void serialize(OfficeElement e, XmlSerializer s, String tagName) {
		try {
			CT_TableStyle tbs = (CT_TableStyle) e;
			s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			// Attributes below other than count are written unconditionally; a null field throws here, and the
			// catch only prints, leaving the start tag open.
			s.attribute("", "name", tbs.name.toString());
			s.attribute("", "pivot", tbs.pivot.toString());
			s.attribute("", "table", tbs.table.toString());
			if (tbs.count != null)
				s.attribute("", "count", tbs.count.toString());
			Iterator<OfficeElement> iter = tbs.getMembers();
			while (iter.hasNext()) {
				OfficeElement member = iter.next();
				// Each child supplies its own tag through getTagName, so the order of appendMember
				// calls is the order of the output.
				member.serialize(member, s, member.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		}
		catch (Exception ex) {
			System.err.println("CT_TableStyle");
			System.err.println(ex);
		}
	}
}
