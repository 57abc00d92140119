/*
 * Holds a comment element with a BigInteger id and an author that must be set, an optional date
 * and initials, and an ordered list of block-level children such as paragraphs, tables, markup
 * ranges and math. isValidateMember reports which child types belong there, but appendMember does
 * not call it. serialize writes the attributes, then each child through its own serialize, and on
 * failure prints the error without rethrowing.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.math.CT_OMath;
import com.lanrobex.office.opc.officeDocument.math.CT_OMathPara;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Comment extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * Marked Nonnull and written unconditionally, so id and author must be set before serialize. A
	 * null value throws NullPointerException inside the try block and is only printed.
	 */
	@Nonnull
	public BigInteger id;
	@Nonnull
	public String author;
	/**
	 * Written as an ISO 8601 date-time string.
	 */
	@Nullable
	public Date date;
	@Nullable
	public String initials;
	/**
	 * Created empty in the constructor; the children are serialized in the order they were
	 * appended.
	 */
	@Nonnull
	private List<OfficeElement> members;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement child) {
		members.add(child);
	}

	/**
	 * Tests the child object with isInstance, so subclasses also match and a null child returns
	 * false instead of throwing. The first branch that matches returns true, so types tested more
	 * than once give the same result as their first test.
	 */
	public boolean isValidateMember(OfficeElement child) {
		Object cls = child;
		if (CT_CustomXmlBlock.class.isInstance(cls)) {
			return true;
		} else if (CT_SdtBlock.class.isInstance(cls)) {
			return true;
		} else if (CT_P.class.isInstance(cls)) {
			return true;
		} else if (CT_Tbl.class.isInstance(cls)) {
			return true;
		} else if (CT_ProofErr.class.isInstance(cls)) {
			return true;
		} else if (CT_PermStart.class.isInstance(cls)) {
			return true;
		} else if (CT_Perm.class.isInstance(cls)) {
			return true;
		} else if (CT_Bookmark.class.isInstance(cls)) {
			return true;
		} else if (CT_MarkupRange.class.isInstance(cls)) {
			return true;
		} else if (CT_MoveBookmark.class.isInstance(cls)) {
			return true;
		} else if (CT_MarkupRange.class.isInstance(cls)) {
			return true;
		} else if (CT_MoveBookmark.class.isInstance(cls)) {
			return true;
		} else if (CT_MarkupRange.class.isInstance(cls)) {
			return true;
		} else if (CT_MarkupRange.class.isInstance(cls)) {
			return true;
		} else if (CT_MarkupRange.class.isInstance(cls)) {
			return true;
		} else if (CT_TrackChange.class.isInstance(cls)) {
			return true;
		} else if (CT_Markup.class.isInstance(cls)) {
			return true;
		} else if (CT_TrackChange.class.isInstance(cls)) {
			return true;
		} else if (CT_Markup.class.isInstance(cls)) {
			return true;
		} else if (CT_TrackChange.class.isInstance(cls)) {
			return true;
		} else if (CT_Markup.class.isInstance(cls)) {
			return true;
		} else if (CT_TrackChange.class.isInstance(cls)) {
			return true;
		} else if (CT_Markup.class.isInstance(cls)) {
			return true;
		} else if (CT_RunTrackChange.class.isInstance(cls)) {
			return true;
		} else if (CT_RunTrackChange.class.isInstance(cls)) {
			return true;
		} else if (CT_RunTrackChange.class.isInstance(cls)) {
			return true;
		} else if (CT_RunTrackChange.class.isInstance(cls)) {
			return true;
		} else if (CT_OMathPara.class.isInstance(cls)) {
			return true;
		} else if (CT_OMath.class.isInstance(cls)) {
			return true;
		} else if (CT_AltChunk.class.isInstance(cls)) {
			return true;
		}

		// Any type not listed, including CT_Comment itself, is rejected.
		return false;

	}

	public CT_Comment() {
		this.members = new LinkedList<OfficeElement>();

	}

	@Override
	public void serialize(OfficeElement parent, XmlSerializer s,
			String elementName) {
		try {
			// parent must be a CT_Comment, normally this object; any other type throws
			// ClassCastException, which is caught and printed.
			CT_Comment parentTmp = ((CT_Comment) parent);
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elementName);

			// The id and author are always written; the Nullable date and initials are written
			// only when they are set.
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", parentTmp.id.toString());

			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author", parentTmp.author.toString());

			// A new SimpleDateFormat is built on each call, so no formatter instance is shared.
			// The pattern has no zone or millisecond field, so the time is printed in the JVM
			// default zone as a 19-character value with no offset, and Locale.US keeps the digits
			// ASCII.
			if (parentTmp.date != null)
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(parentTmp.date));

			if (parentTmp.initials != null)
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "initials", parentTmp.initials
						.toString());

			Iterator<OfficeElement> itParentTmpChildren = parentTmp.getMembers();
			while (itParentTmpChildren.hasNext()) {
				OfficeElement elem = itParentTmpChildren.next();
				// Children follow all four attributes, because XmlSerializer takes attributes only
				// before any content.
				elem.serialize(elem, s, elem.getTagName());

			}

			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elementName);
		} catch (Exception e) {
			// The method returns normally after printing. If the failure came before endTag, the
			// comment element stays open in the serializer.
			System.err.println("CT_Comment");
			System.err.println(e);
		}
	}

}
