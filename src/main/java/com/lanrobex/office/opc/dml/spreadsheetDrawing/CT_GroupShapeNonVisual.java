/*
 * Builds the non-visual part of a group shape as an ordered list of child elements and writes it
 * as one element in the spreadsheetDrawing namespace. appendMember stores any element in insertion
 * order without calling isValidateMember, so callers who want the type check must run it first.
 * serialize opens the element under the tag name passed in, has each child write itself under its
 * own getTagName, then closes the element, so children appear in the order of the appendMember
 * calls.
 */
package com.lanrobex.office.opc.dml.spreadsheetDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.opc.dml.CT_NonVisualGroupDrawingShapeProps;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_GroupShapeNonVisual extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Members
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement members) {
		this.members.add(members);
	}

	/**
	 * Accepts CT_NonVisualDrawingProps or CT_NonVisualGroupDrawingShapeProps, subclasses included,
	 * and rejects any other type; a null input throws NullPointerException at getClass.
	 */
	public boolean isValidateMember(OfficeElement input) {
		Class<?> inputClass;
		{
			inputClass = input.getClass();
			if (CT_NonVisualDrawingProps.class.isAssignableFrom(inputClass)) {
				return true;
			}
		}
		{
			inputClass = input.getClass();
			if (CT_NonVisualGroupDrawingShapeProps.class.isAssignableFrom(inputClass)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement officeElement,
			final XmlSerializer xmlSerializer, String targetTagName) {
		try {

			CT_GroupShapeNonVisual thiz = (CT_GroupShapeNonVisual) officeElement;

			xmlSerializer
					.startTag(
							"http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing",
							targetTagName); //$NON-NLS-1$

			// members

			Iterator<OfficeElement> members = thiz.getMembers();
			while (members.hasNext()) {
				OfficeElement cur = members.next();
				// A child is passed itself as the element to write, since serialize reads its data
				// from that argument.
				cur.serialize(cur, xmlSerializer, cur.getTagName());
			}

			xmlSerializer
					.endTag(
							"http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing",
							targetTagName); //$NON-NLS-1$
		} catch (Exception ex) {
			// Any exception, including one from a child, is printed after the class name and not
			// rethrown, so the caller returns normally whatever was already written.
			System.err.println("CT_GroupShapeNonVisual");
			System.err.println(ex);
		}
	}

}
