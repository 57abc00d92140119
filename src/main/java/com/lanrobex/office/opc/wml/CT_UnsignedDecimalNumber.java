/*
 * Serializes an element with a single required val attribute and any appended children through an
 * XmlPull serializer, rethrowing failures as RuntimeException.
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
public class CT_UnsignedDecimalNumber extends OfficeElement {

	private static final long serialVersionUID = -1;

	@Nonnull
	public String val;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement child) {
		members.add(child);
	}

	public boolean isValidateMember(OfficeElement child) {
		Class<?> type = child.getClass();
		return false;
	}

	/**
	 * ns_prefix is the local tag name handed to startTag and endTag.
	 */
	public void serialize(OfficeElement e, XmlSerializer serializer,
			String ns_prefix) {
		try {
			// val is required: a null val throws on toString below, and the catch prints and
			// rethrows it.
			CT_UnsignedDecimalNumber ele = (CT_UnsignedDecimalNumber) e;
			serializer
					.startTag(
							"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
							ns_prefix);
			// This runs after startTag, so when val is null the start tag has already been sent to
			// the serializer before the exception leaves.
			serializer
					.attribute(
							"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
							"val", ele.val.toString());
			// Children follow val in append order, each using its own getTagName.
			for (Iterator<OfficeElement> iter = ele.getMembers(); iter
					.hasNext();) {
				OfficeElement p = iter.next();
				p.serialize(p, serializer, p.getTagName());
			}
			serializer
					.endTag(
							"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
							ns_prefix);
		} catch (Exception exc) {
			System.err.println("CT_UnsignedDecimalNumber");
			System.err.println(exc);
			// Wrapping in an unchecked exception lets a checked IOException from the serializer
			// leave a method that declares no throws clause.
			throw new RuntimeException(exc);
		}
	}
}
