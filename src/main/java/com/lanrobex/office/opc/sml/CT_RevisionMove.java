/*
 * Holds an rId, a sheetId, the source and destination strings, an optional source sheet id and the
 * ua and ra flags, and writes them as a SpreadsheetML element. isValidateMember accepts undo-info,
 * cell-change and formatting revisions as children. serialize writes each appended child in order,
 * so a nested CT_RevisionFormatting writes its own element inside this one.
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
public class CT_RevisionMove extends OfficeElement {
	private static final long serialVersionUID = -1L;

	// Members
	@Nonnull
	public Long rId;

	@Nonnull
	public Long sheetId;

	@Nullable
	public Long sourceSheetId = (Long) ITypeFormatter.LongFormatter.valueOf("0");
	@Nonnull
	public String source;

	@Nullable
	public Boolean ua = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean ra = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nonnull
	public String destination;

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
	 * Uses isInstance, so subclasses of the three accepted types are accepted too.
	 */
	public boolean isValidateMember(OfficeElement obj) {
		if (CT_UndoInfo.class.isInstance(obj))
			return true;
		if (CT_RevisionCellChange.class.isInstance(obj))
			return true;
		if (CT_RevisionFormatting.class.isInstance(obj))
			return true;
		return false;
	}

	public void serialize(OfficeElement parent, XmlSerializer serializer,
			String desiredNamespace) {
		try {
			CT_RevisionMove thisElement = (CT_RevisionMove) parent;
			serializer.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					desiredNamespace);
			// The attribute order is rId, ua, ra, sheetId, source, destination and then
			// sourceSheetId, which does not match the field order.
			serializer.attribute("", "rId", thisElement.rId.toString());
			serializer.attribute("", "ua", thisElement.ua.toString());
			serializer.attribute("", "ra", thisElement.ra.toString());
			serializer.attribute("", "sheetId", thisElement.sheetId.toString());
			serializer.attribute("", "source", thisElement.source.toString());
			serializer.attribute("", "destination",
					thisElement.destination.toString());
			serializer.attribute("", "sourceSheetId",
					thisElement.sourceSheetId.toString());
			for (Iterator<OfficeElement> iter = thisElement.getMembers(); iter
					.hasNext();) {
				OfficeElement element = (OfficeElement) iter.next();
				// Each child writes itself through its own serialize, nested inside this element's
				// open tag.
				element.serialize(element, serializer, element.getTagName());
			}
			serializer
					.endTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							desiredNamespace);
		} catch (Exception e) {
			System.err.println("CT_RevisionMove");
			System.err.println(e);
			// The original exception is wrapped as the cause, after it has been printed to
			// standard error.
			throw new RuntimeException(e);
		}
	}
}
