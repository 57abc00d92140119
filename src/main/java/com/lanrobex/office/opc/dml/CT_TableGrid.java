/*
 * Keeps an ordered list of child elements and writes them as one element in the DrawingML main
 * namespace; isValidateMember accepts only CT_TableCol and its subclasses. serialize opens the tag
 * under the name the caller passes, lets each child write itself in append order, then closes the
 * tag. Any exception is printed to standard error and not rethrown.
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
public class CT_TableGrid extends OfficeElement {
	private static final long serialVersionUID = -1;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Adds the element without consulting isValidateMember, so the caller must check membership
	 * first.
	 */
	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	public boolean isValidateMember(OfficeElement member) {
		Class<?> klass = member.getClass();
		if (CT_TableCol.class.isAssignableFrom(klass)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement officeElement,
			XmlSerializer serializer, String tagName) {
		try {
			// Casts the argument, not this; an element of another class throws ClassCastException,
			// which the catch below only prints.
			CT_TableGrid elementTmp = (CT_TableGrid) officeElement;

			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
			Iterator<OfficeElement> iteratorTmp = elementTmp.getMembers();
			while (iteratorTmp.hasNext()) {
				OfficeElement tmp = iteratorTmp.next();
				tmp.serialize(tmp, serializer, tmp.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		} catch (Exception exception) {
			System.err.println("CT_TableGrid");
			System.err.println(exception);
		}
	}

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
}
