/*
 * Models an XML Schema unsigned int element whose value is its text, followed by any child
 * elements, and writes it out as XML.
 */
package com.lanrobex.office.opc.xsd;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * OpenXML type unsignedIntType
 */
@NotThreadSafe
public class unsignedIntType extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * A Long holds every unsigned 32-bit value up to 4294967295. serialize writes it in decimal
	 * and needs it set.
	 */
	@Nonnull
	public Long unnamed;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
	}

	/**
	 * Answers false for every element passed in.
	 */
	public boolean isValidateMember(OfficeElement e) {
		return false;
	}

	/**
	 * Writes the start tag, the decimal text, the members in append order, then the end tag.
	 * Failures are printed to standard error and not rethrown.
	 */
	@Override
	public void serialize(OfficeElement e, XmlSerializer s, String tagName) {
		try {
			unsignedIntType me = (unsignedIntType) e;
			s.startTag("http://www.w3.org/2001/XMLSchema", tagName);
			s.text(me.unnamed.toString());
			for (Iterator<OfficeElement> i = me.getMembers(); i.hasNext();) {
				OfficeElement member = i.next();
				member.serialize(member, s, member.getTagName());
			}
			s.endTag("http://www.w3.org/2001/XMLSchema", tagName);
		} catch (Exception ex) {
			System.err.println("unsignedIntType");
			System.err.println(ex);
		}
	}
}
