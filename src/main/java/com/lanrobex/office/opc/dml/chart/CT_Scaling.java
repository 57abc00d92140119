/*
 * Groups axis-scaling child elements and writes them inside one element in the DrawingML chart
 * namespace. Members are kept in a LinkedList, so they are written in exactly the order
 * appendMember received them, with repeats kept.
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
 * Scaling
 */
@NotThreadSafe
public class CT_Scaling extends OfficeElement {
	@Nonnull
	private List<OfficeElement> members;

	public CT_Scaling() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement obj) {
		this.members.add(obj);
	}

	/**
	 * Reports true for log base, orientation, double and extension list elements; appendMember
	 * does not call it, so any check must be done by the caller before appending.
	 */
	public boolean isValidateMember(OfficeElement member) {
		if (CT_LogBase.class.isInstance(member))
			return true;

		if (CT_Orientation.class.isInstance(member))
			return true;

		if (CT_Double.class.isInstance(member))
			return true;

		if (CT_Double.class.isInstance(member))
			return true;

		if (CT_ExtensionList.class.isInstance(member))
			return true;

		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer,
			String tag) {
		try {
			CT_Scaling elem = (CT_Scaling) obj;

			serializer.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/chart",
					tag);

			// Write members
			Iterator<OfficeElement> iter = elem.getMembers();
			// Each child writes itself, using its own getTagName() as the tag name, so the nesting
			// of the output follows the member tree.
			while (iter.hasNext()) {
				OfficeElement child = iter.next();
				child.serialize(child, serializer, child.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/chart",
					tag);
		} catch (Exception e) {
			System.err.println("CT_Scaling");
			System.err.println(e);
		}
	}

	private static final long serialVersionUID = -1L;
}
