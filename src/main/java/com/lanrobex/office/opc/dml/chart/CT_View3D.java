/*
 * Models a chart's 3-D view element as an ordered list of child elements and writes them as XML in
 * the DrawingML chart namespace. appendMember adds children, isValidateMember tests whether a
 * child's type is one this element accepts, and getMembers hands out an iterator. serialize walks
 * that iterator between the start and end tags.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_View3D
		extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;

	public CT_View3D() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Returns true only when the member is an instance of one of the seven listed types. A null
	 * member matches none of them, because isInstance is false for null.
	 */
	public boolean isValidateMember(OfficeElement member) {
		if (CT_RotX.class.isInstance(member)) {
			return true;
		}
		if (CT_HPercent.class.isInstance(member)) {
			return true;
		}
		if (CT_RotY.class.isInstance(member)) {
			return true;
		}
		if (CT_DepthPercent.class.isInstance(member)) {
			return true;
		}
		if (CT_Boolean.class.isInstance(member)) {
			return true;
		}
		if (CT_Perspective.class.isInstance(member)) {
			return true;
		}
		if (CT_ExtensionList.class.isInstance(member)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer s, String nodeName) {
		try {
			// The element written is obj, not this. Any other type throws ClassCastException,
			// which the catch below prints to standard error instead of rethrowing.
			CT_View3D context = (CT_View3D) obj;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);

			// -- subtag
			{
				for (Iterator<OfficeElement> it = context.getMembers(); it.hasNext();) {
					OfficeElement subContext = it.next();
					// Each child writes itself under its own getTagName, so children come out in
					// the order they were appended.
					subContext.serialize(subContext, s, subContext.getTagName());
				}
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
		}
		catch (Exception e) {
			System.err.println("CT_View3D");
			System.err.println(e);
		}
	}

}
