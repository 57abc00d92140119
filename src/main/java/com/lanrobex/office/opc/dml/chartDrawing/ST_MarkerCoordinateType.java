/*
 * Wraps one Double and writes it as the text content of a chart-drawing element, followed by any
 * appended children.
 */
package com.lanrobex.office.opc.dml.chartDrawing;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Carries one numeric value, unnamed, written as the element text.
 */
@NotThreadSafe
public class ST_MarkerCoordinateType extends OfficeElement {

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Returns false for every non-null input, so no child type is accepted. A null argument throws
	 * NullPointerException at getClass instead.
	 */
	public boolean isValidateMember(OfficeElement member) {
		Class<?> clazz = member.getClass();

		return false;
	}

	@Nonnull
	public Double unnamed;

	private static final long serialVersionUID = -1L;

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String qName) {
		try {
			ST_MarkerCoordinateType objT = (ST_MarkerCoordinateType) element;
			serializer
					.startTag(
							"http://schemas.openxmlformats.org/drawingml/2006/chartDrawing",
							qName);
			// Double.toString produces the text: 0.5 becomes "0.5", while 12345678.0 becomes
			// "1.2345678E7", because values of 10^7 and above switch to exponent form. A null
			// value throws here and the catch swallows it.
			serializer.text(objT.unnamed.toString());

			Iterator<OfficeElement> iterator = null;

			iterator = objT.getMembers();
			// Any appended children follow the number inside the same element, producing mixed
			// content.
			while (iterator.hasNext()) {
				OfficeElement child = iterator.next();
				child.serialize(child, serializer, child.getTagName());
			}

			serializer
					.endTag(
							"http://schemas.openxmlformats.org/drawingml/2006/chartDrawing",
							qName);
		} catch (Exception e) {
			System.err.println("ST_MarkerCoordinateType");
			System.err.println(e);
		}
	}
}
