/*
 * Holds a list of child elements and serializes them, in insertion order, inside one element in
 * the SpreadsheetML main namespace that has no attributes of its own. Each child writes itself
 * through its own serialize method under its own tag name, so the nested tags come from the
 * children.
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
public class CT_OleItems extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public CT_OleItems() {
		super();
	}

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement elem) {
		members.add(elem);
	}

	/**
	 * Accepts only CT_OleItem instances, subclasses included; null fails isInstance and yields
	 * false. appendMember does not call this, so callers must check before appending.
	 */
	public boolean isValidateMember(OfficeElement element) {
		if(!CT_OleItem.class.isInstance(element))
		{
			return false;
		}
		return true;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		try {
			CT_OleItems cTOleItems = (CT_OleItems) element;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			Iterator<OfficeElement> iterator = cTOleItems.getMembers();
			while (iterator.hasNext()) {
				OfficeElement item = iterator.next();
				item.serialize(item, serializer, item.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_OleItems");
			System.err.println(e);
		}
	}
}
