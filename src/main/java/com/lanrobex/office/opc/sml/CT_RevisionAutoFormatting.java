package com.lanrobex.office.opc.sml;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Records an auto-format revision applied to a range on one sheet.
 */
@NotThreadSafe
public class CT_RevisionAutoFormatting extends com.lanrobex.office.opc.OfficeElement {

	/**
	 * SerialVersionUID
	 */
	private static final long serialVersionUID = -1l;

	/**
	 * Revision Main Sheet Id
	 * 
	 */
	@Nonnull
	public java.lang.Long sheetId;

	/**
	 * Auto Format Id
	 * 
	 */
	@Nullable
	public java.lang.Long autoFormatId;

	/**
	 * Apply Auto Formatting - Number Formats
	 * 
	 */
	@Nullable
	public java.lang.Boolean applyNumberFormats;

	/**
	 * Apply Auto Formatting - Border Formats
	 * 
	 */
	@Nullable
	public java.lang.Boolean applyBorderFormats;

	/**
	 * Apply Auto Formatting - Font Formats
	 * 
	 */
	@Nullable
	public java.lang.Boolean applyFontFormats;

	/**
	 * Apply Auto Formatting - Pattern Formats
	 * 
	 */
	@Nullable
	public java.lang.Boolean applyPatternFormats;

	/**
	 * Apply Auto Formatting - Alignment Formats
	 * 
	 */
	@Nullable
	public java.lang.Boolean applyAlignmentFormats;

	/**
	 * Apply Auto Formatting - Width/Height Formats
	 * 
	 */
	@Nullable
	public java.lang.Boolean applyWidthHeightFormats;

	/**
	 * Range to Apply Formatting To
	 * 
	 */
	@Nonnull
	public java.lang.String ref;

	/**
	 * No child types are accepted by isValidateMember.
	 */
	@Nonnull
	private java.util.List<com.lanrobex.office.opc.OfficeElement> members = new java.util.LinkedList<com.lanrobex.office.opc.OfficeElement>();

	public java.util.Iterator<com.lanrobex.office.opc.OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Appending does not enforce isValidateMember.
	 */
	public void appendMember(com.lanrobex.office.opc.OfficeElement member) {
		members.add(member);
	}

	/**
	 * The method returns false for every member.
	 */
	public boolean isValidateMember(
			com.lanrobex.office.opc.OfficeElement member) {
		final java.lang.Class<?> c = member.getClass();
		return false;
	}

	/**
	 * Writes the set attributes in a fixed order, then any appended children.
	 */
	@Override
	public void serialize(
			com.lanrobex.office.opc.OfficeElement _CT_RevisionAutoFormatting,
			org.xmlpull.v1.XmlSerializer _serializer,
			java.lang.String _tagName) {
		try {
			CT_RevisionAutoFormatting _me = (CT_RevisionAutoFormatting) _CT_RevisionAutoFormatting;
			_serializer
					.startTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							_tagName);
			_serializer.attribute("", "sheetId",
					_me.sheetId.toString());
			// autoFormatId and all six apply flags carry no default. Each must be set before
			// serialization to be written; unset ones are omitted.
			if (_me.autoFormatId != null)
				_serializer.attribute("", "autoFormatId",
						_me.autoFormatId.toString());
			if (_me.applyNumberFormats != null)
				_serializer.attribute("", "applyNumberFormats",
						_me.applyNumberFormats.toString());
			if (_me.applyBorderFormats != null)
				_serializer.attribute("", "applyBorderFormats",
						_me.applyBorderFormats.toString());
			if (_me.applyFontFormats != null)
				_serializer.attribute("", "applyFontFormats",
						_me.applyFontFormats.toString());
			if (_me.applyPatternFormats != null)
				_serializer.attribute("", "applyPatternFormats",
						_me.applyPatternFormats.toString());
			if (_me.applyAlignmentFormats != null)
				_serializer.attribute("", "applyAlignmentFormats",
						_me.applyAlignmentFormats.toString());
			if (_me.applyWidthHeightFormats != null)
				_serializer.attribute("", "applyWidthHeightFormats",
						_me.applyWidthHeightFormats.toString());
			// ref is written last among the attributes. The order only affects the text layout,
			// not the meaning.
			_serializer.attribute("", "ref", _me.ref.toString());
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
			// Errors are printed and swallowed.
			System.err.println("CT_RevisionAutoFormatting");
			System.err.println(e);
		}
	}
}
