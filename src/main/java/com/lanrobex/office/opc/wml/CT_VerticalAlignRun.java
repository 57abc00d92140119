/*
 * Serializes an element with one required val attribute and any appended children. It refuses to
 * start the tag when val is null and rethrows later failures as RuntimeException.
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
public class CT_VerticalAlignRun extends OfficeElement {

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
	 * The null check casts e outside the try, so an argument of another class fails with a plain
	 * ClassCastException rather than the wrapped RuntimeException from the catch.
	 */
	public void serialize(OfficeElement e, XmlSerializer serializer,
			String ns_prefix) {
		// A null val is rejected before the tag is opened.
		if (((CT_VerticalAlignRun) e).val == null) {
			throw new IllegalStateException("CT_VerticalAlignRun: val is required");
		}
		try {
			CT_VerticalAlignRun ele = (CT_VerticalAlignRun) e;
			serializer
					.startTag(
							"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
							ns_prefix);
			serializer
					.attribute(
							"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
							"val", ele.val.toString());
			// Children follow val in append order, each tagged by its own getTagName.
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
			System.err.println("CT_VerticalAlignRun");
			System.err.println(exc);
			// Failures inside the try, such as an IOException from the serializer, are printed and
			// then rethrown wrapped in RuntimeException.
			throw new RuntimeException(exc);
		}
	}
}
