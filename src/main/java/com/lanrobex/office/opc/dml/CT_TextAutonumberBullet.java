/*
 * Represents an automatically numbered bullet with a type attribute and a startAt number, written
 * as one DrawingML element. serialize writes the start tag, type, startAt, any appended children
 * and the end tag. Exceptions are printed to standard error and not rethrown.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TextAutonumberBullet extends OfficeElement {
	private static final long serialVersionUID = -1;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Returns false for every member, so no child type counts as valid; appendMember still stores
	 * whatever it is given, and serialize writes those children.
	 */
	public boolean isValidateMember(OfficeElement member) {
		Class<?> klass = member.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement officeElement,
			XmlSerializer serializer, String tagName) {
		try {
			CT_TextAutonumberBullet elementTmp = (CT_TextAutonumberBullet) officeElement;

			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
			serializer.attribute("", "type", elementTmp.type
					.toString());
			// startAt is written through Integer.toString, so the default parsed from "1" is
			// written back as its decimal text; a null type has already stopped the write on the
			// line above.
			serializer.attribute("", "startAt",
					elementTmp.startAt.toString());
			Iterator<OfficeElement> iteratorTmp = elementTmp.getMembers();
			while (iteratorTmp.hasNext()) {
				OfficeElement tmp = iteratorTmp.next();
				tmp.serialize(tmp, serializer, tmp.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		} catch (Exception exception) {
			System.err.println("CT_TextAutonumberBullet");
			System.err.println(exception);
		}
	}

	@Nonnull
	public String type;
	@Nullable
	public Integer startAt = ITypeFormatter.IntegerFormatter.valueOf("1");
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
}
