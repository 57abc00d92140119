package com.lanrobex.office.opc.sml;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * 
 * Range Properties
 * 
 *         This complex type represents the properties on a group element. The
 *         group element represents grouping buckets for a certain field and can
 *         be either a discrete grouping or a range grouping. The existence of a
 *         child item under a group element indicates a discrete grouping. A
 *         range grouping is indicated by the attributes contained in this
 *         rangePr element.
 *     
 */
@NotThreadSafe
public class CT_RangePr extends com.lanrobex.office.opc.OfficeElement {

	/**
	 * SerialVersionUID
	 */
	private static final long serialVersionUID = -1l;

	/**
	 * Indicates whether the start numeric value of the range group field, used
	 * in the autoStart property, is automatically determined.
	 * 
	 */
	@Nullable
	public java.lang.Boolean autoStart = com.lanrobex.office.opc.base.ITypeFormatter.BooleanFormatter
			.valueOf("true");

	/**
	 * Indicates whether the end numeric value of the range group field, used in
	 * the autoEnd property, is automatically determined.
	 * 
	 */
	@Nullable
	public java.lang.Boolean autoEnd = com.lanrobex.office.opc.base.ITypeFormatter.BooleanFormatter
			.valueOf("true");

	/**
	 * Describes what unit the range grouping is based on.
	 * 
	 */
	@Nullable
	public java.lang.String groupBy = com.lanrobex.office.opc.base.ITypeFormatter.StringFormatter
			.valueOf("range");

	/**
	 * A start numeric value of the range desired as a group in the range group
	 * field.
	 * 
	 */
	@Nullable
	public java.lang.Double startNum;

	/**
	 * An end numeric value of the range desired as a group in the range group
	 * field.
	 * 
	 */
	@Nullable
	public java.lang.Double endNum;

	/**
	 * A start date value of the range desired as a group in the range group
	 * field.
	 * 
	 */
	@Nullable
	public java.util.Date startDate;

	/**
	 * An end date value of the range desired as a group in the range group
	 * field.
	 * 
	 */
	@Nullable
	public java.util.Date endDate;

	/**
	 * The interval used by the units in the groupBy property.
	 * 
	 */
	@Nullable
	public java.lang.Double groupInterval = com.lanrobex.office.opc.base.ITypeFormatter.DoubleFormatter
			.valueOf("1");

	@Nonnull
	private java.util.List<com.lanrobex.office.opc.OfficeElement> members = new java.util.LinkedList<com.lanrobex.office.opc.OfficeElement>();

	/**
	 * The iterator walks the live list in insertion order, which is also the order children are
	 * written by serialize.
	 */
	public java.util.Iterator<com.lanrobex.office.opc.OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Members are appended without checking isValidateMember, so callers decide whether an element
	 * belongs here.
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
	 * Writes one rangePr element in the spreadsheetml namespace. Attributes are written before any
	 * child, since an XmlSerializer takes attributes only while the start tag is still open.
	 */
	@Override
	public void serialize(com.lanrobex.office.opc.OfficeElement _CT_RangePr,
			org.xmlpull.v1.XmlSerializer _serializer,
			java.lang.String _tagName) {
		try {
			CT_RangePr _me = (CT_RangePr) _CT_RangePr;
			_serializer
					.startTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							_tagName);
			// autoStart, autoEnd, groupBy and groupInterval must be non-null here. A null throws
			// inside the try, the catch prints it, and the output is left with an open start tag.
			// startNum, endNum, startDate and endDate are optional and written only when set.
			_serializer.attribute("", "autoStart",
					_me.autoStart.toString());
			_serializer.attribute("", "autoEnd", _me.autoEnd.toString());
			_serializer.attribute("", "groupBy",
					_me.groupBy.toString());
			if (_me.startNum != null)
				_serializer.attribute("", "startNum",
						_me.startNum.toString());
			if (_me.endNum != null)
				_serializer.attribute("", "endNum", _me.endNum.toString());
			// Dates are written as ISO 8601 date-time strings.
			if (_me.startDate != null)
				_serializer.attribute("", "startDate",
						new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US).format(_me.startDate));
			if (_me.endDate != null)
				_serializer.attribute("", "endDate", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US).format(_me.endDate));
			_serializer.attribute("", "groupInterval",
					_me.groupInterval.toString());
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
			// Errors are only printed to standard error and never rethrown, so a caller cannot
			// tell that serialization failed.
			System.err.println("CT_RangePr");
			System.err.println(e);
		}
	}
}
