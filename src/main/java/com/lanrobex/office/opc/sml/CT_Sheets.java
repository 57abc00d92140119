/*
 * Holds sheet entries as an ordered child list and writes them inside one caller-named tag with no
 * namespace, handing each child's output to its own serialize.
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
public class CT_Sheets extends OfficeElement {
	private static final long serialVersionUID = -1;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	/**
	 * Appends without checking the type, so the order of calls fixes the output order.
	 */
	public void appendMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Only sheet elements qualify; every other type, and null, return false.
	 */
	public boolean isValidateMember(OfficeElement element) {
		if (CT_Sheet.class.isInstance(element)) {
			return true;
		}

		return false;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer, String name) {
		// Exceptions are reported to standard error under the class name and are not rethrown.
		try {
			CT_Sheets cT_Sheets = (CT_Sheets) e;
			final String NAMESPACE = null;
			String nameSpace = NAMESPACE;
			serializer.startTag(nameSpace, name);
			Iterator<OfficeElement> itor = cT_Sheets.getMembers();
			while (itor.hasNext()) {
				OfficeElement member = itor.next();
				member.serialize(member, serializer, member.getTagName());
			}

			((XmlSerializer) serializer).endTag(nameSpace, name);
		} catch (Exception re) {
			System.err.println("CT_Sheets");
			System.err.println(re);
		}
	}
}
