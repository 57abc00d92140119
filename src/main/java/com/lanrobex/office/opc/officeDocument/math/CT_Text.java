package com.lanrobex.office.opc.officeDocument.math;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Math text element: unnamed is its text content, and space is an attribute in the XML namespace.
 */
@NotThreadSafe
public class CT_Text extends OfficeElement {

	private static final long serialVersionUID = -1L;
	@Nonnull
	public String unnamed;
	@Nullable
	public String space;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement element) {
		this.members.add(element);
	}

	/**
	 * Always false, so no child type is treated as valid here; a null argument throws
	 * NullPointerException.
	 */
	public boolean isValidateMember(OfficeElement element) {
		// null check only; no member type is accepted
		element.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		CT_Text text;
		try {
			text = (CT_Text) element;
			serializer.startTag(
					"http://schemas.openxmlformats.org/officeDocument/2006/math",
					tagName);
			// space is marked nullable, so it is written only when set.
			if (text.space != null) {
				serializer.attribute("http://www.w3.org/XML/1998/namespace", "space",
						text.space.toString());
			}
			// unnamed is the element text, written after the attribute.
			serializer.text(text.unnamed.toString());

			Iterator<OfficeElement> iterator = text.getMembers();
			while (iterator.hasNext()) {
				OfficeElement member = iterator.next();
				member.serialize(member, serializer, member.getTagName());
			}
			serializer.endTag(
					"http://schemas.openxmlformats.org/officeDocument/2006/math",
					tagName);
		} catch (Exception e) {
			System.err.println("CT_Text");
			System.err.println(e);
		}
	}

}
