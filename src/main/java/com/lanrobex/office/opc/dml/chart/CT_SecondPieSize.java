/*
 * Stores the second-pie size value and writes it as one chart-namespace element: the caller's tag,
 * a val attribute, then the appended members in order.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Second Pie Chart Size
 */
@NotThreadSafe
public class CT_SecondPieSize extends OfficeElement {
	/**
	 * Kept as text, so the percent sign in the default "75%" passes straight into the attribute; a
	 * null value makes the attribute step throw NullPointerException, which is printed and
	 * swallowed after the start tag has been written.
	 */
	@Nullable
	public String val = ITypeFormatter.StringFormatter.valueOf("75%");

	@Nonnull
	private List<OfficeElement> members;

	public CT_SecondPieSize() {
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
			CT_SecondPieSize elem = (CT_SecondPieSize) obj;

			serializer.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/chart",
					tag);

			// Write attribute
			serializer.attribute("", "val", elem.val.toString());

			// Write members
			Iterator<OfficeElement> iter = elem.getMembers();
			// Children are written with their own tag names, not the tag passed to this method.
			while (iter.hasNext()) {
				OfficeElement child = iter.next();
				child.serialize(child, serializer, child.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/chart",
					tag);
		} catch (Exception e) {
			System.err.println("CT_SecondPieSize");
			System.err.println(e);
		}
	}

	private static final long serialVersionUID = -1L;
}
