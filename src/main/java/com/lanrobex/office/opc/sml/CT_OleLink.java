/*
 * Models a link element with a program identifier and a relationship id, and serializes it with
 * its children in the SpreadsheetML main namespace. id is written before progId, and both are
 * written without null checks, so both must be set first. Children follow the attributes, then the
 * end tag; exceptions are caught and printed with the class name.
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
public class CT_OleLink extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public CT_OleLink() {
		super();
	}

	@Nonnull
	public String progId;

	@Nonnull
	public String id;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement elem) {
		members.add(elem);
	}

	/**
	 * Only CT_OleItems children pass; null and every other type give false.
	 */
	public boolean isValidateMember(OfficeElement element) {
		if(!CT_OleItems.class.isInstance(element))
		{
			return false;
		}
		return true;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		try {
			CT_OleLink cTOleLink = (CT_OleLink) element;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			// Qualified with the relationships namespace, unlike progId, which uses an empty
			// namespace.
			serializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id",
					cTOleLink.id.toString());
			serializer.attribute("", "progId", cTOleLink.progId.toString());
			Iterator<OfficeElement> iterator = cTOleLink.getMembers();
			while (iterator.hasNext()) {
				OfficeElement item = iterator.next();
				item.serialize(item, serializer, item.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_OleLink");
			System.err.println(e);
		}
	}
}
