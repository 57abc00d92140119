/*
 * Represents an element whose single required val attribute carries base64 text. isValidateMember
 * accepts no child types, and serialize writes the tag, the val attribute and any appended
 * children in order.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Base64Binary extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/** Base64 Attribute Value */
	public @Nonnull String val;

	@Nonnull private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement elem) {
		members.add(elem);
	}
	
	public boolean isValidateMember(OfficeElement val) {
		return false;
	}
	
	@Override
	public void serialize(OfficeElement elem, XmlSerializer serializer, String name) {
		try {
			CT_Base64Binary e = (CT_Base64Binary)elem;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
			// The string is written unchanged; no encoding or decoding happens here, so callers
			// must supply text already in base64 form. A null val throws, and the exception is
			// only printed.
			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", e.val.toString());
			Iterator<OfficeElement> members = e.getMembers();
			while (members.hasNext()) {
				OfficeElement member = members.next();
				member.serialize(member, serializer, member.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
		} catch (Exception ex) {
			System.err.println("CT_Base64Binary");
			System.err.println(ex);
		}
	}
}
