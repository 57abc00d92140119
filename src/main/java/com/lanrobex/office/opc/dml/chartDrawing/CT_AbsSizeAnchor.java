/*
 * Models an absolute-size anchor in a chart drawing as an ordered list of child elements and
 * writes it as XML in the chartDrawing namespace. Children go in through appendMember and come out
 * through getMembers. isValidateMember tells which child types are accepted, and serialize emits
 * each child in turn between this element's tags.
 */
package com.lanrobex.office.opc.dml.chartDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_PositiveSize2D;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_AbsSizeAnchor
		extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;

	public CT_AbsSizeAnchor() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Adds the member as given, without calling isValidateMember, so any type check has to happen
	 * before this call.
	 */
	public void appendMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Returns true only for instances of the seven listed types, which include CT_Marker and the
	 * shape, group, frame, connector and picture types. It returns false for null.
	 */
	public boolean isValidateMember(OfficeElement member) {
		if (CT_Marker.class.isInstance(member)) {
			return true;
		}
		if (CT_PositiveSize2D.class.isInstance(member)) {
			return true;
		}
		if (CT_Shape.class.isInstance(member)) {
			return true;
		}
		if (CT_GroupShape.class.isInstance(member)) {
			return true;
		}
		if (CT_GraphicFrame.class.isInstance(member)) {
			return true;
		}
		if (CT_Connector.class.isInstance(member)) {
			return true;
		}
		if (CT_Picture.class.isInstance(member)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer s, String nodeName) {
		try {
			// serialize writes obj rather than this, and a wrong type fails the cast here.
			CT_AbsSizeAnchor context = (CT_AbsSizeAnchor) obj;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing", nodeName);

			// -- subtag
			{
				for (Iterator<OfficeElement> it = context.getMembers(); it.hasNext();) {
					OfficeElement subContext = it.next();
					// Each child chooses its own tag name, and the iteration follows append order.
					subContext.serialize(subContext, s, subContext.getTagName());
				}
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing", nodeName);
		}
		catch (Exception e) {
			System.err.println("CT_AbsSizeAnchor");
			System.err.println(e);
		}
	}

}
