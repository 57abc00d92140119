/*
 * Holds one required integer val and an ordered list of child elements, and writes them out as a
 * single XML element through an XmlPull serializer. serialize writes the start tag and then the
 * val attribute. It then writes each child in the order appendMember added it and closes the tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * (Integer Custom Property) This element stores an integer which can be used
 * for application-specific purpose.
 * 
 */
@NotThreadSafe
public class CT_IntProperty extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * val attribute
	 */
	@Nonnull
	public Integer val;

	@Nonnull
	private List<OfficeElement> members;

	public CT_IntProperty() {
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
	 * Rejects every member. A null member throws NullPointerException from getClass before the
	 * return is reached.
	 */
	public boolean isValidateMember(OfficeElement member) {
		member.getClass();
		return false;
	}

	public void serialize(OfficeElement obj, XmlSerializer xmlSerializer,
			String tagName) {
		try {
			CT_IntProperty self = (CT_IntProperty) obj;
			// The same null value goes to both startTag and endTag, so the two calls always name
			// the same namespace.
			final String nameSpace = null;
			xmlSerializer.startTag(nameSpace, tagName);
			xmlSerializer.attribute("", "val", self.val.toString());
			java.util.Iterator<OfficeElement> iter = self.getMembers();
			while (iter.hasNext()) {
				OfficeElement subElement = iter.next();
				subElement.serialize(subElement, xmlSerializer,
						subElement.getTagName());
			}
			xmlSerializer.endTag(nameSpace, tagName);
		} catch (Exception e) {
			System.err.println("CT_IntProperty");
			System.err.println(e);
		}
	}

}
