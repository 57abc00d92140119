/*
 * Models a chart element with no attributes, only an ordered list of child elements.
 * isValidateMember decides which element types belong here, while appendMember stores whatever it
 * is given without checking. serialize writes the start tag in the DrawingML chart namespace, each
 * child through its own serialize in insertion order, and the end tag. It prints any exception
 * instead of throwing it.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;
import com.lanrobex.office.opc.dml.CT_TextBody;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Legend extends OfficeElement {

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
	 * Matches by isAssignableFrom, so subclasses pass too: CT_LegendPos, CT_LegendEntry,
	 * CT_Layout, CT_Boolean, CT_ShapeProperties, CT_TextBody or CT_ExtensionList return true. For
	 * example, a CT_LegendEntry passes at the second test, while a CT_Lvl fails all seven and
	 * returns false.
	 */
	public boolean isValidateMember(OfficeElement element) {
		Class<? extends OfficeElement> clazz = element.getClass();
		if (CT_LegendPos.class.isAssignableFrom(clazz)) {
			return true;
		}
		if (CT_LegendEntry.class.isAssignableFrom(clazz)) {
			return true;
		}
		if (CT_Layout.class.isAssignableFrom(clazz)) {
			return true;
		}
		if (CT_Boolean.class.isAssignableFrom(clazz)) {
			return true;
		}
		if (CT_ShapeProperties.class.isAssignableFrom(clazz)) {
			return true;
		}
		if (CT_TextBody.class.isAssignableFrom(clazz)) {
			return true;
		}
		if (CT_ExtensionList.class.isAssignableFrom(clazz)) {
			return true;
		}

		return false;
	}

	/**
	 * Writes the given CT_Legend and its members to the serializer.
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
		try {
			CT_Legend res = (CT_Legend) element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);

			// If a child throws, the catch below ends the method, so later children and this
			// element's end tag are never written.
			for (Iterator<OfficeElement> i = res.getMembers(); i.hasNext();) {
				OfficeElement child = i.next();
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		} catch(Exception e) {
			System.err.println("CT_Legend");
			System.err.println(e);
		}
	
	}

}
