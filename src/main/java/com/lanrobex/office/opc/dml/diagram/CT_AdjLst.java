/*
 * Groups CT_Adj entries as the ordered children of one diagram-namespace element. appendMember
 * adds them to a LinkedList, getMembers iterates that list, and serialize writes the enclosing
 * start and end tags around each child's own output.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_AdjLst extends OfficeElement {

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	public boolean isValidateMember(OfficeElement member) {
		// Only CT_Adj instances and subclasses pass; null and every other type return false.
		if (CT_Adj.class.isInstance(member))
			return true;

		return false;
	}

	private static final long serialVersionUID = -1L;

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String qName) {
		try {
			CT_AdjLst objT = (CT_AdjLst) element;
			serializer
					.startTag(
							"http://schemas.openxmlformats.org/drawingml/2006/diagram",
							qName);

			Iterator<OfficeElement> iterator = null;

			iterator = objT.getMembers();
			// With no children, the loop body never runs and an empty element is written.
			while (iterator.hasNext()) {
				OfficeElement child = iterator.next();
				child.serialize(child, serializer, child.getTagName());
			}

			serializer
					.endTag(
							"http://schemas.openxmlformats.org/drawingml/2006/diagram",

							qName);
		} catch (Exception e) {
			// Errors are reported on standard error only; the caller continues as if serialization
			// succeeded.
			System.err.println("CT_AdjLst");
			System.err.println(e);
		}
	}
}
