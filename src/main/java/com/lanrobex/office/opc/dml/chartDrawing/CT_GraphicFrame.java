/*
 * Models a graphic frame in a chart drawing: an ordered list of child elements plus optional macro
 * and fPublished attributes, written as XML in the chartDrawing namespace. Fields and appendMember
 * set up the content, and isValidateMember checks a child's type. serialize writes the start tag,
 * then the attributes, then the children in append order, and then closes the tag.
 */
package com.lanrobex.office.opc.dml.chartDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_GraphicalObject;
import com.lanrobex.office.opc.dml.CT_Transform2D;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_GraphicFrame
		extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;

	@Nullable
	public String macro;

	/**
	 * Starts from the value BooleanFormatter parses from "false". Set it to null to leave the
	 * attribute out of the output.
	 */
	@Nullable
	public Boolean fPublished = ITypeFormatter.BooleanFormatter.valueOf("false"); //$NON-NLS-1$

	public CT_GraphicFrame() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Returns true only for the non-visual part, a 2-D transform, or a graphical object.
	 */
	public boolean isValidateMember(OfficeElement member) {
		if (CT_GraphicFrameNonVisual.class.isInstance(member)) {
			return true;
		}
		if (CT_Transform2D.class.isInstance(member)) {
			return true;
		}
		if (CT_GraphicalObject.class.isInstance(member)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer s, String nodeName) {
		try {
			CT_GraphicFrame context = (CT_GraphicFrame) obj;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing", //$NON-NLS-1$
					nodeName);

			// -- attribute

			if (context.macro != null) {
				// Attributes must come before any child is written, which is why the member loop
				// comes after this block.
				s.attribute("", "macro", context.macro.toString());//$NON-NLS-1$ //$NON-NLS-2$
			}

			if (context.fPublished != null) {
				// fPublished is written only when non-null, so setting it to null drops the
				// attribute.
				s.attribute("", "fPublished", context.fPublished.toString());//$NON-NLS-1$ //$NON-NLS-2$
			}

			// -- subtag
			{
				for (Iterator<OfficeElement> it = context.getMembers(); it.hasNext();) {
					OfficeElement subContext = it.next();
					// Each child is written under its own getTagName, in append order.
					subContext.serialize(subContext, s, subContext.getTagName());
				}
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing", //$NON-NLS-1$
					nodeName);
		}
		catch (Exception e) {
			System.err.println("CT_GraphicFrame"); //$NON-NLS-1$
			System.err.println(e);
		}
	}

}
