/*
 * Records one comment revision on a cell and writes it as a SpreadsheetML element. Four fields
 * have no default and must be set; action starts as "add", the four Boolean flags as false and the
 * two lengths as 0, each parsed from text through ITypeFormatter. serialize writes every one of
 * the eleven attributes without a null check, then any appended children, and wraps a failure in a
 * RuntimeException that carries the class name.
 */
package com.lanrobex.office.opc.sml;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class CT_RevisionComment extends com.lanrobex.office.opc.OfficeElement {

	/**
	 * SerialVersionUID
	 */
	private static final long serialVersionUID = -1l;

	/**
	 * Referenced sheet ID
	 * 
	 */
	@Nonnull
	public java.lang.Long sheetId;

	/**
	 * Cell Reference
	 * 
	 */
	@Nonnull
	public java.lang.String cell;

	/**
	 * Referenced Unique Revision Identifier
	 * 
	 */
	@Nonnull
	public java.lang.String guid;

	/**
	 * Object Action
	 * 
	 */
	@Nullable
	public java.lang.String action = com.lanrobex.office.opc.base.ITypeFormatter.StringFormatter
			.valueOf("add");

	/**
	 * Always Shown as Notation Object Flag
	 * 
	 */
	@Nullable
	public java.lang.Boolean alwaysShow = com.lanrobex.office.opc.base.ITypeFormatter.BooleanFormatter
			.valueOf("false");

	/**
	 * Written as the old attribute on every serialize; it starts as false and must not be set to
	 * null.
	 */
	@Nullable
	public java.lang.Boolean old = com.lanrobex.office.opc.base.ITypeFormatter.BooleanFormatter
			.valueOf("false");

	/**
	 * Hidden Row
	 * 
	 */
	@Nullable
	public java.lang.Boolean hiddenRow = com.lanrobex.office.opc.base.ITypeFormatter.BooleanFormatter
			.valueOf("false");

	/**
	 * Hidden Column
	 * 
	 */
	@Nullable
	public java.lang.Boolean hiddenColumn = com.lanrobex.office.opc.base.ITypeFormatter.BooleanFormatter
			.valueOf("false");

	/**
	 * Author
	 * 
	 */
	@Nonnull
	public java.lang.String author;

	/**
	 * Old Notation Object Length
	 * 
	 */
	@Nullable
	public java.lang.Long oldLength = com.lanrobex.office.opc.base.ITypeFormatter.LongFormatter
			.valueOf("0");

	/**
	 * New Notation Object Length
	 * 
	 */
	@Nullable
	public java.lang.Long newLength = com.lanrobex.office.opc.base.ITypeFormatter.LongFormatter
			.valueOf("0");

	@Nonnull
	private java.util.List<com.lanrobex.office.opc.OfficeElement> members = new java.util.LinkedList<com.lanrobex.office.opc.OfficeElement>();

	public java.util.Iterator<com.lanrobex.office.opc.OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(com.lanrobex.office.opc.OfficeElement member) {
		members.add(member);
	}

	/**
	 * Rejects every element; appendMember does not consult it, and serialize writes whatever
	 * children were appended.
	 */
	public boolean isValidateMember(
			com.lanrobex.office.opc.OfficeElement member) {
		final java.lang.Class<?> c = member.getClass();
		return false;
	}

	@Override
	public void serialize(
			com.lanrobex.office.opc.OfficeElement _CT_RevisionComment,
			org.xmlpull.v1.XmlSerializer _serializer,
			java.lang.String _tagName) {
		try {
			CT_RevisionComment _me = (CT_RevisionComment) _CT_RevisionComment;
			_serializer
					.startTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							_tagName);
			// sheetId, cell, guid and author must be assigned first. A null throws and ends
			// serialization of this element, and the error is passed to the caller.
			_serializer.attribute("", "sheetId",
					_me.sheetId.toString());
			_serializer.attribute("", "cell", _me.cell.toString());
			_serializer.attribute("", "guid", _me.guid.toString());
			// action, the flags and both lengths are written even at their defaults, so the output
			// always has all eleven attributes; clearing any of them to null makes serialize throw
			// at that attribute.
			_serializer.attribute("", "action",
					_me.action.toString());
			_serializer.attribute("", "alwaysShow",
					_me.alwaysShow.toString());
			_serializer.attribute("", "old", _me.old.toString());
			_serializer.attribute("", "hiddenRow",
					_me.hiddenRow.toString());
			_serializer.attribute("", "hiddenColumn",
					_me.hiddenColumn.toString());
			_serializer.attribute("", "author", _me.author.toString());
			// oldLength and newLength default to 0 and are written as plain decimal text from
			// Long.toString, so a length of 12 becomes "12".
			_serializer.attribute("", "oldLength",
					_me.oldLength.toString());
			_serializer.attribute("", "newLength",
					_me.newLength.toString());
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
			// Errors are printed and passed to the caller.
			System.err.println("CT_RevisionComment");
			System.err.println(e);
			// The caller receives the failure, wrapped with the class name as message and the
			// original exception as cause, so its own write stops here.
			throw new RuntimeException("CT_RevisionComment", e);
		}
	}
}
