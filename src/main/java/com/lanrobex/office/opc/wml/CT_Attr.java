/*
 * Represents a custom attribute carried as an element: a name, a value and an optional namespace
 * uri, all written as attributes of the tag. isValidateMember accepts no child type, but
 * appendMember still stores whatever it is given, and serialize writes those children after the
 * attributes.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Attr extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/** Namespace */
	public @Nullable String uri;
	/** Attribute Name */
	public @Nonnull String name;
	/** Attribute Value */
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
			CT_Attr e = (CT_Attr)elem;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
			// uri is skipped when null, while name and val are written unconditionally; a null in
			// either throws, and the exception is caught below and only printed.
			if (e.uri != null) {
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "uri", e.uri.toString());
			}
			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name", e.name.toString());
			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", e.val.toString());
			Iterator<OfficeElement> members = e.getMembers();
			while (members.hasNext()) {
				OfficeElement member = members.next();
				member.serialize(member, serializer, member.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
		} catch (Exception ex) {
			System.err.println("CT_Attr");
			System.err.println(ex);
		}
	}
}
