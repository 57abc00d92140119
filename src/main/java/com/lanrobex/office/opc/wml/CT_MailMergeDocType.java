/*
 * Represents an element carrying a required val attribute and any number of child elements, and
 * writes it as WordprocessingML XML. serialize emits the tag, the val attribute, each child via
 * its own serialize method and tag name, and then closes the tag.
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
public class CT_MailMergeDocType extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Must be non-null before serialize; otherwise the attribute write throws
	 * NullPointerException, which is caught and reported to standard error.
	 */
	@Nonnull
	public String val;

	@Nonnull
	private List<OfficeElement> members;

	public CT_MailMergeDocType() {

		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement newChild) {
		members.add(newChild);
	}

	/**
	 * Always returns false for a non-null argument, so no child type counts as valid here.
	 */
	public boolean isValidateMember(OfficeElement newChild) {
		newChild.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement part, XmlSerializer s, String nodeName) {
		try {
			CT_MailMergeDocType instance = (CT_MailMergeDocType) part;
			String schemaName = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			s.startTag(schemaName, nodeName);
			s.attribute(schemaName, "val", instance.val.toString());

			for (Iterator<OfficeElement> iter = instance.getMembers(); iter.hasNext();) {
				// Each child is passed itself as part and its own tag name, so it decides how its
				// subtree is written.
				OfficeElement e = (OfficeElement) iter.next();
				e.serialize(e, s, e.getTagName());
			}

			s.endTag(schemaName, nodeName);

		} catch (Exception e) {
			System.err.println("CT_MailMergeDocType");
			System.err.println(e);
		}
	}

}
