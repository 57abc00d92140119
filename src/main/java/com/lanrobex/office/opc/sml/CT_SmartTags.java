/*
 * Holds cell smart tag groups in insertion order and writes them inside a single tag in the
 * SpreadsheetML main namespace.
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
public class CT_SmartTags extends OfficeElement {
	private static final long serialVersionUID = -1;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	/**
	 * Adds without checking the type against isValidateMember.
	 */
	public void appendMember(OfficeElement member) {
		this.members.add(member);
	}

	public boolean isValidateMember(OfficeElement element) {
		// Accepts only cell smart tag groups, subclasses included; null gives false.
		if (CT_CellSmartTags.class.isInstance(element)) {
			return true;
		}

		return false;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer, String name) {
		// Exceptions are printed with this class name and swallowed, so a partial tag may remain
		// in the output.
		try {
			CT_SmartTags cT_SmartTags = (CT_SmartTags) e;
			final String NAMESPACE = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			String nameSpace = NAMESPACE;
			serializer.startTag(nameSpace, name);
			Iterator<OfficeElement> itor = cT_SmartTags.getMembers();
			while (itor.hasNext()) {
				OfficeElement member = itor.next();
				member.serialize(member, serializer, member.getTagName());
			}

			((XmlSerializer) serializer).endTag(nameSpace, name);
		} catch (Exception re) {
			System.err.println("CT_SmartTags");
			System.err.println(re);
		}
	}
}
