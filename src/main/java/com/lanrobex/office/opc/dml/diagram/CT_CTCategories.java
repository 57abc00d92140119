/*
 * Holds an ordered list of category elements and writes them inside one diagram-namespace element,
 * named by the qName the caller supplies. appendMember appends to a LinkedList, and serialize
 * emits the start tag, each child under its own tag name, then the end tag.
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
public class CT_CTCategories extends OfficeElement {

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	public boolean isValidateMember(OfficeElement member) {
		// Only CT_CTCategory instances and subclasses are accepted; null returns false.
		if (CT_CTCategory.class.isInstance(member))
			return true;

		return false;
	}

	private static final long serialVersionUID = -1L;

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String qName) {
		try {
			// Casting before the first write means a mismatched element produces no partial
			// output.
			CT_CTCategories objT = (CT_CTCategories) element;
			serializer
					.startTag(
							"http://schemas.openxmlformats.org/drawingml/2006/diagram",
							qName);
			Iterator<OfficeElement> iterator = null;

			iterator = objT.getMembers();
			while (iterator.hasNext()) {
				OfficeElement child = iterator.next();
				child.serialize(child, serializer, child.getTagName());
			}

			serializer
					.endTag(
							"http://schemas.openxmlformats.org/drawingml/2006/diagram",
							qName);
		} catch (Exception e) {
			// Exceptions are printed and swallowed, so callers must check the output themselves if
			// a failure matters.
			System.err.println("CT_CTCategories");
			System.err.println(e);
		}
	}
}
