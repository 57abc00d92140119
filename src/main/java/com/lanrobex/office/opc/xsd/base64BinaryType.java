/*
 * Holds an XML Schema base64Binary value as a string plus ordered child elements, and writes it as
 * one element in the XML Schema namespace. The string goes out as it stands and nothing here
 * encodes bytes, so it must already be the encoded text. Children added through appendMember
 * follow the text, each under its own tag name.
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
public class base64BinaryType extends OfficeElement {

	private static final long serialVersionUID = -0x1L;

	@Nonnull
	public String unnamed;
	
	@Nonnull
	private List<OfficeElement> members;

	public base64BinaryType() {
		// The child list starts empty and only grows; nothing here removes a member.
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
		// Returns false for every non-null member.
		return false;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer s, String defaultElementName) {
		try {
			// Another subtype fails this cast before any output is written.
			base64BinaryType me = (base64BinaryType)e;
			s.startTag("http://www.w3.org/2001/XMLSchema", defaultElementName);
			// The text is written unconditionally, so a null value throws here after startTag
			// and leaves the element open.
			s.text(me.unnamed.toString());
			for(Iterator<OfficeElement> i = me.getMembers(); i.hasNext(); ) {
			OfficeElement member = i.next();
				member.serialize(member, s, member.getTagName());
			}
			s.endTag("http://www.w3.org/2001/XMLSchema", defaultElementName);
		} catch (Exception ex) {
			// Errors are printed and swallowed, so the caller carries on as though serialization
			// succeeded.
			System.err.println("base64BinaryType");
			System.err.println(ex);
		}
	}
}
