/*
 * Holds an XML Schema nonNegativeInteger as a BigInteger plus ordered child elements, and writes
 * it as one element in the XML Schema namespace. serialize writes the number as text, then each
 * child appended through appendMember under the child's own tag name, and then the end tag.
 */
package com.lanrobex.office.opc.xsd;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class nonNegativeIntegerType extends OfficeElement {

	private static final long serialVersionUID = -0x1L;

	@Nonnull
	public BigInteger unnamed;
	
	@Nonnull
	private List<OfficeElement> members;

	public nonNegativeIntegerType() {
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
			// Another subtype fails this cast before any output.
			nonNegativeIntegerType me = (nonNegativeIntegerType)e;
			s.startTag("http://www.w3.org/2001/XMLSchema", defaultElementName);
			// BigInteger.toString gives base-10 digits with no size bound, so 12345678901234567890
			// is written in full; null throws after the start tag.
			s.text(me.unnamed.toString());
			for(Iterator<OfficeElement> i = me.getMembers(); i.hasNext(); ) {
			OfficeElement member = i.next();
				member.serialize(member, s, member.getTagName());
			}
			s.endTag("http://www.w3.org/2001/XMLSchema", defaultElementName);
		} catch (Exception ex) {
			// Errors are printed and swallowed, so the caller gets no signal of failure.
			System.err.println("nonNegativeIntegerType");
			System.err.println(ex);
		}
	}
}
