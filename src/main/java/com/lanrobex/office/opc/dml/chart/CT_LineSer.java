/*
 * Models a chart element with no attributes whose content is an ordered list of child elements.
 * Children come in through appendMember unchecked, and isValidateMember tells callers which types
 * fit. serialize writes the start tag in the DrawingML chart namespace, calls serialize on each
 * child with that child's own tag name in insertion order, and writes the end tag. Exceptions are
 * printed to standard error and not passed upward.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_LineSer extends OfficeElement {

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
	 * Tests isAssignableFrom against CT_UnsignedInt, CT_SerTx, CT_ShapeProperties, CT_Marker,
	 * CT_DPt, CT_DLbls, CT_Trendline, CT_ErrBars, CT_AxDataSource, CT_NumDataSource, CT_Boolean
	 * and CT_ExtensionList in turn. It returns true at the first match, so subclasses are accepted
	 * too. For example, a CT_Marker is accepted at its test, while a CT_Lvl matches none and gets
	 * false.
	 */
	public boolean isValidateMember(OfficeElement element) {
		Class<? extends OfficeElement> clazz = element.getClass();
		if (CT_UnsignedInt.class.isAssignableFrom(clazz)) {
			return true;
		}
		if (CT_UnsignedInt.class.isAssignableFrom(clazz)) {
			return true;
		}
		if (CT_SerTx.class.isAssignableFrom(clazz)) {
			return true;
		}
		if (CT_ShapeProperties.class.isAssignableFrom(clazz)) {
			return true;
		}
		if (CT_Marker.class.isAssignableFrom(clazz)) {
			return true;
		}
		if (CT_DPt.class.isAssignableFrom(clazz)) {
			return true;
		}
		if (CT_DLbls.class.isAssignableFrom(clazz)) {
			return true;
		}
		if (CT_Trendline.class.isAssignableFrom(clazz)) {
			return true;
		}
		if (CT_ErrBars.class.isAssignableFrom(clazz)) {
			return true;
		}
		if (CT_AxDataSource.class.isAssignableFrom(clazz)) {
			return true;
		}
		if (CT_NumDataSource.class.isAssignableFrom(clazz)) {
			return true;
		}
		if (CT_Boolean.class.isAssignableFrom(clazz)) {
			return true;
		}
		if (CT_ExtensionList.class.isAssignableFrom(clazz)) {
			return true;
		}

		return false;
	}

	/**
	 * Writes the given CT_LineSer and its members to the serializer.
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
		try {
			CT_LineSer res = (CT_LineSer) element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);

			// Order here is the append order, so callers must append children in the order the
			// output should show them.
			for (Iterator<OfficeElement> i = res.getMembers(); i.hasNext();) {
				OfficeElement child = i.next();
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		} catch(Exception e) {
			System.err.println("CT_LineSer");
			System.err.println(e);
		}
	
	}

}
