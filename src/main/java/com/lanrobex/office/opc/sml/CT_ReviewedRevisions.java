/*
 * Groups CT_Reviewed elements under one SpreadsheetML element with an optional count attribute.
 * Children go into a linked list through appendMember and are written in that order after the
 * attributes, each through its own serialize call. isValidateMember answers true only for
 * CT_Reviewed instances, and appendMember does not consult it. count is not derived from the list;
 * it is written only as assigned, so a caller that adds children must set it separately if it
 * should match.
 */
package com.lanrobex.office.opc.sml;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * 
 * A Collection of Reviewed Objects
 * 
 *         Reviewed Object Count
 *     
 */
@NotThreadSafe
public class CT_ReviewedRevisions extends com.lanrobex.office.opc.OfficeElement {

	/**
	 * SerialVersionUID
	 */
	private static final long serialVersionUID = -1l;

	@Nullable
	public java.lang.Long count;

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
		if (CT_Reviewed.class.isInstance(member))
			return true;
		return false;
	}

	@Override
	public void serialize(
			com.lanrobex.office.opc.OfficeElement _CT_ReviewedRevisions,
			org.xmlpull.v1.XmlSerializer _serializer,
			java.lang.String _tagName) {
		try {
			CT_ReviewedRevisions _me = (CT_ReviewedRevisions) _CT_ReviewedRevisions;
			_serializer
					.startTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							_tagName);
			// count is optional and is written only when set.
			if (_me.count != null)
				_serializer.attribute("", "count", _me.count.toString());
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
			// Exceptions stop here: they are printed to standard error and not rethrown, so a
			// failed child leaves this element's start tag unclosed and the caller is not told.
			System.err.println("CT_ReviewedRevisions");
			System.err.println(e);
		}
	}
}
