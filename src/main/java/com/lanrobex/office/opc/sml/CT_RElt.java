/*
 * Models a rich text run as an ordered list of child elements with no attributes of its own.
 * serialize opens a tag with a null namespace, writes each appended child in order and closes the
 * tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.sharedTypes.ST_XstringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_RElt extends OfficeElement {
	private static final long serialVersionUID = -1L;
	

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	
	public void appendMember(OfficeElement o) {
		members.add(o);
	}

	
	/**
	 * Accepts CT_RPrElt and ST_XstringType instances; appendMember does not call this check.
	 */
	public boolean isValidateMember(OfficeElement o) {
		if (CT_RPrElt.class.isInstance(o))
			return true;
		if (ST_XstringType.class.isInstance(o))
			return true;

		return false;
	}

	public void serialize(OfficeElement e, XmlSerializer s, String name) {
		try {

			final CT_RElt content = (CT_RElt) e;
			
			// A null namespace is passed to startTag and endTag alike, so the pair matches.
			java.lang.String uri = null;
			s.startTag(uri, name);
			
			
			
			
			Iterator<OfficeElement> iterator = content.getMembers();
			
			while (iterator.hasNext()) {
				
				final OfficeElement member = (OfficeElement) iterator.next();
				
				final String localName = member.getTagName();
				
				// Each child names its own element through getTagName and writes itself in
				// insertion order.
				member.serialize(member, s, localName);
			}
			
			
			s.endTag(uri, name);
			
			
		} catch (Exception ex) {
			// Errors are printed with the class name and not rethrown, so the caller sees a normal
			// return.
			System.err.println("CT_RElt");
			System.err.println(ex);
		}
	}

}
