/*
 * Writes one WordprocessingML element whose val and target attributes are both optional, followed
 * by any appended children in append order. appendMember stores any element, while
 * isValidateMember returns false for every non-null one, and serialize does not consult it.
 * Exceptions raised while writing are printed and not rethrown.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_OptimizeForBrowser extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nullable
	public String val;

	@Nullable
	public String target;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	public boolean isValidateMember(OfficeElement member) {
		// getClass() throws NullPointerException on null; any other element yields false.
		member.getClass();
		return false;
	}

	/**
	 * val and target are optional. A null in either leaves that attribute unwritten.
	 */
	@Override
	public void serialize(OfficeElement src, XmlSerializer s, String tagName) {
		try {
			// src is normally this same object, because children are invoked as
			// element.serialize(element, ...).
			CT_OptimizeForBrowser formattedObj = (CT_OptimizeForBrowser) src;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			// add attributes
			if (formattedObj.val != null)
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", formattedObj.val.toString());
			// target is written after val. Each is written only when it is set.
			if (formattedObj.target != null)
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "target", formattedObj.target.toString());
			// add elements
			Iterator<OfficeElement> itr = formattedObj.getMembers();
			while (itr.hasNext()) {
				OfficeElement element = itr.next();
				// Each child writes itself under its own stored tag name.
				element.serialize(element, s, element.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_OptimizeForBrowser");
			System.err.println(e);
		}
	}
}
