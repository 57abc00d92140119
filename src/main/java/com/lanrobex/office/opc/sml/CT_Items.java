/*
 * Represents a container of item elements with an optional count attribute. isValidateMember
 * accepts only CT_Item children. serialize writes the start tag, count when it is set, every
 * appended child in order, and then the end tag.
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
 * Items
 * 
 */
@NotThreadSafe
public class CT_Items extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Count attribute.
	 */
	@Nullable
	public Long count;

	@Nonnull
	private List<OfficeElement> members;

	public CT_Items() {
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
	 * isAssignableFrom is true for CT_Item itself and for any subclass of it, so a CT_Items
	 * member, for example, returns false. A null member throws at getClass.
	 */
	public boolean isValidateMember(OfficeElement member) {
		Class<CT_Item> ctItem = CT_Item.class;
		Class<? extends OfficeElement> memberClass = member.getClass();
		if ( ctItem.isAssignableFrom(memberClass) )
			return true;
		return false;
	}

	/**
	 * count is written without checking it against the number of members, and only when non-null.
	 */
	public void serialize(OfficeElement obj, XmlSerializer xmlSerializer,
			String tagName) {
		try {
			CT_Items self = (CT_Items) obj;
			final String nameSpace = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			xmlSerializer.startTag(nameSpace, tagName);
			// A null count drops the attribute instead of throwing.
			if (self.count != null)
				xmlSerializer.attribute("", "count", self.count.toString());
			java.util.Iterator<OfficeElement> iter = self.getMembers();
			while (iter.hasNext()) {
				OfficeElement subElement = iter.next();
				subElement.serialize(subElement, xmlSerializer,
						subElement.getTagName());
			}
			xmlSerializer.endTag(nameSpace, tagName);
		} catch (Exception e) {
			System.err.println("CT_Items");
			System.err.println(e);
		}
	}

}
