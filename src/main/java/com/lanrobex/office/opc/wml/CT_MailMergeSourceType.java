/*
 * Represents an element with a required val attribute and ordered children, written out as
 * WordprocessingML XML. serialize opens the tag, writes val, delegates each child to its own
 * serialize method with its own tag name, and closes the tag.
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
public class CT_MailMergeSourceType extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Required at serialize time; a null value throws NullPointerException during the attribute
	 * write, which is caught and printed.
	 */
	@Nonnull
	public String val;

	@Nonnull
	private List<OfficeElement> members;

	public CT_MailMergeSourceType() {

		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement newChild) {
		members.add(newChild);
	}

	/**
	 * Returns false for every non-null child, so this type reports no valid children.
	 */
	public boolean isValidateMember(OfficeElement newChild) {
		newChild.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement part, XmlSerializer s, String nodeName) {
		try {
			CT_MailMergeSourceType instance = (CT_MailMergeSourceType) part;
			String schemaName = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			s.startTag(schemaName, nodeName);
			// Written before the child loop because XmlSerializer accepts attributes only between
			// startTag and the first content.
			s.attribute(schemaName, "val", instance.val.toString());

			for (Iterator<OfficeElement> iter = instance.getMembers(); iter.hasNext();) {
				OfficeElement e = (OfficeElement) iter.next();
				e.serialize(e, s, e.getTagName());
			}

			s.endTag(schemaName, nodeName);

		} catch (Exception e) {
			System.err.println("CT_MailMergeSourceType");
			System.err.println(e);
		}
	}

}
