/*
 * Models the list of text-import field definitions: a count attribute followed by CT_TextField
 * children. isValidateMember accepts only CT_TextField, while appendMember stores any element in
 * order. serialize writes the start tag in the spreadsheet main namespace, then the count, then
 * each child under its own tag name, then the end tag. Errors are printed and swallowed.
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
public class CT_TextFields extends OfficeElement {
	private static final long		serialVersionUID = -1;
	
	/**
	 * Defaults to the formatter's value for "1" and is not changed by appendMember. Adding three
	 * fields leaves it at that default unless it is assigned.
	 */
	@Nullable
	public Long						count			 = ITypeFormatter.LongFormatter.valueOf("1");
	
	@Nonnull
	private List<OfficeElement>		members;

	public CT_TextFields() {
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
		if (CT_TextField.class.isInstance(member))
			is_valid = true;
		return is_valid;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer s, String tagName) {
		try {
			CT_TextFields tfs = (CT_TextFields)e;
			s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			s.attribute("", "count", tfs.count.toString());
			Iterator<OfficeElement> iter = tfs.getMembers();
			while(iter.hasNext()){
				OfficeElement member = iter.next();
				member.serialize(member, s, member.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception ex) {
			System.err.println("CT_TextFields");
			System.err.println(ex);
		}
	}
}
