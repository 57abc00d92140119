/*
 * Models a math element with an optional val attribute and an ordered list of child elements.
 * serialize casts its element argument to this class and opens the tag in the math namespace. It
 * adds val if present, writes each member recursively with the member's own tag name, and closes
 * the tag. The state written is the argument's, not this object's.
 */
package com.lanrobex.office.opc.officeDocument.math;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Script extends OfficeElement {

	private static final long serialVersionUID = -1L;
	@Nullable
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
		CT_Script script;
		// Any exception is printed to System.err with the class name and is not rethrown. This
		// includes a ClassCastException from a wrong element type and an IOException from the
		// serializer.
		try {
			script = (CT_Script) element;
			serializer.startTag(
					"http://schemas.openxmlformats.org/officeDocument/2006/math",
					tagName);
			// val is marked nullable; the attribute is written only when val is set.
			if (script.val != null) {
				serializer.attribute(
						"http://schemas.openxmlformats.org/officeDocument/2006/math",
						"val", script.val.toString());
			}

			Iterator<OfficeElement> iterator = script.getMembers();
			while (iterator.hasNext()) {
				OfficeElement member = iterator.next();
				member.serialize(member, serializer, member.getTagName());
			}
			serializer.endTag(
					"http://schemas.openxmlformats.org/officeDocument/2006/math",
					tagName);
		} catch (Exception e) {
			System.err.println("CT_Script");
			System.err.println(e);
		}
	}

}
