/*
 * Holds the children of a backdrop element and, as each child is appended, also keeps typed
 * references to the anchor point, the norm and up vectors, and the extension list. Serialize
 * ignores those references and walks the list in append order. The typed fields are therefore only
 * shortcuts for reading.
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
public class CT_Backdrop extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members;
	/**
	 * These fields point at the most recently appended child of each kind. An earlier child of the
	 * same kind stays in the list but is no longer referenced here.
	 */
	public CT_Point3D anchor;
	public CT_Vector3D norm;
	public CT_Vector3D up;
	public CT_OfficeArtExtensionList extLst;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Every member is added to the list first; the typed field is chosen afterward. For example, a
	 * vector tagged "up" sets up, while a vector with any other tag is only listed.
	 */
	public void appendMember(OfficeElement member) {
		members.add(member);
		if (CT_Point3D.class.isInstance(member)) {
			anchor = (CT_Point3D) member;
		} else if (CT_Vector3D.class.isInstance(member)) {
			CT_Vector3D CT_Vector3D = (CT_Vector3D) member;
			// A vector member's tag name must be non-null, because equals is called on it.
			if (CT_Vector3D.getTagName().equals("norm")) {
				norm = CT_Vector3D;
			} else if (CT_Vector3D.getTagName().equals("up")) {
				up = CT_Vector3D;
			}
		} else if (CT_OfficeArtExtensionList.class.isInstance(member)) {
			extLst = (CT_OfficeArtExtensionList) member;
		}
	}

	/**
	 * Point, vector and extension-list instances pass, including their subclasses. A null child
	 * throws at getClass.
	 */
	public boolean isValidateMember(OfficeElement child) {

		Class<?> childClass = child.getClass();
		if (CT_Point3D.class.isInstance(child)) {
			return true;
		}
		if (CT_Vector3D.class.isInstance(child)) {
			return true;
		}
		if (CT_Vector3D.class.isInstance(child)) {
			return true;
		}
		if (CT_OfficeArtExtensionList.class.isInstance(child)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void serialize(OfficeElement source, XmlSerializer targetSerializer, String targetTagName) {
		try {
			CT_Backdrop local = (CT_Backdrop) source;
			targetSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", targetTagName);
			Iterator<OfficeElement> miter = local.getMembers();
			OfficeElement member;
			while (miter.hasNext()) {
				member = miter.next();
				member.serialize(member, targetSerializer, member.getTagName());
			}
			targetSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", targetTagName);
		} catch (Exception e) {
			System.err.println("CT_Backdrop");
			System.err.println(e);
		}
	}

	{
		members = new LinkedList();
	}
}
