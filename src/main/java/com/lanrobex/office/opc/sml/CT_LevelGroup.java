/*
 * Models a named level grouping with three required text attributes, two optional ones and child
 * elements. isValidateMember accepts only CT_GroupMembers children. serialize writes the required
 * attributes first and the optional ones when they are non-null. It then writes the children in
 * append order and closes the tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Hierarchy Level Grouping
 * 
 */
@NotThreadSafe
public class CT_LevelGroup extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Hierarchy Name
	 */
	@Nonnull
	public String name;

	/**
	 * Unique Full Hierarchy Name
	 */
	@Nonnull
	public String uniqueName;

	/**
	 * String Caption
	 */
	@Nonnull
	public String caption;

	/**
	 * Unique Parent
	 */
	@Nullable
	public String uniqueParent;

	/**
	 * Identifier
	 */
	@Nullable
	public Integer id;

	@Nonnull
	private List<OfficeElement> members;

	public CT_LevelGroup() {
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
	 * Returns true for CT_GroupMembers or any subclass of it. Every other class, such as CT_Item,
	 * returns false. A null member throws at getClass.
	 */
	public boolean isValidateMember(OfficeElement member) {
		Class<CT_GroupMembers> ctGroupMembers = CT_GroupMembers.class;
		Class<? extends OfficeElement> memberClass = member.getClass();
		if ( ctGroupMembers.isAssignableFrom(memberClass) )
			return true;
		return false;
	}

	/**
	 * name, uniqueName and caption are always written. uniqueParent
	 * and id are nullable and are written only when they are set.
	 */
	public void serialize(OfficeElement obj, XmlSerializer xmlSerializer,
			String tagName) {
		try {
			// An obj that is not a CT_LevelGroup throws ClassCastException here, before any
			// output, and the catch only prints it.
			CT_LevelGroup self = (CT_LevelGroup) obj;
			final String nameSpace = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			xmlSerializer.startTag(nameSpace, tagName);
			// A null name, uniqueName or caption throws NullPointerException at toString after the
			// start tag is written, so the tag stays unclosed in the serializer.
			xmlSerializer.attribute("", "name", self.name.toString());
			xmlSerializer.attribute("", "uniqueName",
					self.uniqueName.toString());
			xmlSerializer.attribute("", "caption", self.caption.toString());
			if (self.uniqueParent != null)
				xmlSerializer.attribute("", "uniqueParent",
						self.uniqueParent.toString());
			if (self.id != null)
				xmlSerializer.attribute("", "id", self.id.toString());
			java.util.Iterator<OfficeElement> iter = self.getMembers();
			while (iter.hasNext()) {
				// Children are written recursively, each under the tag name it reports for itself.
				OfficeElement subElement = iter.next();
				subElement.serialize(subElement, xmlSerializer,
						subElement.getTagName());
			}
			xmlSerializer.endTag(nameSpace, tagName);
		} catch (Exception e) {
			System.err.println("CT_LevelGroup");
			System.err.println(e);
		}
	}

}
