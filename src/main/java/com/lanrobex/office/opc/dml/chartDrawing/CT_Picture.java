/*
 * Models a picture in a chart drawing: an ordered list of child elements plus macro and fPublished
 * attributes, written as XML in the chartDrawing namespace. Both attributes start non-null, so a
 * fresh picture writes both unless a caller sets them to null. serialize emits the attributes
 * before the children, and the children follow append order.
 */
package com.lanrobex.office.opc.dml.chartDrawing;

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
public class CT_Picture
		extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;

	/**
	 * Starts from the value StringFormatter parses from a literal, not null, so the attribute is
	 * written unless this is set to null.
	 */
	@Nullable
	public String macro = ITypeFormatter.StringFormatter.valueOf(""); //$NON-NLS-1$

	/**
	 * Starts from the value BooleanFormatter parses from "false". Setting it to null removes the
	 * attribute from the output.
	 */
	@Nullable
	public Boolean fPublished = ITypeFormatter.BooleanFormatter.valueOf("false"); //$NON-NLS-1$

	public CT_Picture() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Returns true only for the four listed types: non-visual part, blip fill, shape properties
	 * and shape style.
	 */
	public boolean isValidateMember(OfficeElement member) {
		if (CT_PictureNonVisual.class.isInstance(member)) {
			return true;
		}
		if (CT_BlipFillProperties.class.isInstance(member)) {
			return true;
		}
		if (CT_ShapeProperties.class.isInstance(member)) {
			return true;
		}
		if (CT_ShapeStyle.class.isInstance(member)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer s, String nodeName) {
		try {
			CT_Picture context = (CT_Picture) obj;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing", //$NON-NLS-1$
					nodeName);

			// -- attribute

			if (context.macro != null) {
				// This runs before the member loop, since attributes must precede child content.
				s.attribute("", "macro", context.macro.toString());//$NON-NLS-1$ //$NON-NLS-2$
			}

			if (context.fPublished != null) {
				// It is written only when non-null, and with the default value it comes out as
				// false.
				s.attribute("", "fPublished", context.fPublished.toString());//$NON-NLS-1$ //$NON-NLS-2$
			}

			// -- subtag
			{
				for (Iterator<OfficeElement> it = context.getMembers(); it.hasNext();) {
					OfficeElement subContext = it.next();
					// Each child writes its own subtree under its own getTagName.
					subContext.serialize(subContext, s, subContext.getTagName());
				}
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing", //$NON-NLS-1$
					nodeName);
		}
		catch (Exception e) {
			System.err.println("CT_Picture"); //$NON-NLS-1$
			System.err.println(e);
		}
	}

}
