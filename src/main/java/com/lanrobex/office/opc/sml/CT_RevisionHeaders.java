/*
 * Holds the settings of a revision-header collection and writes them as a SpreadsheetML element.
 * The settings are sharing, history and tracking flags, a revision counter, a version, a history
 * retention count and two guids. isValidateMember accepts only CT_RevisionHeader children, and the
 * appended children are written inside the element in append order. Every field except guid and
 * lastGuid starts from a default parsed by ITypeFormatter and is written on every call, so the
 * output always carries them.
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
public class CT_RevisionHeaders extends OfficeElement {
	private static final long serialVersionUID = -1L;

	// Members
	@Nullable
	public Boolean shared = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("true");
	@Nullable
	public Boolean diskRevisions = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean history = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("true");
	@Nullable
	public Boolean trackRevisions = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("true");
	@Nullable
	public Boolean exclusive = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nonnull
	public String guid;

	/**
	 * revisionId starts from the parse of "0". It is a Long, while version, right below, is an
	 * Integer parsed from "1".
	 */
	@Nullable
	public Long revisionId = (Long) ITypeFormatter.LongFormatter.valueOf("0");
	@Nullable
	public Integer version = (Integer) ITypeFormatter.IntegerFormatter.valueOf("1");
	@Nullable
	public Boolean keepChangeHistory = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("true");
	/**
	 * Written with the attribute name protected, which differs from the Java field name.
	 */
	@Nullable
	public Boolean protected2 = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("false");
	/**
	 * preserveHistory starts from the parse of "30". Like the other defaults, it is written even
	 * when it is never changed.
	 */
	@Nullable
	public Long preserveHistory = (Long) ITypeFormatter.LongFormatter.valueOf("30");
	@Nullable
	public String lastGuid;

	// Members

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Returns an iterator over the live list, so elements appended after this call are not safely
	 * visible through an iterator that is already in use.
	 */
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement obj) {
		members.add(obj);
	}

	/**
	 * isInstance also lets subclasses of CT_RevisionHeader through.
	 */
	public boolean isValidateMember(OfficeElement obj) {
		if (CT_RevisionHeader.class.isInstance(obj))
			return true;
		return false;
	}

	public void serialize(OfficeElement parent, XmlSerializer serializer,
			String desiredNamespace) {
		try {
			// The cast requires parent to be a CT_RevisionHeaders. The loop below passes each
			// child as its own parent to its serialize.
			CT_RevisionHeaders thisElement = (CT_RevisionHeaders) parent;
			serializer.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					desiredNamespace);
			// guid and lastGuid are written first; lastGuid has no default, so it is written only
			// when set.
			serializer.attribute("", "guid", thisElement.guid.toString());
			if (thisElement.lastGuid != null)
				serializer.attribute("", "lastGuid",
						thisElement.lastGuid.toString());
			// From here on, every attribute is written without a null check. If any default field
			// was set to null, toString throws and the catch below swallows the error after part
			// of the element has been written.
			serializer.attribute("", "shared", thisElement.shared.toString());
			serializer.attribute("", "diskRevisions",
					thisElement.diskRevisions.toString());
			serializer.attribute("", "history", thisElement.history.toString());
			serializer.attribute("", "trackRevisions",
					thisElement.trackRevisions.toString());
			serializer.attribute("", "exclusive",
					thisElement.exclusive.toString());
			serializer.attribute("", "revisionId",
					thisElement.revisionId.toString());
			serializer.attribute("", "version", thisElement.version.toString());
			serializer.attribute("", "keepChangeHistory",
					thisElement.keepChangeHistory.toString());
			serializer.attribute("", "protected",
					thisElement.protected2.toString());
			serializer.attribute("", "preserveHistory",
					thisElement.preserveHistory.toString());
			for (Iterator<OfficeElement> iter = thisElement.getMembers(); iter
					.hasNext();) {
				OfficeElement element = (OfficeElement) iter.next();
				// A child CT_RevisionHeader writes its own attributes and children in turn, so one
				// call here writes the whole header subtree.
				element.serialize(element, serializer, element.getTagName());
			}
			serializer
					.endTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							desiredNamespace);
		} catch (Exception e) {
			// The error is printed with the class name and is not rethrown, so the caller
			// continues as if serialization had succeeded.
			System.err.println("CT_RevisionHeaders");
			System.err.println(e);
		}
	}
}
