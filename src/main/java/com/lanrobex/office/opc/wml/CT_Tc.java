/*
 * Models a WordprocessingML table cell. Each appended child is kept, in arrival order, in a
 * private list. It is also filed into a public typed list, or the tcPr field, chosen by its class
 * and, for classes shared by several elements, by its tag name. isValidateMember answers whether a
 * child's class is one the cell accepts, without looking at tag names. serialize writes the start
 * tag, the optional id attribute, every appended child in append order through that child's own
 * serialize, and then the end tag. Only the ordered list drives output; the typed lists are for
 * lookup.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.math.CT_OMath;
import com.lanrobex.office.opc.officeDocument.math.CT_OMathPara;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Instances hold plain mutable lists with no synchronization, so one cell must be built and
 * written by one thread at a time.
 */
@NotThreadSafe
public class CT_Tc extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Optional cell id; when it is null, serialize writes no id attribute.
	 */
	@Nullable
	public String id;
	/**
	 * Holds every appended child in order, including ones that match no typed list or field;
	 * serialize walks this list and not the typed lists.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Returns a live LinkedList iterator, which is fail-fast: appending a member while it is in
	 * use makes its next step throw ConcurrentModificationException.
	 */
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Adds the child to the ordered list first, then files it under the first matching branch. A
	 * child whose class matches but whose tag name is not listed, such as a CT_RunTrackChange
	 * tagged "foo", stays only in the ordered list, and so does a child that matches no class.
	 */
	public void appendMember(final OfficeElement o) {
		members.add(o);
		// Branches are tested top to bottom and the first class match wins, so a listed class that
		// extends an earlier-tested one is filed under the earlier branch.
		if (CT_TcPr.class.isInstance(o)) {
			// A second CT_TcPr replaces the first in this field, yet both stay in the ordered list
			// and both are written by serialize.
			tcPr = (CT_TcPr) o;
		} else if (CT_CustomXmlBlock.class.isInstance(o)) {
			customXml.add((CT_CustomXmlBlock) o);
		} else if (CT_SdtBlock.class.isInstance(o)) {
			sdt.add((CT_SdtBlock) o);
		} else if (CT_P.class.isInstance(o)) {
			p.add((CT_P) o);
		} else if (CT_Tbl.class.isInstance(o)) {
			tbl.add((CT_Tbl) o);
		} else if (CT_ProofErr.class.isInstance(o)) {
			proofErr.add((CT_ProofErr) o);
		} else if (CT_PermStart.class.isInstance(o)) {
			permStart.add((CT_PermStart) o);
		} else if (CT_Perm.class.isInstance(o)) {
			permEnd.add((CT_Perm) o);
		} else if (CT_Bookmark.class.isInstance(o)) {
			bookmarkStart.add((CT_Bookmark) o);
		} else if (CT_MarkupRange.class.isInstance(o)) {
			// CT_MarkupRange is shared by several start and end markers, so only the tag name
			// picks the list; a CT_MarkupRange with an unlisted tag is filed nowhere.
			CT_MarkupRange m = (CT_MarkupRange) o;
			if (m.getTagName().equals("bookmarkEnd")) {
				bookmarkEnd.add(m);
			} else if (m.getTagName().equals("moveFromRangeEnd")) {
				moveFromRangeEnd.add(m);
			} else if (m.getTagName().equals("moveToRangeEnd")) {
				moveToRangeEnd.add(m);
			} else if (m.getTagName().equals("commentRangeStart")) {
				commentRangeStart.add(m);
			} else if (m.getTagName().equals("commentRangeEnd")) {
				commentRangeEnd.add(m);
			}
		} else if (CT_MoveBookmark.class.isInstance(o)) {
			CT_MoveBookmark m = (CT_MoveBookmark) o;
			if (m.getTagName().equals("moveFromRangeStart")) {
				moveFromRangeStart.add(m);
			} else if (m.getTagName().equals("moveToRangeStart")) {
				moveToRangeStart.add(m);
			}
		} else if (CT_TrackChange.class.isInstance(o)) {
			// Custom XML range starts arrive as CT_TrackChange, while their matching ends, handled
			// in the next branch, arrive as CT_Markup.
			CT_TrackChange m = (CT_TrackChange) o;
			if (m.getTagName().equals("customXmlInsRangeStart")) {
				customXmlInsRangeStart.add(m);
			} else if (m.getTagName().equals("customXmlDelRangeStart")) {
				customXmlDelRangeStart.add(m);
			} else if (m.getTagName().equals("customXmlMoveFromRangeStart")) {
				customXmlMoveFromRangeStart.add(m);
			} else if (m.getTagName().equals("customXmlMoveToRangeStart")) {
				customXmlMoveToRangeStart.add(m);
			}
		} else if (CT_Markup.class.isInstance(o)) {
			CT_Markup m = (CT_Markup) o;
			if (m.getTagName().equals("customXmlInsRangeEnd")) {
				customXmlInsRangeEnd.add(m);
			} else if (m.getTagName().equals("customXmlDelRangeEnd")) {
				customXmlDelRangeEnd.add(m);
			} else if (m.getTagName().equals("customXmlMoveFromRangeEnd")) {
				customXmlMoveFromRangeEnd.add(m);
			} else if (m.getTagName().equals("customXmlMoveToRangeEnd")) {
				customXmlMoveToRangeEnd.add(m);
			}
		} else if (CT_RunTrackChange.class.isInstance(o)) {
			CT_RunTrackChange m = (CT_RunTrackChange) o;
			if (m.getTagName().equals("ins")) {
				ins.add(m);
			} else if (m.getTagName().equals("del")) {
				del.add(m);
			} else if (m.getTagName().equals("moveFrom")) {
				moveFrom.add(m);
			} else if (m.getTagName().equals("moveTo")) {
				moveTo.add(m);
			}
		} else if (CT_OMathPara.class.isInstance(o)) {
			oMathPara.add((CT_OMathPara) o);
		} else if (CT_OMath.class.isInstance(o)) {
			oMath.add((CT_OMath) o);
		} else if (CT_AltChunk.class.isInstance(o)) {
			altChunk.add((CT_AltChunk) o);
		}
	}

	/**
	 * Returns true when the child is an instance of any accepted class. It ignores tag names, so a
	 * true result does not mean appendMember will put the child in a typed list. A null argument
	 * returns false, because Class.isInstance(null) is false.
	 */
	public boolean isValidateMember(final OfficeElement o) {
		OfficeElement memberAttribute = o;
		if (CT_TcPr.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_CustomXmlBlock.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_SdtBlock.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_P.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_Tbl.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_ProofErr.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_PermStart.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_Perm.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_Bookmark.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_MarkupRange.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_MoveBookmark.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_MarkupRange.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_MoveBookmark.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_MarkupRange.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_MarkupRange.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_MarkupRange.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_TrackChange.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_Markup.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_TrackChange.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_Markup.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_TrackChange.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_Markup.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_TrackChange.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_Markup.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_RunTrackChange.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_RunTrackChange.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_RunTrackChange.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_RunTrackChange.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_OMathPara.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_OMath.class.isInstance(memberAttribute)) {
			return true;
		}
		if (CT_AltChunk.class.isInstance(memberAttribute)) {
			return true;
		}
		return false;
	}

	/**
	 * These typed lists are filled only by appendMember; adding to them directly changes nothing
	 * that serialize writes, since output comes from the ordered list.
	 */
	public List<CT_CustomXmlBlock> customXml = new ArrayList<CT_CustomXmlBlock>();

	public List<CT_SdtBlock> sdt = new ArrayList<CT_SdtBlock>();

	public List<CT_P> p = new ArrayList<CT_P>();

	public List<CT_Tbl> tbl = new ArrayList<CT_Tbl>();

	public List<CT_ProofErr> proofErr = new ArrayList<CT_ProofErr>();

	public List<CT_PermStart> permStart = new ArrayList<CT_PermStart>();

	public List<CT_Perm> permEnd = new ArrayList<CT_Perm>();

	public List<CT_Bookmark> bookmarkStart = new ArrayList<CT_Bookmark>();

	public List<CT_MarkupRange> bookmarkEnd = new ArrayList<CT_MarkupRange>();

	public List<CT_MoveBookmark> moveFromRangeStart = new ArrayList<CT_MoveBookmark>();

	public List<CT_MarkupRange> moveFromRangeEnd = new ArrayList<CT_MarkupRange>();

	public List<CT_MoveBookmark> moveToRangeStart = new ArrayList<CT_MoveBookmark>();

	public List<CT_MarkupRange> moveToRangeEnd = new ArrayList<CT_MarkupRange>();

	public List<CT_MarkupRange> commentRangeStart = new ArrayList<CT_MarkupRange>();

	public List<CT_MarkupRange> commentRangeEnd = new ArrayList<CT_MarkupRange>();

	public List<CT_TrackChange> customXmlInsRangeStart = new ArrayList<CT_TrackChange>();

	public List<CT_Markup> customXmlInsRangeEnd = new ArrayList<CT_Markup>();

	public List<CT_TrackChange> customXmlDelRangeStart = new ArrayList<CT_TrackChange>();

	public List<CT_Markup> customXmlDelRangeEnd = new ArrayList<CT_Markup>();

	public List<CT_TrackChange> customXmlMoveFromRangeStart = new ArrayList<CT_TrackChange>();

	public List<CT_Markup> customXmlMoveFromRangeEnd = new ArrayList<CT_Markup>();

	public List<CT_TrackChange> customXmlMoveToRangeStart = new ArrayList<CT_TrackChange>();

	public List<CT_Markup> customXmlMoveToRangeEnd = new ArrayList<CT_Markup>();

	public List<CT_RunTrackChange> ins = new ArrayList<CT_RunTrackChange>();

	public List<CT_RunTrackChange> del = new ArrayList<CT_RunTrackChange>();

	public List<CT_RunTrackChange> moveFrom = new ArrayList<CT_RunTrackChange>();

	public List<CT_RunTrackChange> moveTo = new ArrayList<CT_RunTrackChange>();

	public List<CT_OMathPara> oMathPara = new ArrayList<CT_OMathPara>();

	public List<CT_OMath> oMath = new ArrayList<CT_OMath>();

	public List<CT_AltChunk> altChunk = new ArrayList<CT_AltChunk>();

	/**
	 * Cell Properties
	 */
	public CT_TcPr tcPr;

	/**
	 * Expects obj to be a CT_Tc, otherwise the cast throws. Any exception, whether from the cast
	 * or from the serializer, is caught and printed to standard error after the class name, and
	 * nothing is thrown to the caller.
	 */
	@Override
	public void serialize(OfficeElement obj, XmlSerializer target, String tag) {
		try {
			CT_Tc element = (CT_Tc) obj;
			String namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			target.startTag(namespace, tag);
			// attribute
			if (element.id != null) {
				// The id attribute is qualified by the same namespace as the cell element itself.
				target.attribute(namespace, "id", element.id.toString());
			}

			// children
			Iterator<OfficeElement> it = element.getMembers();
			while (it.hasNext()) {
				OfficeElement node = it.next();
				// Each child supplies its own tag name, so the name it was appended with decides
				// the element written; for example, a CT_RunTrackChange tagged "del" is written as
				// a del element.
				node.serialize(node, target, node.getTagName());
			}

			target.endTag(namespace, tag);
		} catch (Exception e) {

			System.err.println("CT_Tc");

			System.err.println(e);
		}
	}

}
