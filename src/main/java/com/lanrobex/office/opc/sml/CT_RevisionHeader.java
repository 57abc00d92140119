/*
 * Stores one revision header and writes it as a SpreadsheetML element. The fields are a guid, a
 * timestamp, the highest sheet id, a user name, a relationship id and an optional rId span.
 * Children that isValidateMember accepts are written afterwards in append order: sheet-id maps,
 * reviewed-revision lists and extension lists.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_RevisionHeader extends OfficeElement {
	private static final long serialVersionUID = -1L;

	// Members
	@Nonnull
	public String guid;

	/**
	 * Held as a java.util.Date and turned into text only during serialize.
	 */
	@Nonnull
	public Date dateTime;

	@Nonnull
	public Long maxSheetId;

	@Nonnull
	public String userName;

	@Nonnull
	public String id;

	@Nullable
	public Long minRId;

	@Nullable
	public Long maxRId;

	// Members

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement obj) {
		members.add(obj);
	}

	/**
	 * Uses isInstance, so subclasses of the three accepted types also pass.
	 */
	public boolean isValidateMember(OfficeElement obj) {
		if (CT_SheetIdMap.class.isInstance(obj))
			return true;
		if (CT_ReviewedRevisions.class.isInstance(obj))
			return true;
		if (CT_ExtensionList.class.isInstance(obj))
			return true;
		return false;
	}

	public void serialize(OfficeElement parent, XmlSerializer serializer,
			String desiredNamespace) {
		try {
			CT_RevisionHeader thisElement = (CT_RevisionHeader) parent;
			serializer.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					desiredNamespace);
			serializer.attribute("", "guid", thisElement.guid.toString());
			// Written as an ISO 8601 date-time string.
			serializer.attribute("", "dateTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(thisElement.dateTime));
			serializer.attribute("", "maxSheetId",
					thisElement.maxSheetId.toString());
			serializer.attribute("", "userName", thisElement.userName
					.toString());
			// id is the only attribute here that is qualified with the relationships namespace.
			// All the others use the empty namespace.
			serializer
					.attribute(
							"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
							"id", thisElement.id.toString());
			// minRId and maxRId are nullable and written only when set.
			if (thisElement.minRId != null)
				serializer.attribute("", "minRId", thisElement.minRId.toString());
			if (thisElement.maxRId != null)
				serializer.attribute("", "maxRId", thisElement.maxRId.toString());
			for (Iterator<OfficeElement> iter = thisElement.getMembers(); iter
					.hasNext();) {
				OfficeElement element = (OfficeElement) iter.next();
				// Each child serializes itself inside this element's open tag, using its own
				// getTagName as the local name.
				element.serialize(element, serializer, element.getTagName());
			}
			serializer
					.endTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							desiredNamespace);
		} catch (Exception e) {
			// A null guid, dateTime, maxSheetId, userName or id makes the code above throw. The
			// error is printed here and swallowed, and the start tag has already been written.
			System.err.println("CT_RevisionHeader");
			System.err.println(e);
		}
	}
}
