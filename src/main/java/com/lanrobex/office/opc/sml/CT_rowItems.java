/*
 * Writes one SpreadsheetML element with an optional count attribute and then each appended child,
 * in append order, under the child's own tag name. Validation admits only CT_I, but appendMember
 * does not consult it, so any element reaches the serialize loop.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_rowItems extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nullable
	public Long count;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}
	public void appendMember(OfficeElement member) {
		members.add(member);
	}
	public boolean isValidateMember(OfficeElement member) {
		Class<CT_I> CT_I_class = CT_I.class;
		if (CT_I_class.isInstance(member)) {
			return true;
		}
		return false;
	}
	public void serialize(OfficeElement element, XmlSerializer doc, String tag_name) {
		try {
			CT_rowItems el = (CT_rowItems)element;
			doc.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag_name);
			// The count attribute is optional and is omitted when null.
			if (el.count != null) {
				// count = 12L, for instance, writes count="12"; it precedes the loop because
				// attributes can only directly follow startTag.
				doc.attribute("", "count", el.count.toString());
			}
			Iterator<OfficeElement> iter;
			for (iter = el.getMembers() ; iter.hasNext() ; ) {
				OfficeElement member = iter.next();
				member.serialize(member, doc, member.getTagName());
			}
			doc.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag_name);
		} catch (Exception ex) {
			System.err.println("CT_rowItems");
			System.err.println(ex);
			// Unlike the other classes in this set, the error is rethrown wrapped in
			// RuntimeException after printing, so a failed child or cast stops the caller instead
			// of leaving a silent partial element.
			throw new RuntimeException(ex);
		}
	}
}
