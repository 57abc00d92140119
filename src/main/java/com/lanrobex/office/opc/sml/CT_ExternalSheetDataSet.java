/*
 * Groups several sheet-data children under one element with no attributes of its own. serialize
 * opens a spreadsheetml tag named by the caller and delegates to each child's serialize with that
 * child's tag name. isValidateMember recognises CT_ExternalSheetData instances, but appending does
 * not enforce it. With no children, the result is an empty element.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ExternalSheetDataSet extends OfficeElement{

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;

	public CT_ExternalSheetDataSet() {
		super();
		members = new java.util.LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Appends without validation; insertion order is output order, and the same element can appear
	 * twice.
	 */
	public void appendMember(OfficeElement member) {
		members.add(member);
	}
	/**
	 * True only for CT_ExternalSheetData or a subclass; a null element throws from getClass.
	 */
	public boolean isValidateMember(OfficeElement element) {
		Object elementClass = element.getClass();
		Class<CT_ExternalSheetData> memberClass = CT_ExternalSheetData.class;
		if (memberClass.isInstance(element))
			return true;
		return false;
		
	}

	@Override
	
	public void serialize(OfficeElement element,
			XmlSerializer serializer, String tagType) {
		try {
			CT_ExternalSheetDataSet set = (CT_ExternalSheetDataSet) element;
			serializer
					.startTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							tagType);
			// Each child receives the same serializer, so its tags nest inside the tag opened
			// above.
			Iterator<OfficeElement> iterator = set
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
			// A failure is logged to standard error only, so the caller cannot tell from the
			// return value that output is incomplete.
			System.err.println("CT_ExternalSheetDataSet");
			System.err.println(e);

		}
	}

}
