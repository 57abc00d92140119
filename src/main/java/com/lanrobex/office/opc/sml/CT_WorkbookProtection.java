/*
 * Holds workbook protection settings as public fields and writes them out as one XML element
 * through an XmlPull serializer. Callers fill the fields directly, may append child elements, and
 * then call serialize. serialize casts the element passed to it back to this class and writes that
 * object's fields, not those of the instance it is called on. The password, character-set,
 * algorithm, hash, salt and spin-count fields start null and are left out until set. The three
 * lock flags start with a value, so they appear by default.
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
public class CT_WorkbookProtection extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nullable
	public String workbookPassword;
	@Nullable
	public String workbookPasswordCharacterSet;
	@Nullable
	public String revisionsPassword;
	@Nullable
	public String revisionsPasswordCharacterSet;
	/**
	 * The three lock flags start with the formatter's value for "false" rather than null, so an
	 * untouched instance still writes all three. Set a flag to null to leave it out. Their text
	 * comes from Boolean.toString, which is "true" or "false", never "1".
	 */
	@Nullable
	public Boolean lockStructure = ITypeFormatter.BooleanFormatter
			.valueOf("false");
	@Nullable
	public Boolean lockWindows = ITypeFormatter.BooleanFormatter
			.valueOf("false");
	@Nullable
	public Boolean lockRevision = ITypeFormatter.BooleanFormatter
			.valueOf("false");
	@Nullable
	public String revisionsAlgorithmName;
	@Nullable
	public String revisionsHashValue;
	@Nullable
	public String revisionsSaltValue;
	/**
	 * Spin counts are written as plain decimal text, so 100000 becomes "100000". No range is
	 * checked here.
	 */
	@Nullable
	public Long revisionsSpinCount;
	@Nullable
	public String workbookAlgorithmName;
	@Nullable
	public String workbookHashValue;
	@Nullable
	public String workbookSaltValue;
	@Nullable
	public Long workbookSpinCount;
	/**
	 * Children are kept in insertion order, and serialize writes them in that order, each under
	 * the tag name it reports itself.
	 */
	@Nonnull
	private List<OfficeElement> members;

	public CT_WorkbookProtection() {
		super();
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Adds any element, null included, without calling isValidateMember, which for this class
	 * rejects every element.
	 */
	public void appendMember(OfficeElement c) {
		members.add(c);
	}

	public boolean isValidateMember(OfficeElement e) {
		// no child elements are accepted; a null element still fails here
		e.getClass();
		return false;
	}

	/**
	 * Attributes are written in a fixed order, and child elements go after all of them, as
	 * XmlSerializer requires. An attribute is written only when its field is non-null. An error
	 * from the serializer is caught below and only printed, and the start tag may be left without
	 * its end tag.
	 */
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		try {
			// The cast is inside the try, so an element of another type is caught and printed
			// before startTag runs, and nothing is written.
			CT_WorkbookProtection obj = (CT_WorkbookProtection) element;
			// A null namespace gives the tag no namespace of its own.
			serializer.startTag(null, tagName);

			if (obj.workbookPassword != null) {
				serializer.attribute("", "workbookPassword",
						obj.workbookPassword.toString());
			}
			if (obj.workbookPasswordCharacterSet != null) {
				serializer.attribute("", "workbookPasswordCharacterSet",
						obj.workbookPasswordCharacterSet.toString());
			}
			if (obj.revisionsPassword != null) {
				serializer.attribute("", "revisionsPassword",
						obj.revisionsPassword.toString());
			}
			if (obj.revisionsPasswordCharacterSet != null) {
				serializer.attribute("", "revisionsPasswordCharacterSet",
						obj.revisionsPasswordCharacterSet.toString());
			}
			if (obj.lockStructure != null) {
				serializer.attribute("", "lockStructure",
						obj.lockStructure.toString());
			}
			if (obj.lockWindows != null) {
				serializer.attribute("", "lockWindows",
						obj.lockWindows.toString());
			}
			if (obj.lockRevision != null) {
				serializer.attribute("", "lockRevision",
						obj.lockRevision.toString());
			}
			if (obj.revisionsAlgorithmName != null) {
				serializer.attribute("", "revisionsAlgorithmName",
						obj.revisionsAlgorithmName.toString());
			}
			if (obj.revisionsHashValue != null) {
				serializer.attribute("", "revisionsHashValue",
						obj.revisionsHashValue.toString());
			}
			if (obj.revisionsSaltValue != null) {
				serializer.attribute("", "revisionsSaltValue",
						obj.revisionsSaltValue.toString());
			}
			if (obj.revisionsSpinCount != null) {
				serializer.attribute("", "revisionsSpinCount",
						obj.revisionsSpinCount.toString());
			}
			if (obj.workbookAlgorithmName != null) {
				serializer.attribute("", "workbookAlgorithmName",
						obj.workbookAlgorithmName.toString());
			}
			if (obj.workbookHashValue != null) {
				serializer.attribute("", "workbookHashValue",
						obj.workbookHashValue.toString());
			}
			if (obj.workbookSaltValue != null) {
				serializer.attribute("", "workbookSaltValue",
						obj.workbookSaltValue.toString());
			}
			if (obj.workbookSpinCount != null) {
				serializer.attribute("", "workbookSpinCount",
						obj.workbookSpinCount.toString());
			}
			{
				Iterator<OfficeElement> iter = obj.getMembers();
				while (iter.hasNext()) {
					OfficeElement tmp = iter.next();
					// Each child serializes itself with itself as the element, so nested elements
					// are written recursively between this start and end tag.
					tmp.serialize(tmp, serializer, tmp.getTagName());
				}

			}
			serializer.endTag(null, tagName);
		} catch (Exception e) {
			System.err.println(CT_WorkbookProtection.class.getSimpleName());
			System.err.println(e);
		}
	}
}
