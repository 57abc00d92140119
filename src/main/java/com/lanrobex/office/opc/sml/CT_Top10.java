/*
 * Models a filter element with top and percent flags, a required value and an optional filter
 * value, written in the spreadsheet main namespace. serialize writes top, percent and val
 * unconditionally, adds filterVal when present, then writes any children in append order and the
 * end tag. isValidateMember accepts no child type, and write errors are printed to standard error
 * and swallowed.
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
public class CT_Top10 extends OfficeElement {
	private static final long		serialVersionUID = -1;
	
	/**
	 * top and percent start from the formatter's values for "true" and "false" respectively.
	 */
	@Nullable
	public Boolean					top				 = ITypeFormatter.BooleanFormatter.valueOf("true");
	
	@Nullable
	public Boolean					percent			 = ITypeFormatter.BooleanFormatter.valueOf("false");
	
	/**
	 * Has no default value. Double.toString writes a value of 10 as 10.0.
	 */
	@Nonnull
	public Double					val;
	
	/**
	 * Optional; serialize writes it only when set.
	 */
	@Nullable
	public Double					filterVal;
	
	@Nonnull
	private List<OfficeElement>		members;
	
	public CT_Top10() {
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
			CT_Top10 top10 = (CT_Top10)e;
			s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			s.attribute("", "top", top10.top.toString());
			s.attribute("", "percent", top10.percent.toString());
			// val must be non-null; a null stops output after the start
			// tag.
			s.attribute("", "val", top10.val.toString());
			if (top10.filterVal != null) {
				s.attribute("", "filterVal", top10.filterVal.toString());
			}
			Iterator<OfficeElement> iter = top10.getMembers();
			while(iter.hasNext()){
				OfficeElement member = iter.next();
				member.serialize(member, s, member.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception ex) {
			System.err.println("CT_Top10");
			System.err.println(ex);
		}
	}
}
