/*
 * Serializes an element in the SpreadsheetML main namespace carrying a program id, an aspect
 * string, link and update strings, an autoLoad flag, a required numeric shape id and a
 * relationship id, followed by its children. Callers fill the public fields and call serialize,
 * which writes the attributes in a fixed order, then the children, then closes the tag. Errors are
 * caught and printed with the class name.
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
public class CT_OleObject extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public CT_OleObject() {
		super();
	}

	@Nullable
	public String progId;

	/**
	 * Starts from the formatter's value for the literal DVASPECT_CONTENT. serialize writes it
	 * without a null check.
	 */
	@Nullable
	public String dvAspect = ITypeFormatter.StringFormatter.valueOf("DVASPECT_CONTENT");

	@Nullable
	public String link;

	@Nullable
	public String oleUpdate;

	@Nullable
	public Boolean autoLoad = ITypeFormatter.BooleanFormatter.valueOf("false");

	/**
	 * Required, because serialize writes it through toString with no null check, so it must be
	 * set.
	 */
	@Nonnull
	public Long shapeId;

	@Nullable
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
	 * Returns true for CT_ObjectPr and its subclasses, and false for null or anything else.
	 */
	public boolean isValidateMember(OfficeElement element) {
		if (CT_ObjectPr.class.isInstance(element)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		try {
			CT_OleObject cTOleObject = (CT_OleObject) element;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			// Attributes are written in a fixed order. Each one is converted with toString;
			// progId, link, oleUpdate and id are skipped when null.
			if (cTOleObject.progId != null) {
				serializer.attribute("", "progId",
						cTOleObject.progId.toString());
			}
			serializer.attribute("", "dvAspect",
					cTOleObject.dvAspect.toString());
			if (cTOleObject.link != null) {
				serializer.attribute("", "link", cTOleObject.link.toString());
			}
			if (cTOleObject.oleUpdate != null) {
				serializer.attribute("", "oleUpdate",
						cTOleObject.oleUpdate.toString());
			}
			serializer.attribute("", "autoLoad",
					cTOleObject.autoLoad.toString());
			serializer.attribute("", "shapeId", cTOleObject.shapeId.toString());
			// The id attribute is qualified with the relationships namespace, unlike the other
			// attributes, and is written last.
			if (cTOleObject.id != null) {
				serializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id",
						cTOleObject.id.toString());
			}
			Iterator<OfficeElement> iterator = cTOleObject.getMembers();
			while (iterator.hasNext()) {
				OfficeElement item = iterator.next();
				item.serialize(item, serializer, item.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_OleObject");
			System.err.println(e);
		}
	}
}
