/*
 * Holds a tick label skip count as a Long and writes it as one chart-namespace element: the
 * caller's tag, a val attribute, then the appended members in order. Callers must assign val
 * before calling serialize.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Tick Label Skip
 */
@NotThreadSafe
public class CT_Skip extends OfficeElement {
	/**
	 * Has no initializer, so val is null after construction despite the annotation; serialize
	 * reaches the attribute call only after the start tag has been written.
	 */
	@Nonnull
	public Long val;

	@Nonnull
	private List<OfficeElement> members;

	public CT_Skip() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement obj) {
		this.members.add(obj);
	}

	public boolean isValidateMember(OfficeElement member) {
		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer,
			String tag) {
		try {
			// A wrong obj type fails here with ClassCastException, which the catch below prints
			// and rethrows.
			CT_Skip elem = (CT_Skip) obj;

			serializer.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/chart",
					tag);

			// Write attribute
			serializer.attribute("", "val", elem.val.toString());

			// Write members
			Iterator<OfficeElement> iter = elem.getMembers();
			while (iter.hasNext()) {
				OfficeElement child = iter.next();
				child.serialize(child, serializer, child.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/chart",
					tag);
		} catch (Exception e) {
			// Failures, including an unset val, are printed and rethrown.
			System.err.println("CT_Skip");
			System.err.println(e);
			// The new exception keeps the original as its cause, so the caller can still see the
			// original stack trace.
			throw new RuntimeException("CT_Skip", e);
		}
	}

	private static final long serialVersionUID = -1L;
}
