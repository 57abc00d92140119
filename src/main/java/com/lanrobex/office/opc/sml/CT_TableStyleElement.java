/*
 * Models one entry of a table style: a type, a size and an optional differential-format id, plus
 * any children. serialize opens the tag in the spreadsheet main namespace, writes the attributes,
 * serializes the children in append order and closes the tag. isValidateMember accepts no child
 * type. Errors are printed to standard error and not rethrown.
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
public class CT_TableStyleElement extends OfficeElement {
	private static final long		serialVersionUID = -1;
	
	/**
	 * Required, because serialize writes it without a null check.
	 */
	@Nonnull
	public String					type;
	
	/**
	 * Defaults to the formatter's value for "1", so an untouched instance writes a size.
	 */
	@Nullable
	public Long						size			 = ITypeFormatter.LongFormatter.valueOf("1");
	
	/**
	 * Has no default; the attribute is omitted when null.
	 */
	@Nullable
	public Long						dxfId;
	
	@Nonnull
	private List<OfficeElement>		members;
	
	public CT_TableStyleElement() {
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
			CT_TableStyleElement tbse = (CT_TableStyleElement) e;
			s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			// type and size are written unconditionally; a null value throws here and
			// ends output with the tag still open. dxfId is written only when set.
			s.attribute("", "type", tbse.type.toString());
			s.attribute("", "size", tbse.size.toString());
			if (tbse.dxfId != null) {
				s.attribute("", "dxfId", tbse.dxfId.toString());
			}
			// Children come after all attributes because an XmlSerializer accepts attributes only
			// directly after startTag.
			Iterator<OfficeElement> iter = tbse.getMembers();
			while (iter.hasNext()) {
				OfficeElement member = iter.next();
				member.serialize(member, s, member.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		}
		catch (Exception ex) {
			System.err.println("CT_TableStyleElement");
			System.err.println(ex);
		}
	}
}
