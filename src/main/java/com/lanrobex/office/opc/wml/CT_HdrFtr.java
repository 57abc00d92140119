/*
 * Represents a header or footer body as an ordered list of child elements written back out in
 * insertion order. appendMember stores any element. isValidateMember is a separate check that
 * accepts instances of the classes it lists, including the two math classes imported from the math
 * package. serialize emits a start tag in the main namespace, lets each child write itself under
 * its own tag name, then emits the end tag. Exceptions are printed to standard error and not
 * rethrown.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.math.CT_OMath;
import com.lanrobex.office.opc.officeDocument.math.CT_OMathPara;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_HdrFtr extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;

	/**
	 * LinkedList keeps insertion order, and serialize relies on that order for document order.
	 */
	public CT_HdrFtr() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
	}

	/**
	 * The branches are tested from top to bottom, and the first class that e is assignable to
	 * returns true. Every branch returns true, so their order changes only which test matches,
	 * never the result. Because isAssignableFrom also matches subclasses, any subclass of, say,
	 * CT_MarkupRange passes as well. Anything matching none of the branches falls through to
	 * false. e must be non-null, since getClass is called on it.
	 */
	public boolean isValidateMember(OfficeElement e) {
		Class< ? > elemClass = e.getClass();
		if (CT_CustomXmlBlock.class.isAssignableFrom(elemClass)) {
			return true;
		}
		else if (CT_SdtBlock.class.isAssignableFrom(elemClass)) {
			return true;
		}
		else if (CT_P.class.isAssignableFrom(elemClass)) {
			return true;
		}
		else if (CT_Tbl.class.isAssignableFrom(elemClass)) {
			return true;
		}
		else if (CT_ProofErr.class.isAssignableFrom(elemClass)) {
			return true;
		}
		else if (CT_PermStart.class.isAssignableFrom(elemClass)) {
			return true;
		}
		else if (CT_Perm.class.isAssignableFrom(elemClass)) {
			return true;
		}
		else if (CT_Bookmark.class.isAssignableFrom(elemClass)) {
			return true;
		}
		else if (CT_MarkupRange.class.isAssignableFrom(elemClass)) {
			return true;
		}
		else if (CT_MoveBookmark.class.isAssignableFrom(elemClass)) {
			return true;
		}
		else if (CT_MarkupRange.class.isAssignableFrom(elemClass)) {
			return true;
		}
		else if (CT_MoveBookmark.class.isAssignableFrom(elemClass)) {
			return true;
		}
		else if (CT_MarkupRange.class.isAssignableFrom(elemClass)) {
			return true;
		}
		else if (CT_MarkupRange.class.isAssignableFrom(elemClass)) {
			return true;
		}
		else if (CT_MarkupRange.class.isAssignableFrom(elemClass)) {
			return true;
		}
		else if (CT_TrackChange.class.isAssignableFrom(elemClass)) {
			return true;
		}
		else if (CT_Markup.class.isAssignableFrom(elemClass)) {
			return true;
		}
		else if (CT_TrackChange.class.isAssignableFrom(elemClass)) {
			return true;
		}
		else if (CT_Markup.class.isAssignableFrom(elemClass)) {
			return true;
		}
		else if (CT_TrackChange.class.isAssignableFrom(elemClass)) {
			return true;
		}
		else if (CT_Markup.class.isAssignableFrom(elemClass)) {
			return true;
		}
		else if (CT_TrackChange.class.isAssignableFrom(elemClass)) {
			return true;
		}
		else if (CT_Markup.class.isAssignableFrom(elemClass)) {
			return true;
		}
		else if (CT_RunTrackChange.class.isAssignableFrom(elemClass)) {
			return true;
		}
		else if (CT_RunTrackChange.class.isAssignableFrom(elemClass)) {
			return true;
		}
		else if (CT_RunTrackChange.class.isAssignableFrom(elemClass)) {
			return true;
		}
		else if (CT_RunTrackChange.class.isAssignableFrom(elemClass)) {
			return true;
		}
		else if (CT_OMathPara.class.isAssignableFrom(elemClass)) {
			return true;
		}
		else if (CT_OMath.class.isAssignableFrom(elemClass)) {
			return true;
		}
		else if (CT_AltChunk.class.isAssignableFrom(elemClass)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Children are not checked against isValidateMember here, so every appended element is
	 * written, whatever its type. obj must be a CT_HdrFtr, whose members are written, not those of
	 * this.
	 */
	@Override
	public void serialize(OfficeElement obj, XmlSerializer s, String key) {
		try {

			CT_HdrFtr e = (CT_HdrFtr) obj;

			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", key);

			Iterator<OfficeElement> iterator = e.getMembers();

			while (iterator.hasNext()) {
				OfficeElement oe = iterator.next();
				// Each child's serialize finishes before the next one starts, so the child's own
				// children land inside its tags and the output nesting mirrors the object tree.
				oe.serialize(oe, s, oe.getTagName());
			}

			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", key);

		} catch (Exception e) {
			System.err.println("CT_HdrFtr");
			System.err.println(e);
		}
	}
}
