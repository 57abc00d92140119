/*
 * Models one comment entry as an element with a cell reference, an author id, an optional guid and
 * shape id, and an ordered list of child elements. Callers fill the public fields and add children
 * with appendMember, then call serialize. serialize writes the start tag, the attributes that are
 * set, each child in insertion order under its own tag name, and then the end tag.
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
public class CT_Comment extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	public String ref;

	@Nonnull
	public Long authorId;

	@Nullable
	public String guid;

	@Nullable
	public Long shapeId;

	@Nonnull
	private List<OfficeElement> members;

	public CT_Comment() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement child) {
		members.add(child);
	}

	/**
	 * Returns true only for a CT_Rst or CT_CommentPr, including subclasses, since isInstance is
	 * used. appendMember does not call this method, so any check is up to the caller.
	 */
	public boolean isValidateMember(OfficeElement newElement) {
		if (CT_Rst.class.isInstance(newElement)) {
			return true;
		}
		if (CT_CommentPr.class.isInstance(newElement)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
		// Any exception is caught here and only printed to standard error. This covers a
		// serializer IOException and a cast failure when element is not a CT_Comment. Output may
		// stop after a start tag that has no end tag.
		try {
			CT_Comment tableElement = (CT_Comment) element;
			serializer.startTag("", tagName);
			// Each attribute is written only when this instance's field is non-null; an unset
			// shapeId, for example, produces no shapeId attribute.
			if (ref != null) {
				serializer.attribute("", "ref", tableElement.ref.toString());
			}
			if (authorId != null) {
				serializer.attribute("", "authorId", tableElement.authorId.toString());
			}
			if (guid != null) {
				serializer.attribute("", "guid", tableElement.guid.toString());
			}
			if (shapeId != null) {
				serializer.attribute("", "shapeId", tableElement.shapeId.toString());
			}

			Iterator<OfficeElement> tableIter = tableElement.getMembers();
			while (tableIter.hasNext()) {
				OfficeElement e = tableIter.next();
				e.serialize(e, serializer, e.getTagName());
			}
			serializer.endTag("", tagName);
		} catch (Exception ex) {
			System.err.println(CT_Comment.class.getSimpleName());
			System.err.println(ex);
		}
	}

}
