/*
 * Models a shape with four optional attributes and an ordered list of children, among them the
 * non-visual part, shape properties, style and text body. serialize opens the element in the
 * spreadsheetDrawing namespace and writes macro and textlink when set. It writes fLocksText and
 * fPublished only when true, then each child in appendMember order, and closes the element. A
 * failure is printed and rethrown as RuntimeException.
 */
package com.lanrobex.office.opc.dml.spreadsheetDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;
import com.lanrobex.office.opc.dml.CT_ShapeStyle;
import com.lanrobex.office.opc.dml.CT_TextBody;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Shape extends OfficeElement {

	private static final long serialVersionUID = -1L;


	/**
	 * Null by default, so the macro attribute is left out unless a caller sets it.
	 */
	@Nullable
	public String macro;

	// textlink

	@Nullable
	public String textlink;

	/**
	 * Defaults to true, so a fresh shape writes fLocksText="1"; set it to false or null to omit
	 * the attribute.
	 */
	@Nullable
	public Boolean fLocksText = ITypeFormatter.BooleanFormatter
			.valueOf("true");//$NON-NLS-1$

	// fPublished

	@Nullable
	public Boolean fPublished = ITypeFormatter.BooleanFormatter
			.valueOf("false");//$NON-NLS-1$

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
	 * Accepts CT_ShapeNonVisual, CT_ShapeProperties, CT_ShapeStyle or CT_TextBody, subclasses
	 * included; other types return false, and null throws at getClass.
	 */
	public boolean isValidateMember(OfficeElement input) {
		Class<?> inputClass;
		{
			inputClass = input.getClass();
			if (CT_ShapeNonVisual.class.isAssignableFrom(inputClass)) {
				return true;
			}
		}
		{
			inputClass = input.getClass();
			if (CT_ShapeProperties.class.isAssignableFrom(inputClass)) {
				return true;
			}
		}
		{
			inputClass = input.getClass();
			if (CT_ShapeStyle.class.isAssignableFrom(inputClass)) {
				return true;
			}
		}
		{
			inputClass = input.getClass();
			if (CT_TextBody.class.isAssignableFrom(inputClass)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement officeElement,
			final XmlSerializer xmlSerializer, String targetTagName) {
		try {

			CT_Shape thiz = (CT_Shape) officeElement;

			xmlSerializer
					.startTag(
							"http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing",
							targetTagName); //$NON-NLS-1$

			// Attributes must be written before any child, since XmlSerializer accepts attribute
			// calls only while the start tag is still open.
			if (macro != null)
				xmlSerializer.attribute("", "macro", thiz.macro.toString());//$NON-NLS-1$ //$NON-NLS-2$
			if (textlink != null)
				xmlSerializer.attribute("", "textlink", thiz.textlink //$NON-NLS-1$ //$NON-NLS-2$
						.toString());

			// Boolean flags become "1" when true and are omitted otherwise; with the defaults,
			// fLocksText true and fPublished false, only fLocksText="1" is written.
			if (fLocksText != null && fLocksText) {
				xmlSerializer.attribute("", "fLocksText", "1");//$NON-NLS-1$ //$NON-NLS-2$
			}

			if (fPublished != null && fPublished) {
				xmlSerializer.attribute("", "fPublished", "1");//$NON-NLS-1$ //$NON-NLS-2$
			}

			// members
			Iterator<OfficeElement> members = thiz.getMembers();
			while (members.hasNext()) {
				OfficeElement cur = members.next();
				// Children go out in insertion order under their own tag names.
				cur.serialize(cur, xmlSerializer, cur.getTagName());
			}

			xmlSerializer
					.endTag(
							"http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing",
							targetTagName); //$NON-NLS-1$
		} catch (Exception ex) {
			// Errors are printed and rethrown.
			System.err.println("CT_Shape");
			System.err.println(ex);
			throw new RuntimeException(ex);
		}
	}

}
