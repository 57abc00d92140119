/*
 * Represents a reference to a drawing part by a single id value. It is written as an r:id
 * attribute on one XML element, followed by any appended children.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Reference to an embedded VML drawing
 * 
 *         class description: VML Drawing Part Reference
 */
@NotThreadSafe
public class CT_LegacyDrawing extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Relationship ID to VML Drawing
	 */
	@Nonnull
	public String id;

	@Nonnull
	private List<OfficeElement> members;

	public CT_LegacyDrawing() {
		super();
		members = new LinkedList<OfficeElement>();
	}

	public java.util.Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Rejects every member. A null argument throws NullPointerException at getClass.
	 */
	public boolean isValidateMember(OfficeElement member) {
		member.getClass();
		return false;
	}

	public void serialize(OfficeElement obj, XmlSerializer xmlSerializer,
			String tagName) {
		try {
			CT_LegacyDrawing self = (CT_LegacyDrawing) obj;
			// Null is passed to both startTag and endTag, so the element's start and end calls use
			// the same namespace value.
			final String nameSpace = null;
			xmlSerializer.startTag(nameSpace, tagName);
			// The attribute is written with an empty namespace and the literal name r:id. The
			// prefix is part of the name string and is not passed as a namespace argument.
			if (id != null)
				xmlSerializer.attribute("", "r:id", self.id.toString());
			java.util.Iterator<OfficeElement> iter = self.getMembers();
			while (iter.hasNext()) {
				OfficeElement subElement = iter.next();
				subElement.serialize(subElement, xmlSerializer,
						subElement.getTagName());
			}
			xmlSerializer.endTag(nameSpace, tagName);
		} catch (Exception e) {
			System.err.println("CT_LegacyDrawing");
			System.err.println(e);
		}
	}

}
