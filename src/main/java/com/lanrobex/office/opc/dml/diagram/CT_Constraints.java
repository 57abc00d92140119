/*
 * Models a constraints container element that holds only an ordered list of children, and writes
 * it as a start tag, each child in turn, then the end tag. isValidateMember accepts only single
 * constraint elements, though appendMember takes any element unchecked.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/* "Constraints for Component Nodes". */
@NotThreadSafe
public class CT_Constraints extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;

	public CT_Constraints() {
		members = new LinkedList<OfficeElement>();
	}

	public java.util.Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
	}

	public boolean isValidateMember(OfficeElement e) {
		if (CT_Constraint.class.isInstance(e)) return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer, String nsName) {
		try {
			CT_Constraints t = (CT_Constraints)obj;

			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nsName);

			for (java.util.Iterator<OfficeElement> iter = t.getMembers(); iter.hasNext();) {
				OfficeElement elem = iter.next();
				// Each child writes itself under its own tag name, so nested content is emitted by
				// recursion into the child's serialize.
				elem.serialize(elem, serializer, elem.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nsName);
		} catch (Exception e) {
			// Errors are printed to standard error and not rethrown.
			System.err.println("CT_Constraints");
			System.err.println(e);
		}
	}
}
