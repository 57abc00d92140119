/*
 * Writes one SpreadsheetML element holding an optional count attribute followed by its children,
 * in append order, each under its own tag name. isValidateMember accepts only CT_I instances, but
 * appendMember stores any element without calling it.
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
public class CT_colItems extends OfficeElement {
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
			CT_colItems el = (CT_colItems)element;
			doc.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag_name);
			// count is optional; the attribute is written only when it is set.
			if (el.count != null) {
				// For example, count = 4L writes count="4"; this has to happen before the child
				// loop, since XmlSerializer accepts attributes only right after startTag.
				doc.attribute("", "count", el.count.toString());
			}
			Iterator<OfficeElement> iter;
			for (iter = el.getMembers() ; iter.hasNext() ; ) {
				OfficeElement member = iter.next();
				member.serialize(member, doc, member.getTagName());
			}
			doc.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag_name);
		} catch (Exception ex) {
			// Errors, including a failed cast above, are printed and not rethrown, so the caller
			// returns normally even if the end tag was never written.
			System.err.println("CT_colItems");
			System.err.println(ex);
		}
	}
}
