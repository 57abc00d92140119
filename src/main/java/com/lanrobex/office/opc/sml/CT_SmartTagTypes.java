/*
 * Groups smart tag type entries and writes them, in insertion order, inside one tag in the
 * SpreadsheetML main namespace; each entry serializes itself.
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
public class CT_SmartTagTypes extends OfficeElement {
	private static final long serialVersionUID = -1;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	/**
	 * Adds without validation, so output order follows call order.
	 */
	public void appendMember(OfficeElement member) {
		this.members.add(member);
	}

	public boolean isValidateMember(OfficeElement element) {
		// Only smart tag type instances pass; null and all other types fail.
		if (CT_SmartTagType.class.isInstance(element)) {
			return true;
		}

		return false;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer, String name) {
		// A failure from the serializer or from an entry is printed to standard error and not
		// rethrown.
		try {
			CT_SmartTagTypes cT_SmartTagTypes = (CT_SmartTagTypes) e;
			final String NAMESPACE = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			String nameSpace = NAMESPACE;
			serializer.startTag(nameSpace, name);
			Iterator<OfficeElement> itor = cT_SmartTagTypes.getMembers();
			while (itor.hasNext()) {
				OfficeElement member = itor.next();
				member.serialize(member, serializer, member.getTagName());
			}

			((XmlSerializer) serializer).endTag(nameSpace, name);
		} catch (Exception re) {
			System.err.println("CT_SmartTagTypes");
			System.err.println(re);
		}
	}
}
