/*
 * Represents a chart element with a numeric val attribute that has no default, plus an ordered
 * child list. serialize casts its argument and writes a DrawingML chart start tag. It then writes
 * val as text, serializes each appended child in insertion order, and writes the end tag. Unlike
 * the swallowing catches of its neighbours, failures here propagate to the caller after being
 * printed.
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
public class CT_LogBase extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/** Attribute val */
	@Nonnull
	public Double val;

	/** Children members */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement aMember) {
		members.add(aMember);
	}

	/**
	 * Always false; a null argument throws NullPointerException from getClass.
	 */
	public boolean isValidateMember(OfficeElement element) {
		element.getClass();

		return false;
	}

	/**
	 * Writes the given CT_LogBase and its members to the serializer.
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		try {
			CT_LogBase res = (CT_LogBase) element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
			// Double.toString produces Java's decimal form, e.g. a val of 10 becomes "10.0"; an
			// unset val throws NullPointerException here.
			serializer.attribute("", "val", res.val.toString());

			for (Iterator<OfficeElement> i = res.getMembers(); i.hasNext();) {
				OfficeElement child = i.next();
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		} catch (Exception e) {
			// Failures are printed and then rethrown unchecked.
			System.err.println("CT_LogBase");
			System.err.println(e);
			// If the caller is the serialize of a container whose catch prints and swallows, that
			// catch absorbs this exception too. The container's remaining children and end tag are
			// then skipped.
			throw new RuntimeException(e);
		}

	}

}
