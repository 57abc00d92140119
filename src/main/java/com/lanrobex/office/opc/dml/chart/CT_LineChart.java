/*
 * Represents a chart container element with no attributes and an ordered list of child elements.
 * isValidateMember names the allowed child types, but appendMember accepts anything. serialize
 * opens the given tag in the DrawingML chart namespace, then delegates each child to its own
 * serialize in insertion order, which nests the output depth-first. It then closes the tag and
 * prints any exception instead of rethrowing it.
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
public class CT_LineChart extends OfficeElement {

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
	 * Returns true when the element's class is, or extends, CT_Grouping, CT_Boolean, CT_LineSer,
	 * CT_DLbls, CT_ChartLines, CT_UpDownBars, CT_UnsignedInt or CT_ExtensionList. The first
	 * matching test returns, so for example a CT_UpDownBars child is accepted without reaching the
	 * later checks.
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
		if (CT_ChartLines.class.isAssignableFrom(clazz)) {
			return true;
		}
		if (CT_UpDownBars.class.isAssignableFrom(clazz)) {
			return true;
		}
		if (CT_Boolean.class.isAssignableFrom(clazz)) {
			return true;
		}
		if (CT_Boolean.class.isAssignableFrom(clazz)) {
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
	 * Writes the given CT_LineChart and its members to the serializer.
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
		try {
			CT_LineChart res = (CT_LineChart) element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);

			// A failing child aborts the loop; later siblings and the end tag are skipped.
			for (Iterator<OfficeElement> i = res.getMembers(); i.hasNext();) {
				OfficeElement child = i.next();
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		} catch(Exception e) {
			// Only the class name and exception are printed; the caller continues as if
			// serialization succeeded.
			System.err.println("CT_LineChart");
			System.err.println(e);
		}
	
	}

}
