/*
 * Wraps series text content, accepting a string reference or an ST_XstringType member, and writes
 * whatever members were appended inside one chart-namespace element in append order.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.sharedTypes.ST_XstringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Series Text
 */
@NotThreadSafe
public class CT_SerTx extends OfficeElement {
	@Nonnull
	private List<OfficeElement> members;

	public CT_SerTx() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement obj) {
		this.members.add(obj);
	}

	/**
	 * ST_XstringType comes from the shared types package, so this check spans two packages;
	 * nothing here limits the list to a single member.
	 */
	public boolean isValidateMember(OfficeElement member) {
		if (CT_StrRef.class.isInstance(member))
			return true;

		if (ST_XstringType.class.isInstance(member))
			return true;

		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer,
			String tag) {
		try {
			CT_SerTx elem = (CT_SerTx) obj;

			serializer.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/chart",
					tag);

			// Write members
			Iterator<OfficeElement> iter = elem.getMembers();
			// With no members, the output is a start tag followed directly by its end tag.
			while (iter.hasNext()) {
				OfficeElement child = iter.next();
				child.serialize(child, serializer, child.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/chart",
					tag);
		} catch (Exception e) {
			// Errors are printed under this class name and not rethrown.
			System.err.println("CT_SerTx");
			System.err.println(e);
		}
	}

	private static final long serialVersionUID = -1L;
}
