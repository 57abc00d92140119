/*
 * Lists background fill styles under one attribute-free tag. The validity check accepts the six
 * fill-property types. Serialize writes the appended fills in order, each under its own tag name.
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
public class CT_BackgroundFillStyleList extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	public boolean isValidateMember(OfficeElement child) {

		// The child is kept as an Object and tested only with isInstance. A null child therefore
		// gets false from every test and returns false without throwing, unlike the checks that
		// call getClass.
		Object childClass = child;
		if (CT_NoFillProperties.class.isInstance(childClass)) {
			return true;
		}
		if (CT_SolidColorFillProperties.class.isInstance(childClass)) {
			return true;
		}
		if (CT_GradientFillProperties.class.isInstance(childClass)) {
			return true;
		}
		if (CT_BlipFillProperties.class.isInstance(childClass)) {
			return true;
		}
		// A child matching any one of the six types returns true at the first match. Later tests
		// run only when earlier ones fail.
		if (CT_PatternFillProperties.class.isInstance(childClass)) {
			return true;
		}
		if (CT_GroupFillProperties.class.isInstance(childClass)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void serialize(OfficeElement source, XmlSerializer targetSerializer, String targetTagName) {
		try {
			CT_BackgroundFillStyleList local = (CT_BackgroundFillStyleList) source;
			targetSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", targetTagName);
			Iterator<OfficeElement> miter = local.getMembers();
			OfficeElement member;
			while (miter.hasNext()) {
				member = miter.next();
				// Each fill serializes itself, so a failure inside one child aborts the rest and
				// is printed once by the catch below.
				member.serialize(member, targetSerializer, member.getTagName());
			}
			targetSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", targetTagName);
		} catch (Exception e) {
			System.err.println("CT_BackgroundFillStyleList");
			System.err.println(e);
		}
	}

	{
		// The list starts empty and only grows through appendMember, which accepts any element
		// without checking it.
		members = new LinkedList();
	}
}
