/*
 * Holds one required rId and writes it as the rId attribute of a SpreadsheetML element in the main
 * namespace, followed by any appended children. isValidateMember rejects every element, but
 * appendMember does not consult it and serialize writes every stored child.
 */
package com.lanrobex.office.opc.sml;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * A Reviewed Object
 * 
 */
@NotThreadSafe
public class CT_Reviewed extends com.lanrobex.office.opc.OfficeElement {

	/**
	 * SerialVersionUID
	 */
	private static final long serialVersionUID = -1l;

	/**
	 * Reference ID
	 * 
	 */
	@Nonnull
	public java.lang.Long rId;

	@Nonnull
	private java.util.List<com.lanrobex.office.opc.OfficeElement> members = new java.util.LinkedList<com.lanrobex.office.opc.OfficeElement>();

	public java.util.Iterator<com.lanrobex.office.opc.OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(com.lanrobex.office.opc.OfficeElement member) {
		members.add(member);
	}

	public boolean isValidateMember(
			com.lanrobex.office.opc.OfficeElement member) {
		final java.lang.Class<?> c = member.getClass();
		return false;
	}

	@Override
	public void serialize(com.lanrobex.office.opc.OfficeElement _CT_Reviewed,
			org.xmlpull.v1.XmlSerializer _serializer,
			java.lang.String _tagName) {
		try {
			CT_Reviewed _me = (CT_Reviewed) _CT_Reviewed;
			_serializer
					.startTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							_tagName);
			// rId has no default, so it must be assigned before serialize; a null makes toString
			// throw, the catch below prints it without rethrowing, and the output keeps an open
			// start tag.
			_serializer.attribute("", "rId", _me.rId.toString());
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
			System.err.println("CT_Reviewed");
			System.err.println(e);
		}
	}
}
