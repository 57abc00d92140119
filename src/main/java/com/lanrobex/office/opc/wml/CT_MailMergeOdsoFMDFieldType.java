/*
 * Carries a required val attribute plus an ordered child list and renders them as a single element
 * in the WordprocessingML main namespace. serialize writes the opening tag and val, lets every
 * child serialize itself in insertion order under its own tag name, and finishes with the end tag.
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
public class CT_MailMergeOdsoFMDFieldType extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Needs a value before serialize; a null here raises NullPointerException at the attribute
	 * call, and the handler prints it instead of propagating.
	 */
	@Nonnull
	public String val;

	@Nonnull
	private List<OfficeElement> members;

	public CT_MailMergeOdsoFMDFieldType() {

		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement newChild) {
		members.add(newChild);
	}

	/**
	 * No child type is accepted; a null argument throws NullPointerException at getClass instead
	 * of returning false.
	 */
	public boolean isValidateMember(OfficeElement newChild) {
		newChild.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement part, XmlSerializer s, String nodeName) {
		try {
			CT_MailMergeOdsoFMDFieldType instance = (CT_MailMergeOdsoFMDFieldType) part;
			String schemaName = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			s.startTag(schemaName, nodeName);
			s.attribute(schemaName, "val", instance.val.toString());

			for (Iterator<OfficeElement> iter = instance.getMembers(); iter.hasNext();) {
				OfficeElement e = (OfficeElement) iter.next();
				e.serialize(e, s, e.getTagName());
			}

			s.endTag(schemaName, nodeName);

		} catch (Exception e) {
			// The class name is printed before the exception so that the failing element type can
			// be identified on standard error.
			System.err.println("CT_MailMergeOdsoFMDFieldType");
			System.err.println(e);
		}
	}

}
