/*
 * Collects sheet-name children into one element with no attributes of its own. serialize opens a
 * spreadsheetml tag under the caller's tag name, writes every child in the order it was appended,
 * each with its own getTagName, then closes the tag. isValidateMember reports whether a candidate
 * is a CT_ExternalSheetName, but appendMember does not call it.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ExternalSheetNames  extends OfficeElement{

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members ;

	public CT_ExternalSheetNames() {
		super();
		members=new java.util.LinkedList<OfficeElement>();
	}

	/**
	 * Returns an iterator over the live list, so removing through it changes what serialize
	 * writes.
	 */
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * True only for CT_ExternalSheetName or a subclass; a null element throws from getClass.
	 */
	public boolean isValidateMember(OfficeElement element) {
		Object elementClass = element.getClass();
		Class<CT_ExternalSheetName> memberClass = CT_ExternalSheetName.class;
		if (memberClass.isInstance(element))
			return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement element,
			XmlSerializer serializer, String tagType) {
		try {
			CT_ExternalSheetNames names = (CT_ExternalSheetNames) element;
			serializer
					.startTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							tagType);
			// With no children, the start tag is followed straight by the end tag.
			Iterator<OfficeElement> iterator = names
					.getMembers();
			while (iterator.hasNext()) {
				OfficeElement member = iterator.next();
				String memberTagName = member.getTagName();
				member.serialize(member,
						serializer, memberTagName);
			}

			serializer
					.endTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							tagType);
		} catch (Exception e) {
			// Any exception, such as a failed cast of the element argument, is printed with the
			// class name and swallowed.
			System.err.println("CT_ExternalSheetNames");
			System.err.println(e);

		}
	}

}
