/*
 * Writes an element that carries one required val attribute plus any appended children through an
 * XmlPull serializer, and reports any failure as a RuntimeException.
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
public class CT_TwipsMeasure extends OfficeElement {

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
	 * ns_prefix is the local tag name handed to startTag and endTag under the WordprocessingML
	 * namespace.
	 */
	public void serialize(OfficeElement e, XmlSerializer serializer,
			String ns_prefix) {
		try {
			// A val left null throws on toString before the start tag is written, so nothing is
			// emitted and the catch below prints and rethrows it.
			CT_TwipsMeasure ele = (CT_TwipsMeasure) e;
			String valText = ele.val.toString();
			serializer
					.startTag(
							"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
							ns_prefix);
			serializer
					.attribute(
							"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
							"val", valText);
			// Children are written after val, in the order appendMember added them, each using its
			// own getTagName as the tag name.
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
			System.err.println("CT_TwipsMeasure");
			System.err.println(exc);
			// Wrapping the cause in a RuntimeException passes a failed write, including a null
			// val, on to the caller instead of ending at the print.
			throw new RuntimeException(exc);
		}
	}
}
