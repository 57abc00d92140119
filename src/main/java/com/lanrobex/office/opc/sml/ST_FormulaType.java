/*
 * Writes a single string as the text of one SpreadsheetML element, then any appended children,
 * then the end tag; errors are printed, not rethrown.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Holds one value written as the element text; the member list accepts entries but no member type
 * passes validation.
 */
@NotThreadSafe
public class ST_FormulaType extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	public String unnamed;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}
	public void appendMember(OfficeElement member) {
		members.add(member);
	}
	public boolean isValidateMember(OfficeElement member) {
		// The result of getClass is discarded; its one effect is that a null member throws
		// NullPointerException, while every non-null member gets false.
		member.getClass();
		return false;
	}
	public void serialize(OfficeElement element, XmlSerializer doc, String tag_name) {
		try {
			ST_FormulaType el = (ST_FormulaType)element;
			doc.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag_name);
			// text escapes markup characters in the value; a null unnamed throws here, after the
			// start tag, and the catch swallows it.
			doc.text(el.unnamed.toString());
			Iterator<OfficeElement> iter;
			// Children are written after the text, so they follow it inside the same element.
			for (iter = el.getMembers() ; iter.hasNext() ; ) {
				OfficeElement member = iter.next();
				member.serialize(member, doc, member.getTagName());
			}
			doc.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag_name);
		} catch (Exception ex) {
			System.err.println("ST_FormulaType");
			System.err.println(ex);
		}
	}
}
