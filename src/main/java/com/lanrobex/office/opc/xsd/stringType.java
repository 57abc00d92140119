/*
 * Holds a string value and writes it as a single element with no namespace whose content is text
 * only. Children appended through appendMember are stored and can be iterated, but serialize
 * writes only the start tag, the text and the end tag.
 */
package com.lanrobex.office.opc.xsd;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class stringType extends OfficeElement {

	private static final long serialVersionUID = -0x1L;

	@Nonnull
	public String unnamed;
	
	@Nonnull
	private List<OfficeElement> members;

	public String attr;
	
	public stringType() {
		members = new LinkedList<>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	public boolean isValidateMember(OfficeElement member) {
		// fails on a null member
		member.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer s, String defaultElementName) {
		try {
			// Another subtype still fails this cast before any output.
			stringType me = (stringType)e;
			// A null namespace writes the tag with no namespace, where the sibling types use the
			// XML Schema URI.
			s.startTag(null, defaultElementName);
			s.text(unnamed);
			s.endTag(null, defaultElementName);
		} catch (Exception ex) {
			// Errors are printed and swallowed, not rethrown.
			System.err.println("stringType");
			System.err.println(ex);
		}
	}
}
