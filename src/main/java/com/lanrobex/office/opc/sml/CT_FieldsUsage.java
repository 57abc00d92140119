/*
 * Holds a list of field-usage children with an optional count attribute. serialize opens a
 * spreadsheetml tag under the caller's tag name, writes count only when it is set, then serializes
 * each child under its own tag name and closes the tag. isValidateMember recognises CT_FieldUsage
 * instances, but appendMember accepts any element.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_FieldsUsage extends OfficeElement{
	@Nullable
	public Long count;

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members ;

	public CT_FieldsUsage() {
		super();
		members = new java.util.LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {

		members.add(member);
	}
	/**
	 * True only for CT_FieldUsage or a subclass; a null element throws from getClass.
	 */
	public boolean isValidateMember(OfficeElement element) {
		Object elementClass = element.getClass();
		Class<CT_FieldUsage> memberClass = CT_FieldUsage.class;
		if (memberClass.isInstance(element))
			return true;
		return false;
		
	}

	@Override
	public void serialize(OfficeElement element,
			XmlSerializer serializer, String tagType) {
		try {
			CT_FieldsUsage usage = (CT_FieldsUsage) element;
			serializer
					.startTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							tagType);
			// count is nullable; the attribute is written only when count is set.
			if (usage.count != null)
				serializer.attribute("", "count", usage.count
						.toString());

			// Children go out in append order, each under the tag name it reports.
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
			System.err.println("CT_FieldsUsage");
			System.err.println(e);

		}
	}

}
