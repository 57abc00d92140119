/*
 * Represents a chart element whose val attribute starts as the formatter's result for "100%" and
 * which may carry child elements. serialize casts the passed element and opens a tag with the
 * given name in the DrawingML chart namespace. It then writes val, hands each child to its own
 * serialize in the order appendMember added them, and closes the tag. Any exception is caught and
 * printed to standard error.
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
public class CT_LblOffset extends OfficeElement {

	private static final long serialVersionUID = -1L;
	/** Attribute val */
	@Nullable
	public String val = ITypeFormatter.StringFormatter.valueOf("100%");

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
	 * Always false; a null argument still throws NullPointerException from getClass before the
	 * return.
	 */
	public boolean isValidateMember(OfficeElement element) {
		element.getClass();

		return false;
	}

	/**
	 * Writes the given CT_LblOffset and its members to the serializer.
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
		try {
			CT_LblOffset res = (CT_LblOffset) element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
			// val is marked nullable, and a null value throws here; the catch prints it, leaving
			// only the start tag written.
			serializer.attribute("", "val", res.val.toString());			

			for (Iterator<OfficeElement> i = res.getMembers(); i.hasNext();) {
				OfficeElement child = i.next();
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		} catch(Exception e) {
			System.err.println("CT_LblOffset");
			System.err.println(e);
		}
	
	}

}
