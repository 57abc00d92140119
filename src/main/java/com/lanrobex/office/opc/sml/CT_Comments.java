/*
 * Writes the root of a comments part as one element. Its children, such as authors, the comment
 * list and extensions, follow in the order they were appended. The start tag uses no namespace and
 * instead carries the spreadsheetml namespace as a literal xmlns attribute.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Comments extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;

	public CT_Comments() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement child) {
		members.add(child);
	}

	/**
	 * Accepts CT_Authors, CT_CommentList and CT_ExtensionList. appendMember enforces neither this
	 * check nor any order among these children.
	 */
	public boolean isValidateMember(OfficeElement newElement) {
		if (CT_Authors.class.isInstance(newElement)) {
			return true;
		}
		if (CT_CommentList.class.isInstance(newElement)) {
			return true;
		}
		if (CT_ExtensionList.class.isInstance(newElement)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
		try {
			CT_Comments tableElement = (CT_Comments) element;
			serializer.startTag("", tagName);
			// Written as an ordinary attribute right after startTag and before any child, because
			// attributes must come before element content.
			serializer.attribute("", "xmlns", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
			Iterator<OfficeElement> tableIter = tableElement.getMembers();
			while (tableIter.hasNext()) {
				OfficeElement e = tableIter.next();
				e.serialize(e, serializer, e.getTagName());
			}
			serializer.endTag("", tagName);
		} catch (Exception ex) {
			System.err.println(CT_Comments.class.getSimpleName());
			System.err.println(ex);
		}
	}

}
