/*
 * Collects child elements in insertion order and writes them inside one element of the
 * chart-drawing namespace. appendMember stores each child, getMembers returns an iterator over
 * them, and serialize walks that iterator so each child writes itself under its own tag name.
 * isValidateMember accepts markers, shapes, group shapes, graphic frames, connectors and pictures,
 * including subclasses of these. It returns false for anything else, and for null.
 */
package com.lanrobex.office.opc.dml.chartDrawing;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_RelSizeAnchor extends OfficeElement {

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	public boolean isValidateMember(OfficeElement member) {
		if (CT_Marker.class.isInstance(member))
			return true;

		if (CT_Marker.class.isInstance(member))
			return true;

		if (CT_Shape.class.isInstance(member))
			return true;

		if (CT_GroupShape.class.isInstance(member))
			return true;

		if (CT_GraphicFrame.class.isInstance(member))
			return true;

		if (CT_Connector.class.isInstance(member))
			return true;

		if (CT_Picture.class.isInstance(member))
			return true;

		return false;
	}

	private static final long serialVersionUID = -1L;

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String qName) {
		try {
			CT_RelSizeAnchor objT = (CT_RelSizeAnchor) element;
			serializer
					.startTag(
							"http://schemas.openxmlformats.org/drawingml/2006/chartDrawing",
							qName);

			Iterator<OfficeElement> iterator = null;

			iterator = objT.getMembers();
			// Children come out in the order they were appended; nothing here reorders them to
			// match a schema sequence.
			while (iterator.hasNext()) {
				OfficeElement child = iterator.next();
				child.serialize(child, serializer, child.getTagName());
			}

			serializer
					.endTag(
							"http://schemas.openxmlformats.org/drawingml/2006/chartDrawing",
							qName);
		} catch (Exception e) {
			// Failures are printed and swallowed, so the caller gets no signal and may be left
			// holding an unclosed element.
			System.err.println("CT_RelSizeAnchor");
			System.err.println(e);
		}
	}
}
