/*
 * Models a mail-merge settings element as an ordered list of child elements and writes it out as
 * XML. Children are added with appendMember and kept in insertion order; serialize opens a tag in
 * the WordprocessingML main namespace, has each child write itself under its own tag name, then
 * closes the tag. isValidateMember reports whether a child's type is one of the accepted element
 * types, but appendMember does not call it, so any checking must happen before appending.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_MailMerge extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Assigned once in the constructor and never replaced, so it is non-null for the object's
	 * whole life.
	 */
	@Nonnull
	private List<OfficeElement> members;

	public CT_MailMerge() {

		members = new LinkedList<OfficeElement>();
	}

	/**
	 * Returns a live iterator over the children, not a snapshot; appending during an iteration
	 * makes that iterator's next call throw ConcurrentModificationException.
	 */
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement newChild) {
		members.add(newChild);
	}

	public boolean isValidateMember(OfficeElement newChild) {
		// Dereferences the argument so that a null child throws NullPointerException here rather
		// than falling through to false.
		newChild.getClass();
		if (CT_MailMergeDocType.class.isInstance(newChild)) {
			return true;
		}
		if (CT_OnOff.class.isInstance(newChild)) {
			return true;
		}
		if (CT_MailMergeDataType.class.isInstance(newChild)) {
			return true;
		}
		if (CT_String.class.isInstance(newChild)) {
			return true;
		}
		if (CT_String.class.isInstance(newChild)) {
			return true;
		}
		if (CT_Rel.class.isInstance(newChild)) {
			return true;
		}
		if (CT_Rel.class.isInstance(newChild)) {
			return true;
		}
		if (CT_OnOff.class.isInstance(newChild)) {
			return true;
		}
		if (CT_MailMergeDest.class.isInstance(newChild)) {
			return true;
		}
		if (CT_String.class.isInstance(newChild)) {
			return true;
		}
		if (CT_String.class.isInstance(newChild)) {
			return true;
		}
		if (CT_OnOff.class.isInstance(newChild)) {
			return true;
		}
		if (CT_OnOff.class.isInstance(newChild)) {
			return true;
		}
		if (CT_DecimalNumber.class.isInstance(newChild)) {
			return true;
		}
		if (CT_DecimalNumber.class.isInstance(newChild)) {
			return true;
		}
		if (CT_Odso.class.isInstance(newChild)) {
			return true;
		}
		// Any type not matched above, for example a bare OfficeElement, is rejected.
		return false;
	}

	@Override
	public void serialize(OfficeElement part, XmlSerializer s, String nodeName) {
		try {
			// The element written is the part argument, not this; a part of another class throws
			// ClassCastException, which the handler below reports.
			CT_MailMerge instance = (CT_MailMerge) part;
			String schemaName = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			s.startTag(schemaName, nodeName);

			for (Iterator<OfficeElement> iter = instance.getMembers(); iter.hasNext();) {
				OfficeElement e = (OfficeElement) iter.next();
				e.serialize(e, s, e.getTagName());
			}

			s.endTag(schemaName, nodeName);

		} catch (Exception e) {
			// Failures are printed to standard error and not rethrown, so the caller returns
			// normally with whatever output was already produced.
			System.err.println("CT_MailMerge");
			System.err.println(e);
		}
	}

}
