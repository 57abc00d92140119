package com.lanrobex.office.opc.sml;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Holds the page field item indexes and the reference, name, sheet and id used to link a range
 * grouping.
 */
@NotThreadSafe
public class CT_RangeSet extends com.lanrobex.office.opc.OfficeElement {

	/**
	 * SerialVersionUID
	 */
	private static final long serialVersionUID = -1l;

	/**
	 * A numeric value (a unique index used in order to connect a page field
	 * item to a corresponding range grouping in the pivotCacheRecords part)
	 * referring to either a level 1 item index (when connected to a level zero
	 * item) or a level 0 item index (when connected to a level 1 item).
	 * 
	 */
	@Nullable
	public java.lang.Long i1;

	/**
	 * A numeric value (a unique index used in order to connect a page field
	 * item to a corresponding range grouping in the pivotCacheRecords part)
	 * referring to either a level 2 item index (when connected to a level zero
	 * item) or a level 0 item index (when connected to a level 2 item).
	 * 
	 */
	@Nullable
	public java.lang.Long i2;

	/**
	 * A numeric value (a unique index used in order to connect a page field
	 * item to a corresponding range grouping in the pivotCacheRecords part)
	 * referring to either a level 3 item index (when connected to a level zero
	 * item) or a level 0 item index (when connected to a level 3 item).
	 * 
	 */
	@Nullable
	public java.lang.Long i3;

	/**
	 * A numeric value (a unique index used in order to connect a page field
	 * item to a corresponding range grouping in the pivotCacheRecords part)
	 * referring to either a level 4 item index (when connected to a level zero
	 * item) or a level 0 item index (when connected to a level 4 item).
	 * 
	 */
	@Nullable
	public java.lang.Long i4;

	/**
	 * Reference Address
	 * 
	 */
	@Nullable
	public java.lang.String ref;

	/**
	 * Page Field Name
	 * 
	 */
	@Nullable
	public java.lang.String name;

	/**
	 * Sheet Name
	 * 
	 */
	@Nullable
	public java.lang.String sheet;

	/**
	 * Reference ID
	 * 
	 */
	@Nullable
	public java.lang.String id;

	@Nonnull
	private java.util.List<com.lanrobex.office.opc.OfficeElement> members = new java.util.LinkedList<com.lanrobex.office.opc.OfficeElement>();

	/**
	 * Children are returned and serialized in the order they were appended.
	 */
	public java.util.Iterator<com.lanrobex.office.opc.OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Members are appended without checking isValidateMember.
	 */
	public void appendMember(com.lanrobex.office.opc.OfficeElement member) {
		members.add(member);
	}

	/**
	 * This type accepts no child element type; the method returns false for every member.
	 */
	public boolean isValidateMember(
			com.lanrobex.office.opc.OfficeElement member) {
		final java.lang.Class<?> c = member.getClass();
		return false;
	}

	/**
	 * Writes the element, its eight attributes and then any appended children.
	 */
	@Override
	public void serialize(com.lanrobex.office.opc.OfficeElement _CT_RangeSet,
			org.xmlpull.v1.XmlSerializer _serializer,
			java.lang.String _tagName) {
		try {
			CT_RangeSet _me = (CT_RangeSet) _CT_RangeSet;
			_serializer
					.startTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							_tagName);
			// i1 to i4, ref, name, sheet and id are optional; a null attribute is not written.
			if (_me.i1 != null)
				_serializer.attribute("", "i1", _me.i1.toString());
			if (_me.i2 != null)
				_serializer.attribute("", "i2", _me.i2.toString());
			if (_me.i3 != null)
				_serializer.attribute("", "i3", _me.i3.toString());
			if (_me.i4 != null)
				_serializer.attribute("", "i4", _me.i4.toString());
			if (_me.ref != null)
				_serializer.attribute("", "ref", _me.ref.toString());
			if (_me.name != null)
				_serializer.attribute("", "name", _me.name.toString());
			if (_me.sheet != null)
				_serializer.attribute("", "sheet", _me.sheet.toString());
			// Only id is written in the relationships namespace; every other attribute has no
			// namespace. The serializer must be able to bind a prefix for that namespace.
			if (_me.id != null)
				_serializer
						.attribute(
								"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
								"id", _me.id.toString());
			for (java.util.Iterator<com.lanrobex.office.opc.OfficeElement> i = _me
					.getMembers(); i.hasNext();) {
				com.lanrobex.office.opc.OfficeElement member = i.next();
				member.serialize(member, _serializer,
						member.getTagName());
			}
			_serializer
					.endTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							_tagName);

		} catch (Exception e) {
			// Failures are printed and swallowed; the caller gets no signal.
			System.err.println("CT_RangeSet");
			System.err.println(e);
		}
	}
}
