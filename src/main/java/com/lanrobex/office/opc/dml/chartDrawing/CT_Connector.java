/*
 * Models a connector shape in a chart drawing: an ordered list of child elements plus two optional
 * attributes, macro and fPublished, written as XML in the chartDrawing namespace. Callers fill in
 * the fields and appendMember, with isValidateMember available to check a child's type. serialize
 * emits the attributes first and then the children, as XML requires attributes before child
 * content.
 */
package com.lanrobex.office.opc.dml.chartDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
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
public class CT_Connector
		extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;

	/**
	 * When null, no macro attribute is written.
	 */
	@Nullable
	public String macro;

	/**
	 * Starts from the value BooleanFormatter parses from "false", not null.
	 */
	@Nullable
	public Boolean fPublished = ITypeFormatter.BooleanFormatter.valueOf("false"); //$NON-NLS-1$

	public CT_Connector() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Returns true only for the three listed types: the non-visual part, shape properties and
	 * shape style.
	 */
	public boolean isValidateMember(OfficeElement member) {
		if (CT_ConnectorNonVisual.class.isInstance(member)) {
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
			CT_Connector context = (CT_Connector) obj;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing", //$NON-NLS-1$
					nodeName);

			// -- attribute

			if (context.macro != null) {
				// The attribute is written with an empty namespace, so it is unprefixed.
				s.attribute("", "macro", context.macro.toString());//$NON-NLS-1$ //$NON-NLS-2$
			}

			// Unlike macro, fPublished is written on every call. With the default value it comes
			// out as false.
			s.attribute("", "fPublished", context.fPublished.toString());//$NON-NLS-1$ //$NON-NLS-2$

			// -- subtag
			{
				for (Iterator<OfficeElement> it = context.getMembers(); it.hasNext();) {
					OfficeElement subContext = it.next();
					// Children are written after both attributes, in append order, each under its
					// own getTagName.
					subContext.serialize(subContext, s, subContext.getTagName());
				}
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing", //$NON-NLS-1$
					nodeName);
		}
		catch (Exception e) {
			System.err.println("CT_Connector"); //$NON-NLS-1$
			System.err.println(e);
		}
	}

}
