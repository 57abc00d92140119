/*
 * Represents an anchor with an editAs attribute and an ordered list of children, such as markers,
 * drawing objects, a relationship element and client data, written inside one element with no
 * namespace. serialize writes editAs when non-null, then every child in appendMember order under
 * its own tag name, then closes the tag. appendMember does no type check, so the order and kinds
 * of children in the output are exactly what the caller appended.
 */
package com.lanrobex.office.opc.dml.spreadsheetDrawing;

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
public class CT_TwoCellAnchor extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * type attributes
	 * */// editAs

	@Nullable
	public String editAs = ITypeFormatter.StringFormatter
			.valueOf("twoCell");//$NON-NLS-1$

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
	 * Eight distinct types pass, subclasses included: CT_Marker, CT_Shape, CT_GroupShape,
	 * CT_GraphicalObjectFrame, CT_Connector, CT_Picture, CT_Rel and CT_AnchorClientData. Unlike in
	 * CT_OneCellAnchor, CT_PositiveSize2D is rejected. Null throws at getClass.
	 */
	public boolean isValidateMember(OfficeElement input) {
		Class<?> inputClass;
		{
			inputClass = input.getClass();
			if (CT_Marker.class.isAssignableFrom(inputClass)) {
				return true;
			}
		}
		{
			inputClass = input.getClass();
			if (CT_Marker.class.isAssignableFrom(inputClass)) {
				return true;
			}
		}
		{
			inputClass = input.getClass();
			if (CT_Shape.class.isAssignableFrom(inputClass)) {
				return true;
			}
		}
		{
			inputClass = input.getClass();
			if (CT_GroupShape.class.isAssignableFrom(inputClass)) {
				return true;
			}
		}
		{
			inputClass = input.getClass();
			if (CT_GraphicalObjectFrame.class.isAssignableFrom(inputClass)) {
				return true;
			}
		}
		{
			inputClass = input.getClass();
			if (CT_Connector.class.isAssignableFrom(inputClass)) {
				return true;
			}
		}
		{
			inputClass = input.getClass();
			if (CT_Picture.class.isAssignableFrom(inputClass)) {
				return true;
			}
		}
		{
			inputClass = input.getClass();
			if (CT_Rel.class.isAssignableFrom(inputClass)) {
				return true;
			}
		}
		{
			inputClass = input.getClass();
			if (CT_AnchorClientData.class.isAssignableFrom(inputClass)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement officeElement,
			final XmlSerializer xmlSerializer, String targetTagName) {
		try {
			// editAs defaults to "twoCell", so a fresh anchor writes editAs="twoCell"; setting the
			// field to null omits the attribute.
			CT_TwoCellAnchor thiz = (CT_TwoCellAnchor) officeElement;

			// An empty namespace string places the tag in no namespace, whereas CT_OneCellAnchor
			// uses the spreadsheetDrawing URI.
			xmlSerializer.startTag("", targetTagName); //$NON-NLS-1$

			// attributes
			if (editAs != null)
				xmlSerializer.attribute("", "editAs", thiz.editAs.toString());//$NON-NLS-1$ //$NON-NLS-2$

			// members

			Iterator<OfficeElement> members = thiz.getMembers();
			while (members.hasNext()) {
				OfficeElement cur = members.next();
				// Children are written in insertion order, so two CT_Marker children come out in
				// the order they were appended.
				cur.serialize(cur, xmlSerializer, cur.getTagName());
			}

			xmlSerializer.endTag("", targetTagName); //$NON-NLS-1$
		} catch (Exception ex) {
			// Exceptions are printed after the class name and swallowed, so the caller continues.
			System.err.println("CT_TwoCellAnchor");
			System.err.println(ex);
		}
	}

}
