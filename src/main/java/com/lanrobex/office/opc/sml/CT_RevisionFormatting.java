/*
 * Describes a formatting revision on one sheet: the sheet id, a range string sqref, the xfDxf and
 * s flags, and an optional start and length. It writes these as a SpreadsheetML element and then
 * writes the appended children, which isValidateMember accepts only as CT_Dxf or CT_ExtensionList
 * instances.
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
public class CT_RevisionFormatting extends OfficeElement {
	private static final long serialVersionUID = -1L;

	// Members
	@Nullable
	public Boolean xfDxf = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean s = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nonnull
	public Long sheetId;

	@Nonnull
	public String sqref;

	@Nullable
	public Long start;

	@Nullable
	public Long length;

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
	 * The isInstance checks also accept subclasses of CT_Dxf and CT_ExtensionList.
	 */
	public boolean isValidateMember(OfficeElement obj) {
		if (CT_Dxf.class.isInstance(obj))
			return true;
		if (CT_ExtensionList.class.isInstance(obj))
			return true;
		return false;
	}

	public void serialize(OfficeElement parent, XmlSerializer serializer,
			String desiredNamespace) {
		try {
			// A parent of any other class fails this cast with a ClassCastException, which the
			// catch below reports.
			CT_RevisionFormatting thisElement = (CT_RevisionFormatting) parent;
			serializer.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					desiredNamespace);
			// Attribute order here differs from field order; start and length are written
			// only when they are set, as they are optional.
			serializer.attribute("", "sheetId", thisElement.sheetId.toString());
			serializer.attribute("", "xfDxf", thisElement.xfDxf.toString());
			serializer.attribute("", "s", thisElement.s.toString());
			// sqref is copied as-is into the attribute, with no parsing or validation of the range
			// text.
			serializer.attribute("", "sqref", thisElement.sqref.toString());
			if (thisElement.start != null)
				serializer.attribute("", "start", thisElement.start.toString());
			if (thisElement.length != null)
				serializer.attribute("", "length", thisElement.length.toString());
			for (Iterator<OfficeElement> iter = thisElement.getMembers(); iter
					.hasNext();) {
				OfficeElement element = (OfficeElement) iter.next();
				// Children are written in the order appendMember added them, because the
				// LinkedList keeps insertion order.
				element.serialize(element, serializer, element.getTagName());
			}
			serializer
					.endTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							desiredNamespace);
		} catch (Exception e) {
			// Any failure, including a NullPointerException from a null sheetId or sqref, is
			// printed to standard error and not rethrown.
			System.err.println("CT_RevisionFormatting");
			System.err.println(e);
		}
	}
}
