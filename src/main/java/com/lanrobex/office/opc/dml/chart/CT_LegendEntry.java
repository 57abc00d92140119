/*
 * Models a chart element with no attributes that owns an ordered list of child elements.
 * appendMember stores children unchecked, and isValidateMember separately reports whether a type
 * fits. serialize opens a tag in the DrawingML chart namespace under the caller's tag name, writes
 * each child recursively with the child's own tag name, and closes the tag. Exceptions are printed
 * to standard error and swallowed.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_TextBody;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_LegendEntry extends OfficeElement {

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
	 * True for CT_UnsignedInt, CT_Boolean, CT_TextBody, CT_ExtensionList or any subclass of them,
	 * tested in that order; for example, a CT_TextBody returns true at the third test.
	 */
	public boolean isValidateMember(OfficeElement element) {
		Class<? extends OfficeElement> clazz = element.getClass();
		if (CT_UnsignedInt.class.isAssignableFrom(clazz)) {
			return true;
		}
		if (CT_Boolean.class.isAssignableFrom(clazz)) {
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
	 * Writes the given CT_LegendEntry and its members to the serializer.
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
		try {
			CT_LegendEntry res = (CT_LegendEntry) element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);

			// Each child chooses its own tag name through getTagName, whereas this element's name
			// comes from the caller's tagName argument.
			for (Iterator<OfficeElement> i = res.getMembers(); i.hasNext();) {
				OfficeElement child = i.next();
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		} catch(Exception e) {
			System.err.println("CT_LegendEntry");
			System.err.println(e);
		}
	
	}

}
