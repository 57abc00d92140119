/*
 * Models a math element whose val attribute is stored as a Long, with an ordered list of child
 * elements. serialize writes the element argument as a start tag in the math namespace, then val,
 * then each member recursively under its own tag name, then the end tag.
 */
package com.lanrobex.office.opc.officeDocument.math;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_UnSignedInteger extends OfficeElement {

	private static final long serialVersionUID = -1L;
	@Nonnull
	public Long val;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement element) {
		this.members.add(element);
	}

	public boolean isValidateMember(OfficeElement element) {
		// null check only; no member type is accepted
		element.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		CT_UnSignedInteger integer;
		try {
			integer = (CT_UnSignedInteger) element;
			serializer.startTag(
					"http://schemas.openxmlformats.org/officeDocument/2006/math",
					tagName);
			// Long.toString gives base-10 text, so 5 becomes 5. Nothing checks the sign, so a
			// negative value is written with its minus sign. An unset boxed val throws a
			// NullPointerException, which is caught below.
			serializer.attribute(
					"http://schemas.openxmlformats.org/officeDocument/2006/math",
					"val", integer.val.toString());

			Iterator<OfficeElement> iterator = integer.getMembers();
			while (iterator.hasNext()) {
				OfficeElement member = iterator.next();
				member.serialize(member, serializer, member.getTagName());
			}
			serializer.endTag(
					"http://schemas.openxmlformats.org/officeDocument/2006/math",
					tagName);
		} catch (Exception e) {
			System.err.println("CT_UnSignedInteger");
			System.err.println(e);
		}
	}

}
