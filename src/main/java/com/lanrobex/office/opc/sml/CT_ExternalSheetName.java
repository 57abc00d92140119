/*
 * Represents one sheet name as an element with an optional val attribute and an optional list of
 * children. serialize opens a spreadsheetml tag named by the caller, adds val only when it is set,
 * writes each child under its own tag name, then closes the tag. Because isValidateMember accepts
 * no child type, in normal use the list stays empty. appendMember does not consult
 * isValidateMember, though, so anything appended is still written.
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
public class CT_ExternalSheetName extends OfficeElement{
	@Nullable
	public String val;

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;

	public CT_ExternalSheetName() {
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

	@Override
	public void serialize(OfficeElement element,
			XmlSerializer serializer, String tagType) {
		try {
			CT_ExternalSheetName name = (CT_ExternalSheetName) element;
			serializer
					.startTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							tagType);
			// val is declared nullable, so the attribute is written only when val is set.
			if (name.val != null) {
				serializer.attribute("", "val", name.val
						.toString());
			}

			// The iterator is live over the internal LinkedList, so appending during serialization
			// throws ConcurrentModificationException, which the catch below reports.
			Iterator<OfficeElement> iterator = name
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
			// The exception is printed, not rethrown; output already written stays in the
			// serializer.
			System.err.println("CT_ExternalSheetName");
			System.err.println(e);

		}
	}

}
