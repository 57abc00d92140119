/*
 * Records the insertion of a sheet as an rId, sheetId, name, sheetPosition and the ua and ra
 * flags, and writes them as a SpreadsheetML element followed by any appended children. If
 * serialization fails here, the error is printed and then rethrown as a RuntimeException, so the
 * caller sees it.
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
public class CT_RevisionInsertSheet extends OfficeElement {
	private static final long serialVersionUID = -1L;

	// Members
	@Nonnull
	public Long rId;

	@Nullable
	public Boolean ua = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean ra = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nonnull
	public Long sheetId;

	@Nonnull
	public String name;

	/**
	 * A Long that is written as its decimal text, with no range check against the number of
	 * sheets.
	 */
	@Nonnull
	public Long sheetPosition;

	// Members

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement obj) {
		members.add(obj);
	}

	public boolean isValidateMember(OfficeElement obj) {
		Class<?> _thisClass_ = obj.getClass();
		return false;
	}

	public void serialize(OfficeElement parent, XmlSerializer serializer,
			String desiredNamespace) {
		try {
			// The cast requires parent to be a CT_RevisionInsertSheet, as the child loops in these
			// classes supply.
			CT_RevisionInsertSheet thisElement = (CT_RevisionInsertSheet) parent;
			serializer.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					desiredNamespace);
			// All six attributes are written without a null check, so every one of these fields
			// must be set before serialize is called.
			serializer.attribute("", "rId", thisElement.rId.toString());
			serializer.attribute("", "ua", thisElement.ua.toString());
			serializer.attribute("", "ra", thisElement.ra.toString());
			serializer.attribute("", "sheetId", thisElement.sheetId.toString());
			serializer.attribute("", "name", thisElement.name.toString());
			serializer.attribute("", "sheetPosition",
					thisElement.sheetPosition.toString());
			for (Iterator<OfficeElement> iter = thisElement.getMembers(); iter
					.hasNext();) {
				OfficeElement element = (OfficeElement) iter.next();
				// Each child writes itself inside this element, using its own getTagName as the
				// local name.
				element.serialize(element, serializer, element.getTagName());
			}
			serializer
					.endTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							desiredNamespace);
		} catch (Exception e) {
			System.err.println("CT_RevisionInsertSheet");
			System.err.println(e);
			// The wrapped exception carries the class name as its message. A parent whose
			// serialize catches Exception will still absorb it there.
			throw new RuntimeException("CT_RevisionInsertSheet", e);
		}
	}
}
