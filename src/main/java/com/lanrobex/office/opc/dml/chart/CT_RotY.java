/*
 * Holds a chart Y rotation value as an Integer and writes it as one element in the DrawingML chart
 * namespace: the start tag, the val attribute, each appended member in append order, then the end
 * tag.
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
 * Y Rotation
 */
@NotThreadSafe
public class CT_RotY extends OfficeElement {
	/**
	 * Defaults to "0" via IntegerFormatter; it must be non-null when serialize runs, because its
	 * toString result becomes the val attribute.
	 */
	@Nullable
	public Integer val = ITypeFormatter.IntegerFormatter.valueOf("0");

	@Nonnull
	private List<OfficeElement> members;

	public CT_RotY() {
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
			CT_RotY elem = (CT_RotY) obj;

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
			// Errors are printed to standard error and not rethrown, so serialize returns normally
			// even when only part of the element was written.
			System.err.println("CT_RotY");
			System.err.println(e);
		}
	}

	private static final long serialVersionUID = -1L;
}
