/*
 * Holds a list of table styles plus a def attribute, and writes them as one DrawingML element.
 * serialize writes the start tag under the caller's name, the def attribute, each child in append
 * order, and the end tag. Exceptions are printed to standard error and swallowed.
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
public class CT_TableStyleList extends OfficeElement {
	private static final long serialVersionUID = -1;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	public boolean isValidateMember(OfficeElement member) {
		Class<?> klass = member.getClass();
		if (CT_TableStyle.class.isAssignableFrom(klass)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement officeElement,
			XmlSerializer serializer, String tagName) {
		try {
			CT_TableStyleList elementTmp = (CT_TableStyleList) officeElement;

			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
			// def has no default and is written on every call; if it is still null, toString
			// throws, and the element is left without its children or end tag.
			serializer.attribute("", "def", elementTmp.def
					.toString());
			Iterator<OfficeElement> iteratorTmp = elementTmp.getMembers();
			while (iteratorTmp.hasNext()) {
				OfficeElement tmp = iteratorTmp.next();
				tmp.serialize(tmp, serializer, tmp.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		} catch (Exception exception) {
			System.err.println("CT_TableStyleList");
			System.err.println(exception);
		}
	}

	@Nonnull
	public String def;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
}
