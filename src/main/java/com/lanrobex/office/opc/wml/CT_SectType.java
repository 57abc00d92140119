/*
 * Models a section-type element whose only attribute is an optional val string. appendMember
 * stores children in order, and serialize writes val, when set, followed by those children.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_SectType extends OfficeElement {

	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Stores the member with no type check and no typed field.
	 */
	public void appendMember(OfficeElement member) {
		members.add(member);

	}

	/**
	 * Rejects every non-null member because no child type is listed; a null member throws
	 * NullPointerException from getClass.
	 */
	public boolean isValidateMember(OfficeElement member) {
		member.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
		try {
			CT_SectType sectType = (CT_SectType) element;
			final String NAMESPACENAME = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			Iterator<OfficeElement> iter;
			OfficeElement officeElement;
			serializer.startTag(NAMESPACENAME, tagName);
			// val is omitted when null; when it is set, it is written through toString before any
			// appended child.
			if (sectType.val != null) {
				serializer.attribute(NAMESPACENAME, "val", sectType.val.toString());
			}
			iter = sectType.getMembers();
			while (iter.hasNext()) {
				officeElement = iter.next();
				officeElement.serialize(officeElement, serializer, officeElement.getTagName());
			}
			serializer.endTag(NAMESPACENAME, tagName);
		} catch (Exception skip) {
			System.err.println("CT_SectType");
			System.err.println(skip);
		}
	}

	// Attribute
	@Nullable
	public String val;
}
