/*
 * Models one field-usage entry carrying a required integer x, plus any child elements. serialize
 * writes x as an attribute on a spreadsheetml tag named by the caller, then serializes each child
 * under its own tag name, then closes the tag. isValidateMember accepts no child type.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_FieldUsage extends OfficeElement{

	private static final long serialVersionUID = -1L;

	@Nonnull
	public Integer x;

	@Nonnull
	private List<OfficeElement> members;

	public CT_FieldUsage() {
		super();
		members=new java.util.LinkedList<OfficeElement>();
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

	@Override
	public void serialize(OfficeElement element,
			XmlSerializer serializer, String tagType) {
		try {
			CT_FieldUsage usage = (CT_FieldUsage) element;
			serializer
					.startTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							tagType);
			// Written before the child loop, because attributes can be added only while the start
			// tag is open.
			serializer.attribute("", "x", usage.x
					.toString());

			Iterator<OfficeElement> iterator = usage
					.getMembers();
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
			System.err.println("CT_FieldUsage");
			// The exception is printed after the class name; nothing is rethrown to the caller.
			System.err.println(e);

		}
	}

}
