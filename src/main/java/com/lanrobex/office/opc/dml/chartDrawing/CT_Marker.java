/*
 * Models an anchor marker in a chart drawing as an ordered list of child elements written as XML
 * in the chartDrawing namespace. appendMember adds children, isValidateMember checks their type,
 * and serialize writes them in order inside the marker's tags.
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
public class CT_Marker
		extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;

	public CT_Marker() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Returns true only when the member is an ST_MarkerCoordinateType instance, and false for null
	 * or any other type.
	 */
	public boolean isValidateMember(OfficeElement member) {
		if (ST_MarkerCoordinateType.class.isInstance(member)) {
			return true;
		}
		if (ST_MarkerCoordinateType.class.isInstance(member)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer s, String nodeName) {
		try {
			// serialize writes obj rather than this, and a type mismatch is caught below.
			CT_Marker context = (CT_Marker) obj;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing", //$NON-NLS-1$
					nodeName);

			// -- subtag
			{
				for (Iterator<OfficeElement> it = context.getMembers(); it.hasNext();) {
					OfficeElement subContext = it.next();
					// Each child is written under its own getTagName, in append order.
					subContext.serialize(subContext, s, subContext.getTagName());
				}
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing", //$NON-NLS-1$
					nodeName);
		}
		catch (Exception e) {
			System.err.println("CT_Marker"); //$NON-NLS-1$
			System.err.println(e);
		}
	}

}
