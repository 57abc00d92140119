/*
 * Holds the non-visual part of a picture as an ordered list of children and writes them inside one
 * element with no namespace. appendMember stores whatever it gets, in order, and isValidateMember
 * is a separate check that callers may apply first. serialize writes children in the order they
 * were appended, each under its own tag name, and a failure is rethrown so it reaches the caller.
 */
package com.lanrobex.office.opc.dml.spreadsheetDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.opc.dml.CT_NonVisualPictureProperties;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PictureNonVisual extends OfficeElement {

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
	 * Accepts CT_NonVisualDrawingProps or CT_NonVisualPictureProperties, subclasses included;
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
			if (CT_NonVisualPictureProperties.class.isAssignableFrom(inputClass)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement officeElement,
			final XmlSerializer xmlSerializer, String targetTagName) {
		try {

			CT_PictureNonVisual thiz = (CT_PictureNonVisual) officeElement;

			// The empty namespace string places the tag in no namespace, unlike CT_ShapeNonVisual,
			// which passes the spreadsheetDrawing URI.
			xmlSerializer.startTag("", targetTagName); //$NON-NLS-1$

			// members

			Iterator<OfficeElement> members = thiz.getMembers();
			while (members.hasNext()) {
				OfficeElement cur = members.next();
				// Each child is passed itself because serialize reads its values from the element
				// argument.
				cur.serialize(cur, xmlSerializer, cur.getTagName());
			}

			xmlSerializer.endTag("", targetTagName); //$NON-NLS-1$
		} catch (Exception ex) {
			// The exception is printed with the class name as a prefix and is rethrown unchecked.
			System.err.println("CT_PictureNonVisual");
			System.err.println(ex);
			throw new RuntimeException(ex);
		}
	}

}
