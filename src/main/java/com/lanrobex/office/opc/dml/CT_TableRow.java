/*
 * Represents one table row: a height string written as the h attribute, plus an ordered list of
 * cells and an optional extension list. serialize writes the start tag, the h attribute, each
 * child in append order under its own tag name, then the end tag. Any exception is reported only
 * on standard error.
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
public class CT_TableRow extends OfficeElement {
	private static final long serialVersionUID = -1;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	public boolean isValidateMember(OfficeElement member) {
		Class<?> klass = member.getClass();
		if (CT_TableCell.class.isAssignableFrom(klass)) {
			return true;
		}
		if (CT_OfficeArtExtensionList.class.isAssignableFrom(klass)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement officeElement,
			XmlSerializer serializer, String tagName) {
		try {
			CT_TableRow elementTmp = (CT_TableRow) officeElement;

			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
			// h has no default, so it must be set before serialize; if it is null, toString
			// throws, the catch prints the exception, and no children or end tag are written.
			serializer.attribute("", "h", elementTmp.h
					.toString());
			Iterator<OfficeElement> iteratorTmp = elementTmp.getMembers();
			while (iteratorTmp.hasNext()) {
				OfficeElement tmp = iteratorTmp.next();
				tmp.serialize(tmp, serializer, tmp.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		} catch (Exception exception) {
			System.err.println("CT_TableRow");
			System.err.println(exception);
		}
	}

	@Nonnull
	public String h;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
}
