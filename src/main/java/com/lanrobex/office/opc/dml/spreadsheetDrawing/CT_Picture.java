/*
 * Models a picture with two attributes, macro and fPublished, and an ordered list of children such
 * as non-visual, fill, shape-property and style elements. serialize opens the tag in no namespace,
 * writes the attributes, then each child in appendMember order, then closes the tag. Unlike
 * several siblings here, a failure is printed and then rethrown as RuntimeException, so the caller
 * sees it.
 */
package com.lanrobex.office.opc.dml.spreadsheetDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_BlipFillProperties;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;
import com.lanrobex.office.opc.dml.CT_ShapeStyle;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Picture extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * type attributes
	 * */// macro

	@Nullable
	public String macro = ITypeFormatter.StringFormatter
			.valueOf("");//$NON-NLS-1$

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
	 * Accepts CT_PictureNonVisual, CT_BlipFillProperties, CT_ShapeProperties or CT_ShapeStyle and
	 * their subclasses; anything else returns false, and null throws at getClass.
	 */
	public boolean isValidateMember(OfficeElement input) {
		Class<?> inputClass;
		{
			inputClass = input.getClass();
			if (CT_PictureNonVisual.class.isAssignableFrom(inputClass)) {
				return true;
			}
		}
		{
			inputClass = input.getClass();
			if (CT_BlipFillProperties.class.isAssignableFrom(inputClass)) {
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
		return false;
	}

	@Override
	public void serialize(OfficeElement officeElement,
			final XmlSerializer xmlSerializer, String targetTagName) {
		try {
			CT_Picture thiz = (CT_Picture) officeElement;

			// Attributes are written right after startTag because XmlSerializer only accepts
			// attribute calls before any child content of the open tag.
			xmlSerializer.startTag("", targetTagName); //$NON-NLS-1$

			// attributes
			if (macro != null)
				xmlSerializer.attribute("", "macro", thiz.macro.toString());//$NON-NLS-1$ //$NON-NLS-2$

			// fPublished is written only when true, as "1"; false and null both omit the
			// attribute, so the default of false produces no output.
			if (fPublished != null && fPublished) {
				xmlSerializer.attribute("", "fPublished", "1");//$NON-NLS-1$ //$NON-NLS-2$
			}

			// members

			Iterator<OfficeElement> members = thiz.getMembers();
			while (members.hasNext()) {
				OfficeElement cur = members.next();
				// Children are written in insertion order under their own tag names.
				cur.serialize(cur, xmlSerializer, cur.getTagName());
			}

			xmlSerializer.endTag("", targetTagName); //$NON-NLS-1$
		} catch (Exception ex) {
			System.err.println("CT_Picture");
			System.err.println(ex);
			// Wrapping keeps the original exception as the cause and lets the failure reach the
			// caller, which a serialize signature without checked exceptions would otherwise not
			// allow.
			throw new RuntimeException(ex);
		}
	}

}
