/*
 * Describes one tracked change to a cell and writes it as a SpreadsheetML element: two required
 * ids, a set of Boolean flags that all start as false, an optional numFmtId, and appended children
 * such as cells, differential formats and an extension list. serialize writes every attribute
 * except numFmtId on each call, including flags still at their default, in the fixed order of the
 * attribute calls below, then the children in insertion order. Errors while writing are printed to
 * standard error and not passed on.
 */
package com.lanrobex.office.opc.sml;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class CT_RevisionCellChange extends com.lanrobex.office.opc.OfficeElement {

	/**
	 * SerialVersionUID
	 */
	private static final long serialVersionUID = -1l;

	/**
	 * Required: serialize calls toString on it without a null check, so it must be assigned before
	 * writing.
	 */
	@Nonnull
	public java.lang.Long rId;

	/**
	 * Initialized by parsing the text "false" and written on every serialize as the ua attribute;
	 * setting it to null makes serialize fail at that attribute.
	 */
	@Nullable
	public java.lang.Boolean ua = com.lanrobex.office.opc.base.ITypeFormatter.BooleanFormatter
			.valueOf("false");

	@Nullable
	public java.lang.Boolean ra = com.lanrobex.office.opc.base.ITypeFormatter.BooleanFormatter
			.valueOf("false");

	/**
	 * Required like rId and written right after ra; it has no default value.
	 */
	@Nonnull
	public java.lang.Long sId;

	/**
	 * Cell Previously Had Format
	 * 
	 */
	@Nullable
	public java.lang.Boolean odxf = com.lanrobex.office.opc.base.ITypeFormatter.BooleanFormatter
			.valueOf("false");

	@Nullable
	public java.lang.Boolean xfDxf = com.lanrobex.office.opc.base.ITypeFormatter.BooleanFormatter
			.valueOf("false");

	@Nullable
	public java.lang.Boolean s = com.lanrobex.office.opc.base.ITypeFormatter.BooleanFormatter
			.valueOf("false");

	/**
	 * Cell Has Differential Cell Style
	 * 
	 */
	@Nullable
	public java.lang.Boolean dxf = com.lanrobex.office.opc.base.ITypeFormatter.BooleanFormatter
			.valueOf("false");

	/**
	 * New Cell Quote Prefix
	 * 
	 */
	@Nullable
	public java.lang.Boolean quotePrefix = com.lanrobex.office.opc.base.ITypeFormatter.BooleanFormatter
			.valueOf("false");

	/**
	 * Old Cell Quote Prefix
	 * 
	 */
	@Nullable
	public java.lang.Boolean oldQuotePrefix = com.lanrobex.office.opc.base.ITypeFormatter.BooleanFormatter
			.valueOf("false");

	/**
	 * New Cell has Phonetic Guide
	 * 
	 */
	@Nullable
	public java.lang.Boolean ph = com.lanrobex.office.opc.base.ITypeFormatter.BooleanFormatter
			.valueOf("false");

	/**
	 * Old Cell Had Phonetic Guide
	 * 
	 */
	@Nullable
	public java.lang.Boolean oldPh = com.lanrobex.office.opc.base.ITypeFormatter.BooleanFormatter
			.valueOf("false");

	/**
	 * Flag indicating that this cell has supporting array/row/table formula
	 * update.
	 * 
	 */
	@Nullable
	public java.lang.Boolean endOfListFormulaUpdate = com.lanrobex.office.opc.base.ITypeFormatter.BooleanFormatter
			.valueOf("false");

	/**
	 * Number Format Id
	 * 
	 */
	@Nullable
	public java.lang.Long numFmtId;

	@Nonnull
	private java.util.List<com.lanrobex.office.opc.OfficeElement> members = new java.util.LinkedList<com.lanrobex.office.opc.OfficeElement>();

	public java.util.Iterator<com.lanrobex.office.opc.OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(com.lanrobex.office.opc.OfficeElement member) {
		members.add(member);
	}

	/**
	 * Accepts CT_Cell, CT_Dxf and CT_ExtensionList instances, including their subclasses, and
	 * rejects everything else; appendMember does not call it.
	 */
	public boolean isValidateMember(
			com.lanrobex.office.opc.OfficeElement member) {
		final java.lang.Class<?> c = member.getClass();
		if (CT_Cell.class.isInstance(member))
			return true;
		if (CT_Cell.class.isInstance(member))
			return true;
		if (CT_Dxf.class.isInstance(member))
			return true;
		if (CT_Dxf.class.isInstance(member))
			return true;
		if (CT_ExtensionList.class.isInstance(member))
			return true;
		return false;
	}

	@Override
	public void serialize(
			com.lanrobex.office.opc.OfficeElement _CT_RevisionCellChange,
			org.xmlpull.v1.XmlSerializer _serializer,
			java.lang.String _tagName) {
		try {
			CT_RevisionCellChange _me = (CT_RevisionCellChange) _CT_RevisionCellChange;
			_serializer
					.startTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							_tagName);
			_serializer.attribute("", "rId", _me.rId.toString());
			// The flags from here to dxf are written even when false, so the output always carries
			// them; an explicit false and an untouched default give the same attribute.
			_serializer.attribute("", "ua", _me.ua.toString());
			_serializer.attribute("", "ra", _me.ra.toString());
			_serializer.attribute("", "sId", _me.sId.toString());
			_serializer.attribute("", "odxf", _me.odxf.toString());
			_serializer.attribute("", "xfDxf", _me.xfDxf.toString());
			_serializer.attribute("", "s", _me.s.toString());
			_serializer.attribute("", "dxf", _me.dxf.toString());
			// numFmtId has no default, so it is written only when set.
			if (_me.numFmtId != null)
				_serializer.attribute("", "numFmtId", _me.numFmtId.toString());
			// numFmtId sits between dxf and quotePrefix in the output, because the attribute order
			// follows these calls, not the field order.
			_serializer.attribute("", "quotePrefix",
					_me.quotePrefix.toString());
			_serializer.attribute("", "oldQuotePrefix",
					_me.oldQuotePrefix.toString());
			_serializer.attribute("", "ph", _me.ph.toString());
			_serializer.attribute("", "oldPh", _me.oldPh.toString());
			_serializer.attribute("", "endOfListFormulaUpdate",
					_me.endOfListFormulaUpdate.toString());
			// An XmlSerializer accepts attributes only until content is written, so children must
			// follow all attribute calls.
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
			// The error is printed and dropped: serialize returns normally and whatever part of
			// the element was already written stays in the output.
			System.err.println("CT_RevisionCellChange");
			System.err.println(e);
		}
	}
}
