/*
 * Models the non-visual part of a group shape as an ordered list of child elements written as XML
 * in the chartDrawing namespace. appendMember collects the children, isValidateMember tells which
 * types are accepted, and serialize writes each child from getMembers between the start and end
 * tags.
 */
package com.lanrobex.office.opc.dml.chartDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.opc.dml.CT_NonVisualGroupDrawingShapeProps;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_GroupShapeNonVisual
		extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;

	public CT_GroupShapeNonVisual() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * The member is stored as given, with no type check.
	 */
	public void appendMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Returns true only for the non-visual drawing props and group drawing shape props types, and
	 * false for null or any other type.
	 */
	public boolean isValidateMember(OfficeElement member) {
		if (CT_NonVisualDrawingProps.class.isInstance(member)) {
			return true;
		}
		if (CT_NonVisualGroupDrawingShapeProps.class.isInstance(member)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer s, String nodeName) {
		try {
			// The element written is obj, cast here. A mismatch is caught and printed below.
			CT_GroupShapeNonVisual context = (CT_GroupShapeNonVisual) obj;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing", //$NON-NLS-1$
					nodeName);

			// -- subtag
			{
				for (Iterator<OfficeElement> it = context.getMembers(); it.hasNext();) {
					OfficeElement subContext = it.next();
					// Children are written in append order, each under its own getTagName.
					subContext.serialize(subContext, s, subContext.getTagName());
				}
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing", //$NON-NLS-1$
					nodeName);
		}
		catch (Exception e) {
			System.err.println("CT_GroupShapeNonVisual"); //$NON-NLS-1$
			System.err.println(e);
		}
	}

}
