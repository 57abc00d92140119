/*
 * Holds the child elements of a base-styles node in insertion order and writes them as one
 * drawingml element. Callers add children with appendMember. serialize walks that list and asks
 * each child to write itself under the tag name the child reports.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Base Styles
 */
@NotThreadSafe
public class CT_BaseStyles extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_BaseStyles() {
		
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement m) {
		members.add(m);
	}

	/**
	 * Accepts color scheme, font scheme, style matrix and extension list children. appendMember
	 * does not call this check, so any element added is kept and written.
	 */
	public boolean isValidateMember(OfficeElement m) {
		if (CT_ColorScheme.class.isInstance(m)
				|| CT_FontScheme.class.isInstance(m)
				|| CT_StyleMatrix.class.isInstance(m)
				|| CT_OfficeArtExtensionList.class.isInstance(m)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer s, String tagName) {
		try {
			CT_BaseStyles cur = (CT_BaseStyles) e;
			s.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);

			Iterator<OfficeElement> it = cur.getMembers();
			while (it.hasNext()) {
				OfficeElement ce = it.next();
				ce.serialize(ce, s, ce.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);
		} catch (Exception exc) {
			// Any exception, including a failed cast of e, is printed with the class name and
			// swallowed, so serialize returns normally.
			System.err.println("CT_BaseStyles");
			System.err.println(exc);
		}
	}

}
