/*
 * Holds an XML Schema anyType value as optional text plus an ordered list of child elements, and
 * writes it as one element in the XML Schema namespace. Children added through appendMember stay
 * in insertion order, and serialize writes them after any text, each under its own tag name, so
 * the result can be mixed content.
 */
package com.lanrobex.office.opc.xsd;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class anyType extends OfficeElement {

	private static final long serialVersionUID = -0x1L;

	@Nullable
	public String unnamed;
	
	@Nonnull
	private List<OfficeElement> members;

	public anyType() {
		// Starts with no children, so a new instance whose text is still null serializes as an
		// empty element.
		members = new LinkedList<>();
	}

	public Iterator<OfficeElement> getMembers() {
		// The iterator runs over the live list; appending while iterating makes the next step
		// throw ConcurrentModificationException.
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
			// The element passed in is what gets written, not necessarily this one; another
			// subtype fails this cast before any output.
			anyType me = (anyType)e;
			s.startTag("http://www.w3.org/2001/XMLSchema", defaultElementName);
			// The text is optional here; when null no "unnamed" text is emitted, unlike the
			// sibling types.
			if (me.unnamed != null) {
				s.text(me.unnamed.toString());
			}
			for(Iterator<OfficeElement> i = me.getMembers(); i.hasNext(); ) {
			OfficeElement member = i.next();
				member.serialize(member, s, member.getTagName());
			}
			s.endTag("http://www.w3.org/2001/XMLSchema", defaultElementName);
		} catch (Exception ex) {
			// Any failure is printed with the class name and swallowed, so the caller sees no
			// exception and the output may stop mid-element.
			System.err.println("anyType");
			System.err.println(ex);
		}
	}
}
