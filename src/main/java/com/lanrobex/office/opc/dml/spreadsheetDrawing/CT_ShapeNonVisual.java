/*
 * Holds the non-visual part of a shape as an ordered list of children and writes it as one element
 * in the spreadsheetDrawing namespace. appendMember adds any element at the end without a type
 * check, so isValidateMember must be called separately by whoever builds the tree. serialize opens
 * the element under the given tag name, writes each child in insertion order under its own tag
 * name, and closes the element.
 */
package com.lanrobex.office.opc.dml.spreadsheetDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingShapeProps;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ShapeNonVisual extends OfficeElement {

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
	 * Accepts CT_NonVisualDrawingProps or CT_NonVisualDrawingShapeProps, subclasses included;
	 * other types give false, and null throws at getClass.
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
			if (CT_NonVisualDrawingShapeProps.class.isAssignableFrom(inputClass)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement officeElement,
			final XmlSerializer xmlSerializer, String targetTagName) {
		try {

			CT_ShapeNonVisual thiz = (CT_ShapeNonVisual) officeElement;

			xmlSerializer
					.startTag(
							"http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing",
							targetTagName); //$NON-NLS-1$

			// members

			Iterator<OfficeElement> members = thiz.getMembers();
			while (members.hasNext()) {
				OfficeElement cur = members.next();
				// Passing the child as its own element argument matters because serialize reads
				// values from that argument.
				cur.serialize(cur, xmlSerializer, cur.getTagName());
			}

			xmlSerializer
					.endTag(
							"http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing",
							targetTagName); //$NON-NLS-1$
		} catch (Exception ex) {
			// Exceptions are printed after the class name and swallowed, unlike CT_Shape, which
			// rethrows.
			System.err.println("CT_ShapeNonVisual");
			System.err.println(ex);
		}
	}

}
