/*
 * Keeps an ordered list of child elements and writes them out as one SpreadsheetML element.
 * serialize opens a tag in the spreadsheetml main namespace under the tag name the caller passes.
 * It then hands each child to that child's own serialize, using the child's getTagName, and closes
 * the tag. isValidateMember accepts only CT_ExternalReference instances, but appendMember never
 * calls it, so callers must check a child themselves before appending it.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ExternalReferences extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;

	public CT_ExternalReferences() {
		super();
		members = new java.util.LinkedList<OfficeElement>();

	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Appends in call order, and output follows that order; duplicates are kept.
	 */
	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * True only for CT_ExternalReference or a subclass; a null element throws from getClass before
	 * the check runs.
	 */
	public boolean isValidateMember(OfficeElement element) {
		Object elementClass = element.getClass();
		Class<CT_ExternalReference> memberClass = CT_ExternalReference.class;
		if (memberClass.isInstance(element))
			return true;
		return false;
		
	}

	@Override
	public void serialize(OfficeElement element,
			XmlSerializer serializer,String Tagtype) {
		try {
			CT_ExternalReferences references = (CT_ExternalReferences) element;
			serializer
					.startTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							Tagtype);

			Iterator<OfficeElement> iterator = references
					.getMembers();
			while (iterator.hasNext()) {
				OfficeElement member = iterator.next();
				String memberTagName = member.getTagName();
				member.serialize(member, serializer,
						memberTagName);
			}

			serializer
					.endTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							Tagtype);
		} catch (Exception e) {
			// Any exception, such as a failed cast or a null child, is printed to standard error
			// and not rethrown, so whatever the serializer already wrote stays there.
			System.err.println("CT_ExternalReferences");
			System.err.println(e);

		}
	}

}
