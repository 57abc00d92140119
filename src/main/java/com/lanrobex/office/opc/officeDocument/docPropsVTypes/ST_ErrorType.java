/*
 * Models a docPropsVTypes element that holds a string as its text plus child elements, and writes
 * it out as XML.
 */
package com.lanrobex.office.opc.officeDocument.docPropsVTypes;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * OpenXML type ST_ErrorType
 */
@NotThreadSafe
public class ST_ErrorType extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Written as the element's text by serialize, which calls toString on it and so needs it set.
	 */
	@Nonnull
	public String unnamed;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
	}

	/**
	 * Answers false for every element passed in.
	 */
	public boolean isValidateMember(OfficeElement e) {
		return false;
	}

	/**
	 * Writes the start tag, the text, the members in append order, then the end tag. Failures are
	 * printed to standard error and not rethrown, so the caller sees no exception.
	 */
	@Override
	public void serialize(OfficeElement e, XmlSerializer s, String tagName) {
		try {
			ST_ErrorType me = (ST_ErrorType) e;
			s.startTag("http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes", tagName);
			s.text(me.unnamed.toString());
			for (Iterator<OfficeElement> i = me.getMembers(); i.hasNext();) {
				OfficeElement member = i.next();
				member.serialize(member, s, member.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes", tagName);
		} catch (Exception ex) {
			System.err.println("ST_ErrorType");
			System.err.println(ex);
		}
	}
}
