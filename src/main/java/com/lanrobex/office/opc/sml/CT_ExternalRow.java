/*
 * Models one row of cached external cells: a row number r plus child elements. The row is written
 * as a single element whose r attribute comes before the children. serialize reads the element
 * argument, not this, so it writes whichever row is passed in; the loops in this package pass each
 * child to itself.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ExternalRow extends OfficeElement{
	@Nonnull
	public Long r;

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}
	/**
	 * True only for CT_ExternalCell or a subclass; appendMember does not use this check.
	 */
	public boolean isValidateMember(OfficeElement element) {
		Object elementClass = element.getClass();
		Class<CT_ExternalCell> memberClass = CT_ExternalCell.class;
		if (memberClass.isInstance(element))
			return true;
		return false;
		
	}

	@Override
	public void serialize(OfficeElement element,
			XmlSerializer serializer, String tagName) {
		try {
			CT_ExternalRow row = (CT_ExternalRow) element;
			serializer
					.startTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							tagName);
			// XmlSerializer accepts attributes only while the start tag is still open, so r must
			// be written before the first child is serialized.
			serializer.attribute("", "r", row.r
					.toString());

			Iterator<OfficeElement> iterator = row
					.getMembers();
			while (iterator.hasNext()) {
				OfficeElement member = iterator.next();
				String memberTagName =member.getTagName();
				member.serialize(member,
						serializer, memberTagName);
			}

			serializer
					.endTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							tagName);
		} catch (Exception e) {
			System.err.println("CT_ExternalRow");
			System.err.println(e);

		}
	}

}
