/*
 * Represents a chart element with no attributes whose children hold layout settings, stored in
 * insertion order. appendMember adds without checks, and isValidateMember lists the acceptable
 * types. serialize emits a DrawingML chart start tag under the caller's tag name, recursively
 * serializes each child with that child's own tag name, and emits the end tag. Exceptions are
 * printed and swallowed, so a caller cannot tell partial output from complete output.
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
public class CT_ManualLayout extends OfficeElement {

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
	 * Accepts CT_LayoutTarget, CT_LayoutMode, CT_Double and CT_ExtensionList, or their subclasses.
	 * For example, a CT_LayoutTarget returns true at the first test, a CT_Double at a later one,
	 * and a CT_Boolean returns false.
	 */
	public boolean isValidateMember(OfficeElement element) {
		Class<? extends OfficeElement> clazz = element.getClass();
		if (CT_LayoutTarget.class.isAssignableFrom(clazz)) {
			return true;
		}
		if (CT_LayoutMode.class.isAssignableFrom(clazz)) {
			return true;
		}
		if (CT_LayoutMode.class.isAssignableFrom(clazz)) {
			return true;
		}
		if (CT_LayoutMode.class.isAssignableFrom(clazz)) {
			return true;
		}
		if (CT_LayoutMode.class.isAssignableFrom(clazz)) {
			return true;
		}
		if (CT_Double.class.isAssignableFrom(clazz)) {
			return true;
		}
		if (CT_Double.class.isAssignableFrom(clazz)) {
			return true;
		}
		if (CT_Double.class.isAssignableFrom(clazz)) {
			return true;
		}
		if (CT_Double.class.isAssignableFrom(clazz)) {
			return true;
		}
		if (CT_ExtensionList.class.isAssignableFrom(clazz)) {
			return true;
		}

		return false;
	}

	/**
	 * Writes the given CT_ManualLayout and its members to the serializer.
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
		try {
			CT_ManualLayout res = (CT_ManualLayout) element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);

			// The loop uses the member list of the cast argument, not this instance's own list, so
			// serializing another CT_ManualLayout writes that object's children.
			for (Iterator<OfficeElement> i = res.getMembers(); i.hasNext();) {
				OfficeElement child = i.next();
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		} catch(Exception e) {
			System.err.println("CT_ManualLayout");
			System.err.println(e);
		}
	
	}

}
