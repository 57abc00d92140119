/*
 * Holds an ordered list of comment elements and writes them as one XML element with no attributes,
 * serializing each child in insertion order under its own tag name.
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
public class CT_CommentList extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;

	public CT_CommentList() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement child) {
		members.add(child);
	}

	/**
	 * Accepts only CT_Comment instances; appendMember adds any element without this check.
	 */
	public boolean isValidateMember(OfficeElement newElement) {
		if (CT_Comment.class.isInstance(newElement)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
		// Failures are printed to standard error instead of thrown, so a caller sees no error and
		// the written output may be left with an unclosed tag.
		try {
			CT_CommentList tableElement = (CT_CommentList) element;
			serializer.startTag("", tagName);

			Iterator<OfficeElement> tableIter = tableElement.getMembers();
			while (tableIter.hasNext()) {
				OfficeElement e = tableIter.next();
				e.serialize(e, serializer, e.getTagName());
			}
			serializer.endTag("", tagName);
		} catch (Exception ex) {
			System.err.println(CT_CommentList.class.getSimpleName());
			System.err.println(ex);
		}
	}

}
