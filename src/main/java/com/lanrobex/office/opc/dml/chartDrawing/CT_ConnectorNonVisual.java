/*
 * Models the non-visual part of a connector as an ordered list of child elements written as XML in
 * the chartDrawing namespace. appendMember collects the children and isValidateMember reports
 * whether a child has an accepted type. serialize walks getMembers between the start and end tags.
 */
package com.lanrobex.office.opc.dml.chartDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_NonVisualConnectorProperties;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ConnectorNonVisual
		extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;

	public CT_ConnectorNonVisual() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * The member is stored without a type check, so callers must call isValidateMember first if
	 * they need one.
	 */
	public void appendMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Returns true only for the non-visual drawing props and connector properties types, and false
	 * for null or any other type.
	 */
	public boolean isValidateMember(OfficeElement member) {
		if (CT_NonVisualDrawingProps.class.isInstance(member)) {
			return true;
		}
		if (CT_NonVisualConnectorProperties.class.isInstance(member)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer s, String nodeName) {
		try {
			// The element written is obj, cast here. A mismatch is caught below and printed.
			CT_ConnectorNonVisual context = (CT_ConnectorNonVisual) obj;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing", //$NON-NLS-1$
					nodeName);

			// -- subtag
			{
				for (Iterator<OfficeElement> it = context.getMembers(); it.hasNext();) {
					OfficeElement subContext = it.next();
					// Each child is written with its own getTagName, in the order it was appended.
					subContext.serialize(subContext, s, subContext.getTagName());
				}
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing", //$NON-NLS-1$
					nodeName);
		}
		catch (Exception e) {
			System.err.println("CT_ConnectorNonVisual"); //$NON-NLS-1$
			System.err.println(e);
		}
	}

}
