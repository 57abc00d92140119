/*
 * Groups the layout-variable settings of a diagram. It has no attributes of its own and serializes
 * as a start tag in the diagram namespace, then its appended children in order, then an end tag.
 * isValidateMember names nine accepted child types, among them CT_Direction and
 * CT_HierBranchStyle, and each child writes its own element when the loop reaches it. A failure is
 * printed and rethrown as an IllegalStateException.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_LayoutVariablePropertySet extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
	}	
	
	/**
	 * isInstance admits subclasses of the listed types and returns false for null. appendMember
	 * does not run this check.
	 */
	public boolean isValidateMember(OfficeElement e) {
		if (CT_OrgChart.class.isInstance(e)) {
			return true;
		} else if (CT_ChildMax.class.isInstance(e)) {
			return true;
		} else if (CT_ChildPref.class.isInstance(e)) {
			return true;
		} else if (CT_BulletEnabled.class.isInstance(e)) {
			return true;
		} else if (CT_Direction.class.isInstance(e)) {
			return true;
		} else if (CT_HierBranchStyle.class.isInstance(e)) {
			return true;
		} else if (CT_AnimOne.class.isInstance(e)) {
			return true;
		} else if (CT_AnimLvl.class.isInstance(e)) {
			return true;
		} else if (CT_ResizeHandles.class.isInstance(e)) {
			return true;
        } else {
        	return false;
        }
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer, String tagName) {
		try {
			CT_LayoutVariablePropertySet self = (CT_LayoutVariablePropertySet) e;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
			
			// With no members appended, the element is written with nothing inside it.
			for (Iterator<OfficeElement> iterator = self.getMembers(); iterator.hasNext();) {
				OfficeElement member = (OfficeElement) (iterator.next());
				member.serialize(member, serializer, member.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
		} catch (Exception ex) {
			System.err.println("CT_LayoutVariablePropertySet");
			System.err.println(ex);
			// IllegalStateException is a RuntimeException, so a parent whose catch takes
			// Exception, such as CT_ElemPropSet, catches it like any other error, prints it, and
			// stops it there.
			throw new IllegalStateException("CT_LayoutVariablePropertySet", ex);
		}
	}
}
