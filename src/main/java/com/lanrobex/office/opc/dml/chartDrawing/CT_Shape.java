/*
 * Models a chart-drawing shape as four attributes plus an ordered list of child elements.
 * serialize writes the start tag, then the attributes, then each child in insertion order, then
 * the end tag. That order is required, because an XmlPull serializer accepts attributes only while
 * the start tag is still open. isValidateMember describes the allowed children, but appendMember
 * stores anything it is handed.
 */
package com.lanrobex.office.opc.dml.chartDrawing;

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

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Accepts non-visual shape properties, shape properties, shape style and text body elements,
	 * including their subclasses. Every other type, and null, yields false.
	 */
	public boolean isValidateMember(OfficeElement member) {
		if (CT_ShapeNonVisual.class.isInstance(member))
			return true;

		if (CT_ShapeProperties.class.isInstance(member))
			return true;

		if (CT_ShapeStyle.class.isInstance(member))
			return true;

		if (CT_TextBody.class.isInstance(member))
			return true;

		return false;
	}

	@Nullable
	public String macro;

	@Nullable
	public String textlink;

	/**
	 * The formatter parses this default from the text "true", so a new shape writes fLocksText
	 * even if the caller never touches it.
	 */
	@Nullable
	public Boolean fLocksText = ITypeFormatter.BooleanFormatter
			.valueOf("true");

	/**
	 * The formatter parses this default from "false", and it is likewise always written.
	 */
	@Nullable
	public Boolean fPublished = ITypeFormatter.BooleanFormatter
			.valueOf("false");

	private static final long serialVersionUID = -1L;

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String qName) {
		try {
			CT_Shape objT = (CT_Shape) element;
			serializer
					.startTag(
							"http://schemas.openxmlformats.org/drawingml/2006/chartDrawing",
							qName);

			// macro and textlink start out null. Each is written only when it has been set.
			if (objT.macro != null)
				serializer.attribute("", "macro", objT.macro.toString());

			if (objT.textlink != null)
				serializer.attribute("", "textlink", objT.textlink.toString());

			// These two attributes have no null check. Setting either to null makes toString throw
			// NullPointerException, which the catch below prints, leaving the start tag open.
			serializer
					.attribute("", "fLocksText", objT.fLocksText.toString());

			serializer.attribute("", "fPublished", objT.fPublished.toString());

			Iterator<OfficeElement> iterator = null;

			iterator = objT.getMembers();
			while (iterator.hasNext()) {
				OfficeElement child = iterator.next();
				// Each child chooses its own tag name and namespace, so this loop only fixes the
				// order of the children.
				child.serialize(child, serializer, child.getTagName());
			}

			serializer
					.endTag(
							"http://schemas.openxmlformats.org/drawingml/2006/chartDrawing",
							qName);
		} catch (Exception e) {
			System.err.println("CT_Shape");
			System.err.println(e);
		}
	}
}
