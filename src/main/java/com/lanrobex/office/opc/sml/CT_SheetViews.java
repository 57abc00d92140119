/*
 * Collects sheet view children in insertion order and writes them, with no namespace, inside one
 * tag whose name the caller passes to serialize; each child serializes itself under its own tag
 * name.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_SheetViews extends OfficeElement {
	private static final long serialVersionUID = -1;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	/**
	 * Takes any element and does not check it with isValidateMember.
	 */
	public void appendMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Only sheet view and extension list instances, subclasses included, are accepted; null gives
	 * false.
	 */
	public boolean isValidateMember(OfficeElement element) {
		if (CT_SheetView.class.isInstance(element)) {
			return true;
		}

		if (CT_ExtensionList.class.isInstance(element)) {
			return true;
		}

		return false;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer, String name) {
		// A failure anywhere, even inside a child, is printed to standard error and swallowed, so
		// the end tag may never be written.
		try {
			CT_SheetViews cT_SheetViews = (CT_SheetViews) e;
			final String NAMESPACE = null;
			String nameSpace = NAMESPACE;
			serializer.startTag(nameSpace, name);
			Iterator<OfficeElement> itor = cT_SheetViews.getMembers();
			while (itor.hasNext()) {
				OfficeElement member = itor.next();
				member.serialize(member, serializer, member.getTagName());
			}

			((XmlSerializer) serializer).endTag(nameSpace, name);
		} catch (Exception re) {
			System.err.println("CT_SheetViews");
			System.err.println(re);
		}
	}
}
