/*
 * Represents an anchor holding a mix of children, such as a marker, a size, drawing objects and
 * client data, and writes them inside one element in the spreadsheetDrawing namespace. Children
 * are kept in a LinkedList in appendMember order. appendMember accepts anything, so
 * isValidateMember is the only type gate and must be called by whoever builds the tree. serialize
 * writes children in list order and never reorders them, so the caller fixes the element sequence
 * in the output.
 */
package com.lanrobex.office.opc.dml.spreadsheetDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_PositiveSize2D;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_OneCellAnchor extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Members
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement members) {
		this.members.add(members);
	}

	/**
	 * Nine types pass, each by isAssignableFrom so subclasses count: CT_Marker, CT_PositiveSize2D,
	 * CT_Shape, CT_GroupShape, CT_GraphicalObjectFrame, CT_Connector, CT_Picture, CT_Rel and
	 * CT_AnchorClientData. For example, a CT_Picture child matches at the seventh check. Anything
	 * else returns false, and null throws at getClass.
	 */
	public boolean isValidateMember(OfficeElement input) {
		Class<?> inputClass;
		{
			inputClass = input.getClass();
			if (CT_Marker.class.isAssignableFrom(inputClass)) {
				return true;
			}
		}
		{
			inputClass = input.getClass();
			if (CT_PositiveSize2D.class.isAssignableFrom(inputClass)) {
				return true;
			}
		}
		{
			inputClass = input.getClass();
			if (CT_Shape.class.isAssignableFrom(inputClass)) {
				return true;
			}
		}
		{
			inputClass = input.getClass();
			if (CT_GroupShape.class.isAssignableFrom(inputClass)) {
				return true;
			}
		}
		{
			inputClass = input.getClass();
			if (CT_GraphicalObjectFrame.class.isAssignableFrom(inputClass)) {
				return true;
			}
		}
		{
			inputClass = input.getClass();
			if (CT_Connector.class.isAssignableFrom(inputClass)) {
				return true;
			}
		}
		{
			inputClass = input.getClass();
			if (CT_Picture.class.isAssignableFrom(inputClass)) {
				return true;
			}
		}
		{
			inputClass = input.getClass();
			if (CT_Rel.class.isAssignableFrom(inputClass)) {
				return true;
			}
		}
		{
			inputClass = input.getClass();
			if (CT_AnchorClientData.class.isAssignableFrom(inputClass)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement officeElement,
			final XmlSerializer xmlSerializer, String targetTagName) {
		try {

			CT_OneCellAnchor thiz = (CT_OneCellAnchor) officeElement;

			// endTag below repeats the same namespace and name, which XmlSerializer needs to close
			// this tag.
			xmlSerializer
					.startTag(
							"http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing",
							targetTagName); //$NON-NLS-1$

			// members

			Iterator<OfficeElement> members = thiz.getMembers();
			while (members.hasNext()) {
				OfficeElement cur = members.next();
				// Each child chooses its own tag name through getTagName; the anchor does not name
				// its children.
				cur.serialize(cur, xmlSerializer, cur.getTagName());
			}

			xmlSerializer
					.endTag(
							"http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing",
							targetTagName); //$NON-NLS-1$
		} catch (Exception ex) {
			// Exceptions are printed after the class name and not rethrown.
			System.err.println("CT_OneCellAnchor");
			System.err.println(ex);
		}
	}

}
