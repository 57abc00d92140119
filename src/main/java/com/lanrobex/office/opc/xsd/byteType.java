/*
 * Holds an XML Schema byte as a Byte plus ordered child elements, and writes it as one element in
 * the XML Schema namespace. serialize writes the value as text, then each child appended through
 * appendMember under the child's own tag name, and then the end tag.
 */
package com.lanrobex.office.opc.xsd;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class byteType extends OfficeElement {

	private static final long serialVersionUID = -0x1L;

	@Nonnull
	public Byte unnamed;
	
	@Nonnull
	private List<OfficeElement> members;

	public byteType() {
		members = new LinkedList<>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	public boolean isValidateMember(OfficeElement member) {
		// fails on a null member
		member.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer s, String defaultElementName) {
		try {
			// Another subtype fails this cast before anything is written.
			byteType me = (byteType)e;
			s.startTag("http://www.w3.org/2001/XMLSchema", defaultElementName);
			// Byte.toString writes signed decimal in the range -128 to 127, for example -5 as -5;
			// null throws after the start tag.
			s.text(me.unnamed.toString());
			for(Iterator<OfficeElement> i = me.getMembers(); i.hasNext(); ) {
			OfficeElement member = i.next();
				member.serialize(member, s, member.getTagName());
			}
			s.endTag("http://www.w3.org/2001/XMLSchema", defaultElementName);
		} catch (Exception ex) {
			// The exception is printed and swallowed, so the caller gets no signal of failure.
			System.err.println("byteType");
			System.err.println(ex);
		}
	}
}
