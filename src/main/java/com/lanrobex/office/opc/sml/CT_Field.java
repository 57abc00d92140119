/*
 * Models a field reference carrying a required integer x, written as an attribute, plus any child
 * elements. serialize opens a spreadsheetml tag named by the caller, writes x, serializes each
 * child under its own tag name, and closes the tag. isValidateMember accepts no child type, so
 * normally the list is empty.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Field extends OfficeElement{
	@Nonnull
	public Integer x;

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;

	public CT_Field() {
		super();
		members = new java.util.LinkedList<OfficeElement>();

	}

	public Iterator<OfficeElement> getMembers() {

		return members.iterator();
	}

	public void appendMember(OfficeElement member) {

		members.add(member);
	}

	
	public boolean isValidateMember(OfficeElement element) {
		// fails on a null element; no member type is accepted
		element.getClass();
		return false;
		
	}

	public void serialize(OfficeElement element,
			XmlSerializer serializer, String tagType) {
		try {
			CT_Field field = (CT_Field) element;
			serializer
					.startTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							tagType);
			// x must precede the children, because attributes are accepted only until the start
			// tag is closed by nested content. A null x throws here and stops the output.
			serializer.attribute("", "x", field.x.toString());

			Iterator<OfficeElement> iterator = field.getMembers();
			while (iterator.hasNext()) {
				OfficeElement member = iterator.next();
				String memberTagName = member.getTagName();
				member.serialize(member,
						serializer, memberTagName);
			}

			serializer
					.endTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							tagType);
		} catch (Exception e) {
			// The error is printed, not rethrown, so the caller gets no signal that the element is
			// incomplete.
			System.err.println("CT_Field");
			System.err.println(e);

		}
	}

}
