/*
 * Models a group shape in a chart drawing as an ordered list of children written as XML in the
 * chartDrawing namespace. Because a group accepts other groups, serialize recurses through nested
 * groups, each writing its own tags around its children. Children are added with appendMember and
 * can be type-checked with isValidateMember.
 */
package com.lanrobex.office.opc.dml.chartDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_GroupShapeProperties;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_GroupShape
		extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;

	public CT_GroupShape() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Returns true only for the seven listed types. Accepting CT_GroupShape allows groups to nest
	 * to any depth, and serialize recurses once per level.
	 */
	public boolean isValidateMember(OfficeElement member) {
		if (CT_GroupShapeNonVisual.class.isInstance(member)) {
			return true;
		}
		if (CT_GroupShapeProperties.class.isInstance(member)) {
			return true;
		}
		if (CT_Shape.class.isInstance(member)) {
			return true;
		}
		if (CT_GroupShape.class.isInstance(member)) {
			return true;
		}
		if (CT_GraphicFrame.class.isInstance(member)) {
			return true;
		}
		if (CT_Connector.class.isInstance(member)) {
			return true;
		}
		if (CT_Picture.class.isInstance(member)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer s, String nodeName) {
		try {
			// serialize writes obj rather than this, and a wrong type fails the cast here.
			CT_GroupShape context = (CT_GroupShape) obj;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing", //$NON-NLS-1$
					nodeName);

			// -- subtag
			{
				for (Iterator<OfficeElement> it = context.getMembers(); it.hasNext();) {
					OfficeElement subContext = it.next();
					// A nested group is written by this same method through this call, each level
					// closing its own tag.
					subContext.serialize(subContext, s, subContext.getTagName());
				}
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing", //$NON-NLS-1$
					nodeName);
		}
		catch (Exception e) {
			System.err.println("CT_GroupShape"); //$NON-NLS-1$
			System.err.println(e);
		}
	}

}
