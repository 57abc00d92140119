/*
 * Holds an optional count and an ordered list of child elements, and writes them out as one
 * SpreadsheetML element through an XmlPull serializer. Callers add children with appendMember,
 * which stores any element it is given, while isValidateMember is a separate check that answers
 * true only for CT_RangeSet instances. serialize opens the tag in the spreadsheetml main
 * namespace, writes count when set, asks each child to serialize itself under its own tag name in
 * insertion order, and closes the tag.
 */
package com.lanrobex.office.opc.sml;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class CT_RangeSets extends com.lanrobex.office.opc.OfficeElement {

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

	/**
	 * The check uses isInstance, so subclasses of CT_RangeSet pass as well; appendMember does not
	 * consult this method, so the restriction holds only where a caller checks before appending.
	 */
	public boolean isValidateMember(
			com.lanrobex.office.opc.OfficeElement member) {
		final java.lang.Class<?> c = member.getClass();
		if (CT_RangeSet.class.isInstance(member))
			return true;
		return false;
	}

	@Override
	public void serialize(
			com.lanrobex.office.opc.OfficeElement _CT_RangeSets,
			org.xmlpull.v1.XmlSerializer _serializer,
			java.lang.String _tagName) {
		try {
			CT_RangeSets _me = (CT_RangeSets) _CT_RangeSets;
			_serializer
					.startTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							_tagName);
			// count is optional; the attribute is written only when it is set.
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
			// Errors are printed and passed on.
			System.err.println("CT_RangeSets");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
