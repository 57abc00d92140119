/*
 * Models a list of diagram definition headers: an ordered set of children written between one
 * start and one end tag in the diagram namespace. isValidateMember accepts only header elements,
 * but appendMember adds whatever it is given.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/// Header Content For a List of Diagram Definition That Can Be Used.
@NotThreadSafe
public class CT_DiagramDefinitionHeaderLst extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;

	public CT_DiagramDefinitionHeaderLst() {
		members = new LinkedList<OfficeElement>();
	}

	public java.util.Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
	}

	public boolean isValidateMember(OfficeElement e) {
		if (CT_DiagramDefinitionHeader.class.isInstance(e)) return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer, String nsName) {
		try {
			CT_DiagramDefinitionHeaderLst t = (CT_DiagramDefinitionHeaderLst)obj;
			
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nsName);

			// A RuntimeException rethrown by a child header is caught by the catch below, printed,
			// and not passed on, so the caller gets a normal return.
			for (java.util.Iterator<OfficeElement> iter = t.getMembers(); iter.hasNext();) {
				OfficeElement elem = iter.next();
				elem.serialize(elem, serializer, elem.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nsName);
		} catch (Exception e) {
			System.err.println("CT_DiagramDefinitionHeaderLst");
			System.err.println(e);
		}
	}
}
