/*
 * Stores the children of one math element in the order they were appended and also files each
 * child into a public typed list, chosen by its class and, for classes shared by several element
 * kinds, by its tag name. appendMember fills both views together, while isValidateMember is a
 * separate check that appendMember does not call, so callers that want filtering must call it
 * first. serialize uses only the ordered members list: it opens an element in the math namespace,
 * lets each child write itself under its own tag name, then closes the element. Nothing is
 * synchronized, so one thread at a time must build or write an instance.
 */
package com.lanrobex.office.opc.officeDocument.math;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.wml.CT_Bookmark;
import com.lanrobex.office.opc.wml.CT_CustomXmlRun;
import com.lanrobex.office.opc.wml.CT_Hyperlink;
import com.lanrobex.office.opc.wml.CT_Markup;
import com.lanrobex.office.opc.wml.CT_MarkupRange;
import com.lanrobex.office.opc.wml.CT_MoveBookmark;
import com.lanrobex.office.opc.wml.CT_Perm;
import com.lanrobex.office.opc.wml.CT_PermStart;
import com.lanrobex.office.opc.wml.CT_ProofErr;
import com.lanrobex.office.opc.wml.CT_RunTrackChange;
import com.lanrobex.office.opc.wml.CT_SdtRun;
import com.lanrobex.office.opc.wml.CT_SimpleField;
import com.lanrobex.office.opc.wml.CT_SmartTagRun;
import com.lanrobex.office.opc.wml.CT_TrackChange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Instances carry no locking; the ordered list and all typed lists are plain collections that are
 * changed together by appendMember without any guard.
 */
@NotThreadSafe
public class CT_OMath extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * All of the members in this element. Non null.
	 */
	@Nonnull
	private List<OfficeElement> members;

	/*
	 * Local instances of member objects
	 */
	public List<CT_CustomXmlRun> customXml;

	public List<CT_SimpleField> fldSimple;

	public List<CT_Hyperlink> hyperlink;

	public List<CT_SmartTagRun> smartTag;

	public List<CT_SdtRun> sdt;

	public List<CT_ProofErr> proofErr;

	public List<CT_PermStart> permStart;

	public List<CT_Perm> permEnd;

	public List<CT_Bookmark> bookmarkStart;

	/**
	 * Several typed lists share one element class, such as bookmarkEnd, moveFromRangeEnd,
	 * moveToRangeEnd, commentRangeStart and commentRangeEnd for CT_MarkupRange, so appendMember
	 * tells them apart by the child's tag name rather than by type.
	 */
	public List<CT_MarkupRange> bookmarkEnd;

	public List<CT_MoveBookmark> moveFromRangeStart;

	public List<CT_MarkupRange> moveFromRangeEnd;

	public List<CT_MoveBookmark> moveToRangeStart;

	public List<CT_MarkupRange> moveToRangeEnd;

	public List<CT_MarkupRange> commentRangeStart;

	public List<CT_MarkupRange> commentRangeEnd;

	/**
	 * The four customXml range-start lists all hold CT_TrackChange and the four range-end lists
	 * all hold CT_Markup; each is filled only when the tag name matches its own field name
	 * exactly.
	 */
	public List<CT_TrackChange> customXmlInsRangeStart;

	public List<CT_Markup> customXmlInsRangeEnd;

	public List<CT_TrackChange> customXmlDelRangeStart;

	public List<CT_Markup> customXmlDelRangeEnd;

	public List<CT_TrackChange> customXmlMoveFromRangeStart;

	public List<CT_Markup> customXmlMoveFromRangeEnd;

	public List<CT_TrackChange> customXmlMoveToRangeStart;

	public List<CT_Markup> customXmlMoveToRangeEnd;

	/**
	 * ins, del, moveFrom and moveTo all hold CT_RunTrackChange and are split by tag name in
	 * appendMember.
	 */
	public List<CT_RunTrackChange> ins;

	public List<CT_RunTrackChange> del;

	public List<CT_RunTrackChange> moveFrom;

	public List<CT_RunTrackChange> moveTo;

	public List<CT_OMathPara> oMathPara;

	/**
	 * Holds nested math elements of this same class, so a tree of CT_OMath objects can be built
	 * and serialized recursively.
	 */
	public List<CT_OMath> oMath;

	public List<CT_Acc> acc;

	public List<CT_Bar> bar;

	public List<CT_Box> box;

	public List<CT_BorderBox> borderBox;

	public List<CT_D> d;

	public List<CT_EqArr> eqArr;

	public List<CT_F> f;

	public List<CT_Func> func;

	public List<CT_GroupChr> groupChr;

	public List<CT_LimLow> limLow;

	public List<CT_LimUpp> limUpp;

	public List<CT_M> m;

	public List<CT_Nary> nary;

	public List<CT_Phant> phant;

	public List<CT_Rad> rad;

	public List<CT_SPre> sPre;

	public List<CT_SSub> sSub;

	public List<CT_SSubSup> sSubSup;

	public List<CT_SSup> sSup;

	public List<CT_R> r;

	public CT_OMath() {
		super();
		// The ordered list is a LinkedList because it is only appended to and walked in order; the
		// typed lists below are ArrayLists for indexed reads.
		members = new LinkedList<OfficeElement>();
		// Every typed list starts empty here, so appendMember can add to any of them without a
		// null check.
		customXml = new ArrayList<CT_CustomXmlRun>();

		fldSimple = new ArrayList<CT_SimpleField>();

		hyperlink = new ArrayList<CT_Hyperlink>();

		smartTag = new ArrayList<CT_SmartTagRun>();

		sdt = new ArrayList<CT_SdtRun>();

		proofErr = new ArrayList<CT_ProofErr>();

		permStart = new ArrayList<CT_PermStart>();

		permEnd = new ArrayList<CT_Perm>();

		bookmarkStart = new ArrayList<CT_Bookmark>();

		bookmarkEnd = new ArrayList<CT_MarkupRange>();

		moveFromRangeStart = new ArrayList<CT_MoveBookmark>();

		moveFromRangeEnd = new ArrayList<CT_MarkupRange>();

		moveToRangeStart = new ArrayList<CT_MoveBookmark>();

		moveToRangeEnd = new ArrayList<CT_MarkupRange>();

		commentRangeStart = new ArrayList<CT_MarkupRange>();

		commentRangeEnd = new ArrayList<CT_MarkupRange>();

		customXmlInsRangeStart = new ArrayList<CT_TrackChange>();

		customXmlInsRangeEnd = new ArrayList<CT_Markup>();

		customXmlDelRangeStart = new ArrayList<CT_TrackChange>();

		customXmlDelRangeEnd = new ArrayList<CT_Markup>();

		customXmlMoveFromRangeStart = new ArrayList<CT_TrackChange>();

		customXmlMoveFromRangeEnd = new ArrayList<CT_Markup>();

		customXmlMoveToRangeStart = new ArrayList<CT_TrackChange>();

		customXmlMoveToRangeEnd = new ArrayList<CT_Markup>();

		ins = new ArrayList<CT_RunTrackChange>();

		del = new ArrayList<CT_RunTrackChange>();

		moveFrom = new ArrayList<CT_RunTrackChange>();

		moveTo = new ArrayList<CT_RunTrackChange>();

		oMathPara = new ArrayList<CT_OMathPara>();

		oMath = new ArrayList<CT_OMath>();

		acc = new ArrayList<CT_Acc>();

		bar = new ArrayList<CT_Bar>();

		box = new ArrayList<CT_Box>();

		borderBox = new ArrayList<CT_BorderBox>();

		d = new ArrayList<CT_D>();

		eqArr = new ArrayList<CT_EqArr>();

		f = new ArrayList<CT_F>();

		func = new ArrayList<CT_Func>();

		groupChr = new ArrayList<CT_GroupChr>();

		limLow = new ArrayList<CT_LimLow>();

		limUpp = new ArrayList<CT_LimUpp>();

		m = new ArrayList<CT_M>();

		nary = new ArrayList<CT_Nary>();

		phant = new ArrayList<CT_Phant>();

		rad = new ArrayList<CT_Rad>();

		sPre = new ArrayList<CT_SPre>();

		sSub = new ArrayList<CT_SSub>();

		sSubSup = new ArrayList<CT_SSubSup>();

		sSup = new ArrayList<CT_SSup>();

		r = new ArrayList<CT_R>();

	}

	/**
	 * Returns an iterator over all members in this element, in the order in
	 * which they were appended.
	 * 
	 * @return non-null, possibly empty;
	 */
	public Iterator<OfficeElement> getMembers() {
		// The iterator walks the live list, so appending while iterating may throw
		// ConcurrentModificationException.
		return members.iterator();
	}

	/**
	 * Adds an item to the end of the members list and also to the typed list
	 * that matches its class and, where needed, its tag name.
	 */
	public void appendMember(OfficeElement e) {
		// The child goes into the ordered list before any type check, so even a child that matches
		// no typed list below is still kept and later serialized.
		members.add(e);

		// Checks run top to bottom and the first match wins, so if one listed class extends
		// another listed class, an instance lands only in the list of the earlier branch.
		if (CT_CustomXmlRun.class.isInstance(e)) {
			customXml.add((CT_CustomXmlRun) e);
		} else if (CT_SimpleField.class.isInstance(e)) {
			fldSimple.add((CT_SimpleField) e);
		} else if (CT_Hyperlink.class.isInstance(e)) {
			hyperlink.add((CT_Hyperlink) e);
		} else if (CT_SmartTagRun.class.isInstance(e)) {
			smartTag.add((CT_SmartTagRun) e);
		} else if (CT_SdtRun.class.isInstance(e)) {
			sdt.add((CT_SdtRun) e);
		} else if (CT_ProofErr.class.isInstance(e)) {
			proofErr.add((CT_ProofErr) e);
		} else if (CT_PermStart.class.isInstance(e)) {
			permStart.add((CT_PermStart) e);
		} else if (CT_Perm.class.isInstance(e)) {
			permEnd.add((CT_Perm) e);
		} else if (CT_Bookmark.class.isInstance(e)) {
			bookmarkStart.add((CT_Bookmark) e);
		}

		else if (CT_MarkupRange.class.isInstance(e)) {
			CT_MarkupRange ct_MarkupRange = (CT_MarkupRange) e;
			// Tag names are compared with equals on the value from getTagName, so a null tag name
			// throws NullPointerException here; for example a CT_MarkupRange tagged
			// "commentRangeEnd" ends up in members and commentRangeEnd, while one with any other
			// unlisted tag stays only in members.
			if (ct_MarkupRange.getTagName().equals("bookmarkEnd")) {
				bookmarkEnd.add(ct_MarkupRange);
			} else if (ct_MarkupRange.getTagName().equals("moveFromRangeEnd")) {
				moveFromRangeEnd.add(ct_MarkupRange);
			} else if (ct_MarkupRange.getTagName().equals("moveToRangeEnd")) {
				moveToRangeEnd.add(ct_MarkupRange);
			} else if (ct_MarkupRange.getTagName().equals("commentRangeStart")) {
				commentRangeStart.add(ct_MarkupRange);
			} else if (ct_MarkupRange.getTagName().equals("commentRangeEnd")) {
				commentRangeEnd.add(ct_MarkupRange);
			}
		} else if (CT_MoveBookmark.class.isInstance(e)) {
			// Only the two move range-start tag names are filed; a CT_MoveBookmark with any other
			// tag name is kept only in the ordered list.
			CT_MoveBookmark ct_MoveBookmark = (CT_MoveBookmark) e;
			if (ct_MoveBookmark.getTagName().equals("moveFromRangeStart")) {
				moveFromRangeStart.add(ct_MoveBookmark);
			} else if (ct_MoveBookmark.getTagName().equals("moveToRangeStart")) {
				moveToRangeStart.add(ct_MoveBookmark);
			}
		} else if (CT_TrackChange.class.isInstance(e)) {
			// Same tag-name dispatch as above, for the four customXml range-start kinds that share
			// CT_TrackChange.
			CT_TrackChange ct_TrackChange = (CT_TrackChange) e;
			if (ct_TrackChange.getTagName().equals("customXmlInsRangeStart")) {
				customXmlInsRangeStart.add(ct_TrackChange);
			} else if (ct_TrackChange.getTagName().equals(
					"customXmlDelRangeStart")) {
				customXmlDelRangeStart.add(ct_TrackChange);
			} else if (ct_TrackChange.getTagName().equals(
					"customXmlMoveFromRangeStart")) {
				customXmlMoveFromRangeStart.add(ct_TrackChange);
			} else if (ct_TrackChange.getTagName().equals(
					"customXmlMoveToRangeStart")) {
				customXmlMoveToRangeStart.add(ct_TrackChange);
			}
		}

		else if (CT_Markup.class.isInstance(e)) {
			// Range ends share CT_Markup and are split by the same exact tag-name matching.
			CT_Markup ct_Markup = (CT_Markup) e;
			if (ct_Markup.getTagName().equals("customXmlInsRangeEnd")) {
				customXmlInsRangeEnd.add(ct_Markup);
			} else if (ct_Markup.getTagName().equals("customXmlDelRangeEnd")) {
				customXmlDelRangeEnd.add(ct_Markup);
			} else if (ct_Markup.getTagName().equals(
					"customXmlMoveFromRangeEnd")) {
				customXmlMoveFromRangeEnd.add(ct_Markup);
			} else if (ct_Markup.getTagName()
					.equals("customXmlMoveToRangeEnd")) {
				customXmlMoveToRangeEnd.add(ct_Markup);
			}
		}

		else if (CT_RunTrackChange.class.isInstance(e)) {
			// Revision wrappers are told apart only by tag name, so a CT_RunTrackChange tagged
			// "ins" goes to ins and one tagged "del" to del.
			CT_RunTrackChange ct_RunTrackChange = (CT_RunTrackChange) e;
			if (ct_RunTrackChange.getTagName().equals("ins")) {
				ins.add(ct_RunTrackChange);
			} else if (ct_RunTrackChange.getTagName().equals("del")) {
				del.add(ct_RunTrackChange);
			} else if (ct_RunTrackChange.getTagName().equals("moveFrom")) {
				moveFrom.add(ct_RunTrackChange);
			} else if (ct_RunTrackChange.getTagName().equals("moveTo")) {
				moveTo.add(ct_RunTrackChange);
			}
		}

		else if (CT_OMathPara.class.isInstance(e)) {
			// Paragraph-level and nested math elements are filed before the math object classes
			// below.
			oMathPara.add((CT_OMathPara) e);
		} else if (CT_OMath.class.isInstance(e)) {
			oMath.add((CT_OMath) e);
		} else if (CT_Acc.class.isInstance(e)) {
			acc.add((CT_Acc) e);
		} else if (CT_Bar.class.isInstance(e)) {
			bar.add((CT_Bar) e);
		} else if (CT_Box.class.isInstance(e)) {
			box.add((CT_Box) e);
		} else if (CT_BorderBox.class.isInstance(e)) {
			borderBox.add((CT_BorderBox) e);
		} else if (CT_D.class.isInstance(e)) {
			d.add((CT_D) e);
		} else if (CT_EqArr.class.isInstance(e)) {
			eqArr.add((CT_EqArr) e);
		} else if (CT_F.class.isInstance(e)) {
			f.add((CT_F) e);
		} else if (CT_Func.class.isInstance(e)) {
			func.add((CT_Func) e);
		} else if (CT_GroupChr.class.isInstance(e)) {
			groupChr.add((CT_GroupChr) e);
		} else if (CT_LimLow.class.isInstance(e)) {
			limLow.add((CT_LimLow) e);
		} else if (CT_LimUpp.class.isInstance(e)) {
			limUpp.add((CT_LimUpp) e);
		} else if (CT_M.class.isInstance(e)) {
			m.add((CT_M) e);
		} else if (CT_Nary.class.isInstance(e)) {
			nary.add((CT_Nary) e);
		} else if (CT_Phant.class.isInstance(e)) {
			phant.add((CT_Phant) e);
		} else if (CT_Rad.class.isInstance(e)) {
			rad.add((CT_Rad) e);
		} else if (CT_SPre.class.isInstance(e)) {
			sPre.add((CT_SPre) e);
		} else if (CT_SSub.class.isInstance(e)) {
			sSub.add((CT_SSub) e);
		} else if (CT_SSubSup.class.isInstance(e)) {
			sSubSup.add((CT_SSubSup) e);
		} else if (CT_SSup.class.isInstance(e)) {
			sSup.add((CT_SSup) e);
		} else if (CT_R.class.isInstance(e)) {
			// A child matching none of the branches is not rejected; it remains only in the
			// ordered members list.
			r.add((CT_R) e);
		}

	}

	/**
	 * Determines whether the given member is valid to be added to the members
	 * for this class.
	 */
	public boolean isValidateMember(OfficeElement e) {
		// Each check uses Class.isInstance, which is false for null, so a null argument falls
		// through every test and returns false, while an instance of any subclass of a listed
		// class returns true.
		if (CT_Acc.class.isInstance(e)) {
			return true;
		}

		if (CT_Bar.class.isInstance(e)) {
			return true;
		}

		if (CT_Box.class.isInstance(e)) {
			return true;
		}

		if (CT_BorderBox.class.isInstance(e)) {
			return true;
		}

		if (CT_D.class.isInstance(e)) {
			return true;
		}

		if (CT_EqArr.class.isInstance(e)) {
			return true;
		}

		if (CT_F.class.isInstance(e)) {
			return true;
		}

		if (CT_Func.class.isInstance(e)) {
			return true;
		}

		if (CT_GroupChr.class.isInstance(e)) {
			return true;
		}

		if (CT_LimLow.class.isInstance(e)) {
			return true;
		}

		if (CT_LimUpp.class.isInstance(e)) {
			return true;
		}

		if (CT_M.class.isInstance(e)) {
			return true;
		}

		if (CT_Nary.class.isInstance(e)) {
			return true;
		}

		if (CT_Phant.class.isInstance(e)) {
			return true;
		}

		if (CT_Rad.class.isInstance(e)) {
			return true;
		}

		if (CT_SPre.class.isInstance(e)) {
			return true;
		}

		if (CT_SSub.class.isInstance(e)) {
			return true;
		}

		if (CT_SSubSup.class.isInstance(e)) {
			return true;
		}

		if (CT_SSup.class.isInstance(e)) {
			return true;
		}

		if (CT_R.class.isInstance(e)) {
			return true;
		}

		if (CT_CustomXmlRun.class.isInstance(e)) {
			return true;
		}

		if (CT_SimpleField.class.isInstance(e)) {
			return true;
		}

		if (CT_Hyperlink.class.isInstance(e)) {
			return true;
		}

		if (CT_SmartTagRun.class.isInstance(e)) {
			return true;
		}

		if (CT_SdtRun.class.isInstance(e)) {
			return true;
		}

		if (CT_ProofErr.class.isInstance(e)) {
			return true;
		}

		if (CT_PermStart.class.isInstance(e)) {
			return true;
		}

		if (CT_Perm.class.isInstance(e)) {
			return true;
		}

		if (CT_Bookmark.class.isInstance(e)) {
			return true;
		}

		// A CT_MarkupRange passes whatever its tag name, although appendMember files only five tag
		// names into typed lists.
		if (CT_MarkupRange.class.isInstance(e)) {
			return true;
		}

		if (CT_MoveBookmark.class.isInstance(e)) {
			return true;
		}

		if (CT_MarkupRange.class.isInstance(e)) {
			return true;
		}

		if (CT_MoveBookmark.class.isInstance(e)) {
			return true;
		}

		if (CT_MarkupRange.class.isInstance(e)) {
			return true;
		}

		if (CT_MarkupRange.class.isInstance(e)) {
			return true;
		}

		if (CT_MarkupRange.class.isInstance(e)) {
			return true;
		}

		if (CT_TrackChange.class.isInstance(e)) {
			return true;
		}

		if (CT_Markup.class.isInstance(e)) {
			return true;
		}

		if (CT_TrackChange.class.isInstance(e)) {
			return true;
		}

		if (CT_Markup.class.isInstance(e)) {
			return true;
		}

		if (CT_TrackChange.class.isInstance(e)) {
			return true;
		}

		if (CT_Markup.class.isInstance(e)) {
			return true;
		}

		if (CT_TrackChange.class.isInstance(e)) {
			return true;
		}

		if (CT_Markup.class.isInstance(e)) {
			return true;
		}

		if (CT_RunTrackChange.class.isInstance(e)) {
			return true;
		}

		if (CT_RunTrackChange.class.isInstance(e)) {
			return true;
		}

		if (CT_RunTrackChange.class.isInstance(e)) {
			return true;
		}

		if (CT_RunTrackChange.class.isInstance(e)) {
			return true;
		}

		// Nested paragraph and math elements are accepted here as well, matching the branches in
		// appendMember.
		if (CT_OMathPara.class.isInstance(e)) {
			return true;
		}

		if (CT_OMath.class.isInstance(e)) {
			return true;
		}

		// Reached only when e is an instance of none of the classes tested above.
		return false;

	}

	@Override
	public void serialize(OfficeElement objectName, XmlSerializer serializer,
			String namespace) {
		try {
			// If objectName is not a CT_OMath the cast throws ClassCastException, which the catch
			// below absorbs before anything is written.
			CT_OMath objCT_OMath = (CT_OMath) objectName;

			// The parameter named namespace is passed as the element name, so calling serialize
			// with "oMath" writes an oMath element in the math namespace URI.
			serializer
					.startTag(
							"http://schemas.openxmlformats.org/officeDocument/2006/math",
							namespace);

			// Members are read from the passed object, not from this, and only the ordered list is
			// used, so output follows append order and the typed lists play no part in writing.
			Iterator<OfficeElement> objList = objCT_OMath.getMembers();
			while (objList.hasNext()) {
				OfficeElement obj = objList.next();
				// Each child gets its own tag name as the element name, so a CT_MarkupRange tagged
				// "bookmarkEnd" writes a bookmarkEnd element.
				obj.serialize(obj, serializer, obj.getTagName());
			}

			// The end tag repeats the same namespace URI and name as the start tag so the
			// serializer can match it.
			serializer
					.endTag(
							"http://schemas.openxmlformats.org/officeDocument/2006/math",
							namespace);
		} catch (Exception e) {
			// Any exception is printed to standard error and not rethrown, so the caller receives
			// no signal and the output may stop after a start tag without its end tag.
			System.err.println("CT_OMath");
			System.err.println(e);
		}

	}
}
