/*
 * Represents a text body: body properties, a list style and paragraphs kept as an ordered child
 * list and written inside one DrawingML element with no attributes. serialize writes the start
 * tag, each child under its own getTagName in append order, and the end tag, so paragraphs appear
 * in the order they were appended. Exceptions are printed and not rethrown.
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
public class CT_TextBody extends OfficeElement {
	private static final long serialVersionUID = -1;

	/**
	 * Returns a live iterator; appending while serialize walks it causes a
	 * ConcurrentModificationException, which the catch there swallows.
	 */
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	public boolean isValidateMember(OfficeElement member) {
		Class<?> klass = member.getClass();
		if (CT_TextBodyProperties.class.isAssignableFrom(klass)) {
			return true;
		}
		if (CT_TextListStyle.class.isAssignableFrom(klass)) {
			return true;
		}
		if (CT_TextParagraph.class.isAssignableFrom(klass)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement officeElement,
			XmlSerializer serializer, String tagName) {
		try {
			CT_TextBody elementTmp = (CT_TextBody) officeElement;

			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
			Iterator<OfficeElement> iteratorTmp = elementTmp.getMembers();
			while (iteratorTmp.hasNext()) {
				OfficeElement tmp = iteratorTmp.next();
				tmp.serialize(tmp, serializer, tmp.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		} catch (Exception exception) {
			System.err.println("CT_TextBody");
			System.err.println(exception);
		}
	}

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
}
