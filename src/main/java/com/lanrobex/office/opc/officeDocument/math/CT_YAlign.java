/*
 * Models a math element with a required string val attribute and an ordered child list. serialize
 * opens the element argument's tag in the math namespace and writes val. It then writes each
 * member under the member's own tag name and closes the tag.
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
public class CT_YAlign extends OfficeElement {

	private static final long serialVersionUID = -1L;
	@Nonnull
	public String val;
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
		CT_YAlign align;
		try {
			align = (CT_YAlign) element;
			serializer.startTag(
					"http://schemas.openxmlformats.org/officeDocument/2006/math",
					tagName);
			serializer.attribute(
					"http://schemas.openxmlformats.org/officeDocument/2006/math",
					"val", align.val.toString());

			// Children are written in the order appendMember added them, and each one decides its
			// own tag through getTagName.
			Iterator<OfficeElement> iterator = align.getMembers();
			while (iterator.hasNext()) {
				OfficeElement member = iterator.next();
				member.serialize(member, serializer, member.getTagName());
			}
			serializer.endTag(
					"http://schemas.openxmlformats.org/officeDocument/2006/math",
					tagName);
		} catch (Exception e) {
			// Only a line naming this class and the exception are printed. Nothing is rethrown, so
			// the caller is not told when a failure happens partway through.
			System.err.println("CT_YAlign");
			System.err.println(e);
		}
	}

}
