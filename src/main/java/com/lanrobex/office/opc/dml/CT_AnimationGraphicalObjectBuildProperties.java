/*
 * Collects build-property children under one attribute-free tag and writes them back in the order
 * they were appended. Its validity check names the diagram and chart build-property types as the
 * accepted children.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_AnimationGraphicalObjectBuildProperties extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Returns true for an instance of either accepted type or of its subclasses. A null child
	 * throws at getClass. Nothing else in this class calls the check, so appendMember stores any
	 * element.
	 */
	public boolean isValidateMember(OfficeElement child) {

		Class<?> childClass = child.getClass();
		if (CT_AnimationDgmBuildProperties.class.isInstance(child)) {
			return true;
		}
		if (CT_AnimationChartBuildProperties.class.isInstance(child)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void serialize(OfficeElement source, XmlSerializer targetSerializer, String targetTagName) {
		try {
			// Only an instance of this class can be passed as source. Any other type fails the
			// cast, and the catch prints the error instead of writing output.
			CT_AnimationGraphicalObjectBuildProperties local = (CT_AnimationGraphicalObjectBuildProperties) source;
			targetSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", targetTagName);
			Iterator<OfficeElement> miter = local.getMembers();
			OfficeElement member;
			while (miter.hasNext()) {
				member = miter.next();
				member.serialize(member, targetSerializer, member.getTagName());
			}
			targetSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", targetTagName);
		} catch (Exception e) {
			System.err.println("CT_AnimationGraphicalObjectBuildProperties");
			System.err.println(e);
		}
	}

	{
		// Starts with an empty list, so an element with no children serializes as just its start
		// and end tags.
		members = new LinkedList();
	}
}
