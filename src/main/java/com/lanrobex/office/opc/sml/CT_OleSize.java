/*
 * Serializes an element in the SpreadsheetML main namespace carrying one required ref attribute.
 * serialize writes ref, then any appended children, then the end tag, and reports any exception on
 * standard error with the class name.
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
public class CT_OleSize extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public CT_OleSize() {
		super();
	}

	/**
	 * Required, because it is written via toString with no null check. A null ref makes serialize
	 * throw before any children are written.
	 */
	@Nonnull
	public String ref;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement elem) {
		members.add(elem);
	}

	/**
	 * Returns false for every element; the getClass call makes a null argument throw instead.
	 */
	public boolean isValidateMember(OfficeElement element) {
		// no child elements are allowed
		element.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		try {
			CT_OleSize cTOleSize = (CT_OleSize) element;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			serializer.attribute("", "ref", cTOleSize.ref.toString());
			Iterator<OfficeElement> iterator = cTOleSize.getMembers();
			while (iterator.hasNext()) {
				OfficeElement item = iterator.next();
				item.serialize(item, serializer, item.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_OleSize");
			System.err.println(e);
		}
	}
}
