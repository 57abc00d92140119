/*
 * Holds the cell-level parts of a table style, namely border style, fill, style-matrix reference
 * and 3D cell settings, as an ordered list of child elements. It writes them inside one DrawingML
 * element that carries no attributes. serialize writes the start tag named by the caller, lets
 * each child serialize itself in append order, then writes the end tag. Exceptions are printed and
 * swallowed.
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
public class CT_TableStyleCellStyle extends OfficeElement {
	private static final long serialVersionUID = -1;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	public boolean isValidateMember(OfficeElement member) {
		Class<?> klass = member.getClass();
		if (CT_TableCellBorderStyle.class.isAssignableFrom(klass)) {
			return true;
		}
		// Accepts CT_FillProperties and any class extending it, since the check uses
		// isAssignableFrom rather than an exact class match.
		if (CT_FillProperties.class.isAssignableFrom(klass)) {
			return true;
		}
		if (CT_StyleMatrixReference.class.isAssignableFrom(klass)) {
			return true;
		}
		if (CT_Cell3D.class.isAssignableFrom(klass)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement officeElement,
			XmlSerializer serializer, String tagName) {
		try {
			CT_TableStyleCellStyle elementTmp = (CT_TableStyleCellStyle) officeElement;

			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
			Iterator<OfficeElement> iteratorTmp = elementTmp.getMembers();
			while (iteratorTmp.hasNext()) {
				OfficeElement tmp = iteratorTmp.next();
				tmp.serialize(tmp, serializer, tmp.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		} catch (Exception exception) {
			System.err.println("CT_TableStyleCellStyle");
			System.err.println(exception);
		}
	}

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
}
