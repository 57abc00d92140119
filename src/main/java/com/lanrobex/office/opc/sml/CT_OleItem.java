/*
 * Represents a named item with three boolean flags and serializes it as an element in the
 * SpreadsheetML main namespace. serialize writes name first, then icon, advise and preferPic, then
 * any appended children, then the end tag. A failure at any step is caught and reported on
 * standard error with the class name, and the output keeps whatever was already written.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_OleItem extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public CT_OleItem() {
		super();
	}

	/**
	 * Required, because serialize calls toString on it with no null check, so it must be set
	 * before serializing.
	 */
	@Nonnull
	public String name;

	/**
	 * Defaults to the formatter's reading of "false" and is written unconditionally, like the
	 * other two flags.
	 */
	@Nullable
	public Boolean icon = ITypeFormatter.BooleanFormatter.valueOf("false");

	@Nullable
	public Boolean advise = ITypeFormatter.BooleanFormatter.valueOf("false");

	@Nullable
	public Boolean preferPic = ITypeFormatter.BooleanFormatter.valueOf("false");

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement elem) {
		members.add(elem);
	}

	/**
	 * Rejects every element; a null argument throws from getClass instead of returning false.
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
			CT_OleItem cTOleItem = (CT_OleItem) element;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			serializer.attribute("", "name", cTOleItem.name.toString());
			serializer.attribute("", "icon", cTOleItem.icon.toString());
			serializer.attribute("", "advise", cTOleItem.advise.toString());
			serializer.attribute("", "preferPic", cTOleItem.preferPic.toString());
			Iterator<OfficeElement> iterator = cTOleItem.getMembers();
			while (iterator.hasNext()) {
				OfficeElement item = iterator.next();
				item.serialize(item, serializer, item.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_OleItem");
			System.err.println(e);
		}
	}
}
