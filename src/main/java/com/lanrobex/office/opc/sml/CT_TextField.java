/*
 * Models one text-import field with a type and a position, written as a tag in the spreadsheet
 * main namespace. serialize writes both attributes, then any children in append order, then closes
 * the tag. isValidateMember accepts no child type. Exceptions are printed to standard error and
 * not rethrown.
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
public class CT_TextField extends OfficeElement {
	private static final long		serialVersionUID = -1;
	
	/**
	 * Starts from the formatter's value for "general". serialize writes it unconditionally, so
	 * setting it to null makes the write fail after the start tag.
	 */
	@Nullable
	public String					type			 = ITypeFormatter.StringFormatter.valueOf("general");
	
	/**
	 * Defaults to the formatter's value for "0" and is also written unconditionally.
	 */
	@Nullable
	public Long						position		 = ITypeFormatter.LongFormatter.valueOf("0");
	
	@Nonnull
	private List<OfficeElement>		members;

	public CT_TextField() {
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
			CT_TextField tf = (CT_TextField)e;
			s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			s.attribute("", "type", tf.type.toString());
			s.attribute("", "position", tf.position.toString());
			Iterator<OfficeElement> iter = tf.getMembers();
			while(iter.hasNext()){
				OfficeElement member = iter.next();
				member.serialize(member, s, member.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception ex) {
			System.err.println("CT_TextField");
			System.err.println(ex);
		}
	}
}
