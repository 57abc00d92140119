/*
 * Holds a container element's children in two views. The first is members, in append order, which
 * is what serialize writes out. The second is a per-kind public list chosen by the child's class
 * and, for classes shared by several tags, by its tag name. appendMember is the only code that
 * fills both, so children added any other way appear in one view but not the other.
 * isValidateMember reports whether a child's class is one of the accepted kinds, and serialize
 * writes the members between a start and an end tag, printing any exception and not rethrowing it.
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
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TxbxContent extends OfficeElement {

	private static final long serialVersionUID = -1;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Every child goes into members, and at most one typed list also gets it. The first class
	 * check that matches decides that list, so the order of these checks decides where a child
	 * lands if one listed class extends another.
	 */
	public void appendMember(OfficeElement child) {
		members.add(child);
		if (CT_CustomXmlBlock.class.isInstance(child)) {
			customXml.add((CT_CustomXmlBlock) child);
		}

		else if (CT_SdtBlock.class.isInstance(child)) {
			sdt.add((CT_SdtBlock) child);
		}

		else if (CT_P.class.isInstance(child)) {
			p.add((CT_P) child);
		}

		else if (CT_Tbl.class.isInstance(child)) {
			tbl.add((CT_Tbl) child);
		}

		else if (CT_ProofErr.class.isInstance(child)) {
			proofErr.add((CT_ProofErr) child);
		}

		else if (CT_PermStart.class.isInstance(child)) {
			permStart.add((CT_PermStart) child);
		}

		else if (CT_Perm.class.isInstance(child)) {
			permEnd.add((CT_Perm) child);
		}

		else if (CT_Bookmark.class.isInstance(child)) {
			bookmarkStart.add((CT_Bookmark) child);
		}

		else if (CT_MarkupRange.class.isInstance(child)) {
			// Several tags share CT_MarkupRange, so the tag name picks the list. For example, a
			// CT_MarkupRange whose getTagName is commentRangeEnd goes to commentRangeEnd, while
			// one with a name not listed here stays only in members.
			CT_MarkupRange child_instance = (CT_MarkupRange) child;
			if (child_instance.getTagName().equals("bookmarkEnd")) {
				bookmarkEnd.add(child_instance);
			}

			else if (child_instance.getTagName().equals("moveFromRangeEnd")) {
				moveFromRangeEnd.add(child_instance);
			}

			else if (child_instance.getTagName().equals("moveToRangeEnd")) {
				moveToRangeEnd.add(child_instance);
			}

			else if (child_instance.getTagName().equals("commentRangeStart")) {
				commentRangeStart.add(child_instance);
			}

			else if (child_instance.getTagName().equals("commentRangeEnd")) {
				commentRangeEnd.add(child_instance);
			}
		}

		else if (CT_MoveBookmark.class.isInstance(child)) {
			// Only moveFromRangeStart and moveToRangeStart are routed; any other tag name leaves
			// the child only in members.
			CT_MoveBookmark child_instance = (CT_MoveBookmark) child;
			if (child_instance.getTagName().equals("moveFromRangeStart")) {
				moveFromRangeStart.add(child_instance);
			}

			else if (child_instance.getTagName().equals("moveToRangeStart")) {
				moveToRangeStart.add(child_instance);
			}
		}

		else if (CT_TrackChange.class.isInstance(child)) {
			// CT_TrackChange children are split by tag name among the four customXml range-start
			// lists.
			CT_TrackChange child_instance = (CT_TrackChange) child;
			if (child_instance.getTagName().equals("customXmlInsRangeStart")) {
				customXmlInsRangeStart.add(child_instance);
			}

			else if (child_instance
					.getTagName().equals("customXmlDelRangeStart")) {
				customXmlDelRangeStart.add(child_instance);
			}

			else if (child_instance.getTagName().equals(
					"customXmlMoveFromRangeStart")) {
				customXmlMoveFromRangeStart.add(child_instance);
			}

			else if (child_instance.getTagName().equals(
					"customXmlMoveToRangeStart")) {
				customXmlMoveToRangeStart.add(child_instance);
			}
		}

		else if (CT_Markup.class.isInstance(child)) {
			// CT_Markup children are split by tag name among the four customXml range-end lists.
			CT_Markup child_instance = (CT_Markup) child;
			if (child_instance.getTagName().equals("customXmlInsRangeEnd")) {
				customXmlInsRangeEnd.add(child_instance);
			}

			else if (child_instance.getTagName().equals("customXmlDelRangeEnd")) {
				customXmlDelRangeEnd.add(child_instance);
			}

			else if (child_instance.getTagName().equals(
					"customXmlMoveFromRangeEnd")) {
				customXmlMoveFromRangeEnd.add(child_instance);
			}

			else if (child_instance.getTagName().equals(
					"customXmlMoveToRangeEnd")) {
				customXmlMoveToRangeEnd.add(child_instance);
			}
		}

		else if (CT_RunTrackChange.class.isInstance(child)) {
			// CT_RunTrackChange is split among ins, del, moveFrom and moveTo by tag name. equals
			// is case-sensitive, so a tag named Ins would match none of them and stay only in
			// members.
			CT_RunTrackChange child_instance = (CT_RunTrackChange) child;
			if (child_instance.getTagName().equals("ins")) {
				ins.add(child_instance);
			}

			else if (child_instance.getTagName().equals("del")) {
				del.add(child_instance);
			}

			else if (child_instance.getTagName().equals("moveFrom")) {
				moveFrom.add(child_instance);
			}

			else if (child_instance.getTagName().equals("moveTo")) {
				moveTo.add(child_instance);
			}
		}

		else if (CT_OMathPara.class.isInstance(child)) {
			oMathPara.add((CT_OMathPara) child);
		}

		else if (CT_OMath.class.isInstance(child)) {
			oMath.add((CT_OMath) child);
		}

		else if (CT_AltChunk.class.isInstance(child)) {
			altChunk.add((CT_AltChunk) child);
		}

	}

	/**
	 * Returns true when the child is an instance of any accepted class. Classes checked more than
	 * once give the same answer as their first check. A null child matches nothing, since
	 * Class.isInstance(null) is false, and so yields false.
	 */
	public boolean isValidateMember(OfficeElement child) {
		if (CT_CustomXmlBlock.class.isInstance(child)) {
			return true;
		}

		if (CT_SdtBlock.class.isInstance(child)) {
			return true;
		}

		if (CT_P.class.isInstance(child)) {
			return true;
		}

		if (CT_Tbl.class.isInstance(child)) {
			return true;
		}

		if (CT_ProofErr.class.isInstance(child)) {
			return true;
		}

		if (CT_PermStart.class.isInstance(child)) {
			return true;
		}

		if (CT_Perm.class.isInstance(child)) {
			return true;
		}

		if (CT_Bookmark.class.isInstance(child)) {
			return true;
		}

		if (CT_MarkupRange.class.isInstance(child)) {
			return true;
		}

		if (CT_MoveBookmark.class.isInstance(child)) {
			return true;
		}

		if (CT_MarkupRange.class.isInstance(child)) {
			return true;
		}

		if (CT_MoveBookmark.class.isInstance(child)) {
			return true;
		}

		if (CT_MarkupRange.class.isInstance(child)) {
			return true;
		}

		if (CT_MarkupRange.class.isInstance(child)) {
			return true;
		}

		if (CT_MarkupRange.class.isInstance(child)) {
			return true;
		}

		if (CT_TrackChange.class.isInstance(child)) {
			return true;
		}

		if (CT_Markup.class.isInstance(child)) {
			return true;
		}

		if (CT_TrackChange.class.isInstance(child)) {
			return true;
		}

		if (CT_Markup.class.isInstance(child)) {
			return true;
		}

		if (CT_TrackChange.class.isInstance(child)) {
			return true;
		}

		if (CT_Markup.class.isInstance(child)) {
			return true;
		}

		if (CT_TrackChange.class.isInstance(child)) {
			return true;
		}

		if (CT_Markup.class.isInstance(child)) {
			return true;
		}

		if (CT_RunTrackChange.class.isInstance(child)) {
			return true;
		}

		if (CT_RunTrackChange.class.isInstance(child)) {
			return true;
		}

		if (CT_RunTrackChange.class.isInstance(child)) {
			return true;
		}

		if (CT_RunTrackChange.class.isInstance(child)) {
			return true;
		}

		if (CT_OMathPara.class.isInstance(child)) {
			return true;
		}

		if (CT_OMath.class.isInstance(child)) {
			return true;
		}

		if (CT_AltChunk.class.isInstance(child)) {
			return true;
		}

		// Reached only when no accepted class matched.
		return false;
	}

	/**
	 * Typed views filled only by appendMember. serialize never reads them, so adding to or
	 * removing from these lists directly changes nothing in the written output.
	 */
	public List<CT_CustomXmlBlock> customXml = new ArrayList<CT_CustomXmlBlock>();

	public List<CT_SdtBlock> sdt = new ArrayList<CT_SdtBlock>();

	public List<CT_P> p = new ArrayList<CT_P>();

	public List<CT_Tbl> tbl = new ArrayList<CT_Tbl>();

	public List<CT_ProofErr> proofErr = new ArrayList<CT_ProofErr>();

	public List<CT_PermStart> permStart = new ArrayList<CT_PermStart>();

	public List<CT_Perm> permEnd = new ArrayList<CT_Perm>();

	public List<CT_Bookmark> bookmarkStart = new ArrayList<CT_Bookmark>();

	/**
	 * bookmarkEnd, moveFromRangeEnd, moveToRangeEnd, commentRangeStart and commentRangeEnd all
	 * hold CT_MarkupRange and differ only in the tag name that routed a child there.
	 */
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
	 * ns_prefix is used as the local tag name under the WordprocessingML namespace. Children are
	 * written from members in append order, each naming itself through getTagName.
	 */
	public void serialize(OfficeElement e, XmlSerializer serializer,
			String ns_prefix) {
		try {
			CT_TxbxContent ele = (CT_TxbxContent) e;
			serializer
					.startTag(
							"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
							ns_prefix);
			for (Iterator<OfficeElement> iter = ele.getMembers(); iter
					.hasNext();) {
				// This local p shadows the field p, the list of CT_P children; the loop reads only
				// members.
				OfficeElement p = iter.next();
				p.serialize(p, serializer, p.getTagName());
			}
			serializer
					.endTag(
							"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
							ns_prefix);
		} catch (Exception exc) {
			// The exception is printed and not rethrown, so the caller returns normally even if
			// output stopped partway.
			System.err.println("CT_TxbxContent");
			System.err.println(exc);
		}
	}
}
