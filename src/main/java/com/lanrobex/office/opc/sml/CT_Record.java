/*
 * Writes one pivot-cache record as a SpreadsheetML element that carries no attributes, only child
 * elements. Children are kept in a linked list in the order appendMember receives them and are
 * written in that same order, each by its own serialize call under its own tag name.
 * isValidateMember accepts the seven value kinds checked below and nothing else. A failure while
 * writing is printed to standard error and rethrown wrapped in a RuntimeException, so the caller's
 * write stops there.
 */
package com.lanrobex.office.opc.sml;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * PivotCache Records
 * 
 */
@NotThreadSafe
public class CT_Record extends com.lanrobex.office.opc.OfficeElement {

	/**
	 * SerialVersionUID
	 */
	private static final long serialVersionUID = -1l;

	@Nonnull
	private java.util.List<com.lanrobex.office.opc.OfficeElement> members = new java.util.LinkedList<com.lanrobex.office.opc.OfficeElement>();

	public java.util.Iterator<com.lanrobex.office.opc.OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(com.lanrobex.office.opc.OfficeElement member) {
		members.add(member);
	}

	/**
	 * Each check uses isInstance, so a subclass of a listed type is accepted too, and the order of
	 * the checks does not change the answer.
	 */
	public boolean isValidateMember(
			com.lanrobex.office.opc.OfficeElement member) {
		final java.lang.Class<?> c = member.getClass();
		if (CT_Missing.class.isInstance(member))
			return true;
		if (CT_Number.class.isInstance(member))
			return true;
		if (CT_Boolean.class.isInstance(member))
			return true;
		if (CT_Error.class.isInstance(member))
			return true;
		if (CT_String.class.isInstance(member))
			return true;
		if (CT_DateTime.class.isInstance(member))
			return true;
		if (CT_Index.class.isInstance(member))
			return true;
		return false;
	}

	@Override
	public void serialize(com.lanrobex.office.opc.OfficeElement _CT_Record,
			org.xmlpull.v1.XmlSerializer _serializer,
			java.lang.String _tagName) {
		try {
			CT_Record _me = (CT_Record) _CT_Record;
			_serializer
					.startTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							_tagName);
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
			// Errors are printed and rethrown.
			System.err.println("CT_Record");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
