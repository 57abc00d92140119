/*
 * Models a deleted-fields element with an optional count and an ordered list of child elements,
 * and writes it through an XmlPull serializer. serialize opens the tag and adds count when it is
 * present. It then writes every appended child in order and closes the tag.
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
public class CT_QueryTableDeletedFields extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	/**
	 * attribute @count . 
	 */
	@Nullable
	public Long count;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	
	public void appendMember(OfficeElement o) {
		members.add(o);
	}

	
	/**
	 * Accepts only CT_DeletedField instances; appendMember adds without calling this.
	 */
	public boolean isValidateMember(OfficeElement o) {
		if (CT_DeletedField.class.isInstance(o))
			return true;

		return false;
	}

	public void serialize(OfficeElement e, XmlSerializer s, String name) {
		try {

			final CT_QueryTableDeletedFields content = (CT_QueryTableDeletedFields) e;
			
			java.lang.String uri = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			s.startTag(uri, name);
			

			
			// count is optional and written only when set, so a count of 2 gives count="2"; it is
			// kept apart from the member list and may differ from its size.
			if (content.count != null) {
				String countNs = "";
				String countValue = content.count.toString();
				
				s.attribute(countNs, "count", countValue);
			}
			
			
			
			Iterator<OfficeElement> iterator = content.getMembers();
			
			// Children are written in insertion order, after the attribute, since XmlPull allows
			// attributes only before child content.
			while (iterator.hasNext()) {
				
				final OfficeElement member = (OfficeElement) iterator.next();
				
				final String localName = member.getTagName();
				
				member.serialize(member, s, localName);
			}
			
			
			s.endTag(uri, name);
			
			
		} catch (Exception ex) {
			// Errors are printed with the class name and not rethrown, so the caller of serialize
			// sees a normal return.
			System.err.println("CT_QueryTableDeletedFields");
			System.err.println(ex);
		}
	}

}
