/*
 * Holds an ordered list of child elements and writes them as one element in the chart-drawing
 * namespace. Callers add children with appendMember. serialize opens a tag named by the qName it
 * is given, has each child write itself under its own tag name in insertion order, then closes the
 * tag. isValidateMember accepts only non-visual drawing-properties and non-visual
 * picture-properties objects, but appendMember never consults it.
 */
package com.lanrobex.office.opc.dml.chartDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.opc.dml.CT_NonVisualPictureProperties;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PictureNonVisual extends OfficeElement {

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	public boolean isValidateMember(OfficeElement member) {
		if (CT_NonVisualDrawingProps.class.isInstance(member))
			return true;

		if (CT_NonVisualPictureProperties.class.isInstance(member))
			return true;

		return false;
	}

	private static final long serialVersionUID = -1L;

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String qName) {
		try {
			// The cast runs before anything is written, so passing an element of another type
			// throws ClassCastException here and produces no output for it.
			CT_PictureNonVisual objT = (CT_PictureNonVisual) element;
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
			// Any exception is printed with the class name and then swallowed. Output already sent
			// to the serializer stays there, possibly without its end tag.
			System.err.println("CT_PictureNonVisual");
			System.err.println(e);
		}
	}
}
