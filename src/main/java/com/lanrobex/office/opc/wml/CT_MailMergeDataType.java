/*
 * Holds one required val attribute and an ordered list of child elements, and writes them as a
 * single XML element in the WordprocessingML main namespace. serialize writes the start tag, then
 * val, then each child through the child's own serialize call, then the end tag.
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
public class CT_MailMergeDataType extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Must be set before serialize runs; a null value throws NullPointerException at the attribute
	 * write, and serialize catches and prints it.
	 */
	@Nonnull
	public String val;

	@Nonnull
	private List<OfficeElement> members;

	public CT_MailMergeDataType() {

		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement newChild) {
		members.add(newChild);
	}

	/**
	 * Accepts no child type: any non-null argument yields false, while a null one throws
	 * NullPointerException from getClass.
	 */
	public boolean isValidateMember(OfficeElement newChild) {
		newChild.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement part, XmlSerializer s, String nodeName) {
		try {
			CT_MailMergeDataType instance = (CT_MailMergeDataType) part;
			String schemaName = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			s.startTag(schemaName, nodeName);
			// Attributes must be written directly after startTag and before any child content, as
			// XmlSerializer requires, so the loop comes afterwards.
			s.attribute(schemaName, "val", instance.val.toString());

			for (Iterator<OfficeElement> iter = instance.getMembers(); iter.hasNext();) {
				OfficeElement e = (OfficeElement) iter.next();
				e.serialize(e, s, e.getTagName());
			}

			s.endTag(schemaName, nodeName);

		} catch (Exception e) {
			System.err.println("CT_MailMergeDataType");
			System.err.println(e);
		}
	}

}
