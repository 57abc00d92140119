/*
 * Models a chart container element with no attributes and an ordered list of children.
 * appendMember stores children without checking them, and isValidateMember answers separately
 * whether a type is allowed. serialize writes the start tag in the DrawingML chart namespace,
 * recurses into each child in insertion order using the child's tag name, and writes the end tag.
 * Any exception is printed to standard error and not rethrown.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Line3DChart extends OfficeElement {

	private static final long serialVersionUID = -1L;
	/** Children elements */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement aMember) {
		members.add(aMember);
	}

	/**
	 * Allows CT_Grouping, CT_Boolean, CT_LineSer, CT_DLbls, CT_ChartLines, CT_GapAmount,
	 * CT_UnsignedInt and CT_ExtensionList, including subclasses via isAssignableFrom. For example,
	 * a CT_LineSer returns true at the third test; a CT_Lvl returns false.
	 */
	public boolean isValidateMember(OfficeElement element) {
		Class<? extends OfficeElement> clazz = element.getClass();
		if (CT_Grouping.class.isAssignableFrom(clazz)) {
			return true;
		}
		if (CT_Boolean.class.isAssignableFrom(clazz)) {
			return true;
		}
		if (CT_LineSer.class.isAssignableFrom(clazz)) {
			return true;
		}
		if (CT_DLbls.class.isAssignableFrom(clazz)) {
			return true;
		}
		if (CT_ChartLines.class.isAssignableFrom(clazz)) {
			return true;
		}
		if (CT_GapAmount.class.isAssignableFrom(clazz)) {
			return true;
		}
		if (CT_UnsignedInt.class.isAssignableFrom(clazz)) {
			return true;
		}
		if (CT_ExtensionList.class.isAssignableFrom(clazz)) {
			return true;
		}

		return false;
	}

	/**
	 * Writes the given CT_Line3DChart and its members to the serializer.
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
		try {
			CT_Line3DChart res = (CT_Line3DChart) element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);

			// Children are written in exactly the order appendMember received them; nothing here
			// sorts them.
			for (Iterator<OfficeElement> i = res.getMembers(); i.hasNext();) {
				OfficeElement child = i.next();
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		} catch(Exception e) {
			System.err.println("CT_Line3DChart");
			System.err.println(e);
		}
	
	}

}
