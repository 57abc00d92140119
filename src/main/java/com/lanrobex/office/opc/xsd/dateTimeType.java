/*
 * Holds an XML Schema dateTime as a java.util.Date plus ordered child elements, and writes it as
 * one element in the XML Schema namespace. serialize formats the date as text, then writes each
 * child appended through appendMember under the child's own tag name, and then closes the element.
 */
package com.lanrobex.office.opc.xsd;

import com.lanrobex.office.opc.OfficeElement;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class dateTimeType extends OfficeElement {

	private static final long serialVersionUID = -0x1L;

	@Nonnull
	public Date unnamed;
	
	@Nonnull
	private List<OfficeElement> members;

	public dateTimeType() {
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
			dateTimeType me = (dateTimeType)e;
			s.startTag("http://www.w3.org/2001/XMLSchema", defaultElementName);
			// Written as an ISO 8601 date-time string; null throws after startTag.
			s.text(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(me.unnamed));
			for(Iterator<OfficeElement> i = me.getMembers(); i.hasNext(); ) {
			OfficeElement member = i.next();
				member.serialize(member, s, member.getTagName());
			}
			s.endTag("http://www.w3.org/2001/XMLSchema", defaultElementName);
		} catch (Exception ex) {
			// Errors are printed and swallowed, leaving the caller unaware.
			System.err.println("dateTimeType");
			System.err.println(ex);
		}
	}
}
