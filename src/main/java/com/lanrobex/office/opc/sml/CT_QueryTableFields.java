/*
 * Models a container of query table fields with a pre-filled count and an ordered list of child
 * elements. serialize opens the tag and always writes count. It then writes each child in the
 * order appendMember added it and closes the tag.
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
public class CT_QueryTableFields extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	/**
	 * attribute @count . 
	 */
	@Nullable
	public Long count = ITypeFormatter.LongFormatter.valueOf("0");

	/**
	 * Child elements in append order; appendMember does not update count.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	
	public void appendMember(OfficeElement o) {
		members.add(o);
	}

	
	/**
	 * Accepts only CT_QueryTableField instances; appendMember adds without calling this.
	 */
	public boolean isValidateMember(OfficeElement o) {
		if (CT_QueryTableField.class.isInstance(o))
			return true;

		return false;
	}

	public void serialize(OfficeElement e, XmlSerializer s, String name) {
		try {

			final CT_QueryTableFields content = (CT_QueryTableFields) e;
			
			java.lang.String uri = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			s.startTag(uri, name);
			

			
			String countNs = "";
			// count is written from the field itself, not from the member list, so appending three
			// fields while leaving count at its initial value writes that initial value; setting
			// count to null makes toString throw.
			String countValue = content.count.toString();
			
			s.attribute(countNs, "count", countValue);
			
			
			
			Iterator<OfficeElement> iterator = content.getMembers();
			
			while (iterator.hasNext()) {
				
				final OfficeElement member = (OfficeElement) iterator.next();
				
				final String localName = member.getTagName();
				
				member.serialize(member, s, localName);
			}
			
			
			s.endTag(uri, name);
			
			
		} catch (Exception ex) {
			// Errors are printed with the class name and not rethrown, so the caller sees a normal
			// return.
			System.err.println("CT_QueryTableFields");
			System.err.println(ex);
		}
	}

}
