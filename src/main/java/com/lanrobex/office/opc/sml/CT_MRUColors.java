/*
 * Holds a list of recently used colour elements and writes them as one XML element with no
 * attributes. Only CT_Color children pass isValidateMember, and serialize writes the children in
 * the order appendMember added them.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * recently used colors
 * 
 */
@NotThreadSafe
public class CT_MRUColors extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;

	public CT_MRUColors() {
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
	 * Through isAssignableFrom, CT_Color and any subclass of it pass. Any other element returns
	 * false, and a null member throws at getClass.
	 */
	public boolean isValidateMember(OfficeElement member) {
		Class<CT_Color> ctColor = CT_Color.class;
		Class<? extends OfficeElement> memberClass = member.getClass();
		if ( ctColor.isAssignableFrom(memberClass) )
			return true;
		return false;
	}

	public void serialize(OfficeElement obj, XmlSerializer xmlSerializer,
			String tagName) {
		try {
			CT_MRUColors self = (CT_MRUColors) obj;
			final String nameSpace = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			xmlSerializer.startTag(nameSpace, tagName);
			// With no members the result is an empty element: the start tag followed immediately
			// by the end tag.
			java.util.Iterator<OfficeElement> iter = self.getMembers();
			while (iter.hasNext()) {
				OfficeElement subElement = iter.next();
				subElement.serialize(subElement, xmlSerializer,
						subElement.getTagName());
			}
			xmlSerializer.endTag(nameSpace, tagName);
		} catch (Exception e) {
			System.err.println("CT_MRUColors");
			System.err.println(e);
		}
	}

}
