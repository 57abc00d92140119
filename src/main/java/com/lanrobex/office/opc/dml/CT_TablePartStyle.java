/*
 * Groups the text style and cell style children of one part of a table style and writes them
 * inside a single DrawingML element. Children are kept in a linked list in append order.
 * isValidateMember accepts subclasses of the two types, while appendMember adds anything.
 * serialize writes the start tag, then each child under its own getTagName, then the end tag.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TablePartStyle extends OfficeElement {
	private static final long serialVersionUID = -1;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	public boolean isValidateMember(OfficeElement member) {
		Class<?> klass = member.getClass();
		if (CT_TableStyleTextStyle.class.isAssignableFrom(klass)) {
			return true;
		}
		if (CT_TableStyleCellStyle.class.isAssignableFrom(klass)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement officeElement,
			XmlSerializer serializer, String tagName) {
		try {
			CT_TablePartStyle elementTmp = (CT_TablePartStyle) officeElement;

			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
			Iterator<OfficeElement> iteratorTmp = elementTmp.getMembers();
			while (iteratorTmp.hasNext()) {
				OfficeElement tmp = iteratorTmp.next();
				// Each child is handed itself as the element to write, so its own serialize
				// override decides its attributes and nested content.
				tmp.serialize(tmp, serializer, tmp.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		} catch (Exception exception) {
			System.err.println("CT_TablePartStyle");
			System.err.println(exception);
		}
	}

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
}
