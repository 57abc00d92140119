/*
 * Represents a chart element whose val attribute defaults to the formatter's value for "r",
 * together with an ordered child list. serialize casts its argument and opens a DrawingML chart
 * tag. It then writes val, passes every appended child to that child's serialize in insertion
 * order, and closes the tag. Failures are printed rather than propagated.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_LegendPos extends OfficeElement {

	private static final long serialVersionUID = -1L;
	/** Attribute val */
	@Nullable
	public String val = ITypeFormatter.StringFormatter.valueOf("r");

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
	 * Reports no valid child type at all; only a null argument changes the outcome, by throwing
	 * NullPointerException.
	 */
	public boolean isValidateMember(OfficeElement element) {
		element.getClass();

		return false;
	}

	/**
	 * Writes the given CT_LegendPos and its members to the serializer.
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
		try {
			CT_LegendPos res = (CT_LegendPos) element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
			// A null val throws here; because the exception is swallowed, the caller receives no
			// signal and the tag stays open in the serializer.
			serializer.attribute("", "val", res.val.toString());			

			for (Iterator<OfficeElement> i = res.getMembers(); i.hasNext();) {
				OfficeElement child = i.next();
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		} catch(Exception e) {
			System.err.println("CT_LegendPos");
			System.err.println(e);
		}
	
	}

}
