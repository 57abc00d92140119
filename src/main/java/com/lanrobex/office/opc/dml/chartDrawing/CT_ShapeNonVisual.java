/*
 * Stores the non-visual children of a chart-drawing shape in insertion order and writes them,
 * wrapped in one element of the chart-drawing namespace, under the qName the caller supplies.
 * serialize writes the start tag, lets each child write itself, then writes the end tag.
 * isValidateMember allows only non-visual drawing-properties and non-visual
 * drawing-shape-properties objects.
 */
package com.lanrobex.office.opc.dml.chartDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingShapeProps;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ShapeNonVisual extends OfficeElement {

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Uses isInstance, so subclasses also pass and null returns false rather than throwing.
	 */
	public boolean isValidateMember(OfficeElement member) {
		if (CT_NonVisualDrawingProps.class.isInstance(member))
			return true;

		if (CT_NonVisualDrawingShapeProps.class.isInstance(member))
			return true;

		return false;
	}

	private static final long serialVersionUID = -1L;

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String qName) {
		try {
			// A wrong element type fails here, before any tag is written.
			CT_ShapeNonVisual objT = (CT_ShapeNonVisual) element;
			serializer
					.startTag(
							"http://schemas.openxmlformats.org/drawingml/2006/chartDrawing",
							qName);
			Iterator<OfficeElement> iterator = null;

			iterator = objT.getMembers();
			while (iterator.hasNext()) {
				OfficeElement child = iterator.next();
				child.serialize(child, serializer, child.getTagName());
			}

			serializer
					.endTag(
							"http://schemas.openxmlformats.org/drawingml/2006/chartDrawing",
							qName);
		} catch (Exception e) {
			// The exception is printed and not rethrown; a failure partway through leaves the
			// element unclosed in the output.
			System.err.println("CT_ShapeNonVisual");
			System.err.println(e);
		}
	}
}
