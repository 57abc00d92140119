/*
 * Models a simple field element, with its instr, fldLock and dirty attributes and an ordered mix
 * of child elements, and writes it back as XML. appendMember keeps every child in members, which
 * is the only list serialize reads. It also files each child into one typed public list, chosen by
 * class, or by tag name where several lists share a class. isValidateMember runs the class check
 * on its own. serialize writes the start tag, the attributes, each member in insertion order and
 * then the end tag, so children come out in the order they were appended, whatever their kind.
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
 * Simple Field
 */
@NotThreadSafe
public class CT_SimpleField extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	public java.lang.String instr;

	@Nullable
	public java.lang.String fldLock;

	@Nullable
	public java.lang.String dirty;

	/**
	 * Every appended child in insertion order; serialize walks only this list, so an element added
	 * straight to one of the public typed lists below stays there but is never written.
	 */
	@Nonnull
	private List<OfficeElement> members;

	/**
	 * Points at the most recently appended CT_Text and is null until one is appended; when a later
	 * CT_Text replaces this reference, the earlier one still stays in members and is still
	 * serialized.
	 */
	public CT_Text fldData;

	/**
	 * This and the lists below are per-kind views that appendMember fills; they hold the same
	 * objects as members, not copies, in the order they were appended.
	 */
	public List<CT_CustomXmlRun> customXml;

	public List<CT_SmartTagRun> smartTag;

	public List<CT_SdtRun> sdt;

	public List<CT_DirContentRun> dir;

	public List<CT_BdoContentRun> bdo;

	public List<CT_R> r;

	public List<CT_ProofErr> proofErr;

	public List<CT_PermStart> permStart;

	public List<CT_Perm> permEnd;

	public List<CT_Bookmark> bookmarkStart;

	public List<CT_MarkupRange> bookmarkEnd;

	public List<CT_MoveBookmark> moveFromRangeStart;

	public List<CT_MarkupRange> moveFromRangeEnd;

	public List<CT_MoveBookmark> moveToRangeStart;

	public List<CT_MarkupRange> moveToRangeEnd;

	public List<CT_MarkupRange> commentRangeStart;

	public List<CT_MarkupRange> commentRangeEnd;

	public List<CT_TrackChange> customXmlInsRangeStart;

	public List<CT_Markup> customXmlInsRangeEnd;

	public List<CT_TrackChange> customXmlDelRangeStart;

	public List<CT_Markup> customXmlDelRangeEnd;

	public List<CT_TrackChange> customXmlMoveFromRangeStart;

	public List<CT_Markup> customXmlMoveFromRangeEnd;

	public List<CT_TrackChange> customXmlMoveToRangeStart;

	public List<CT_Markup> customXmlMoveToRangeEnd;

	public List<CT_RunTrackChange> ins;

	public List<CT_RunTrackChange> del;

	public List<CT_RunTrackChange> moveFrom;

	public List<CT_RunTrackChange> moveTo;

	public List<CT_OMathPara> oMathPara;

	public List<CT_OMath> oMath;

	public List<CT_SimpleField> fldSimple;

	public List<CT_Hyperlink> hyperlink;

	public List<CT_Rel> subDoc;

	/**
	 * Starts every typed list empty and leaves fldData, fldLock, dirty and instr null; instr has
	 * to be assigned before serialize, which writes it without a null check.
	 */
	public CT_SimpleField() {
		super();
		members = new LinkedList<OfficeElement>();
		// ZERO OR MANY
		customXml = new ArrayList<CT_CustomXmlRun>();
		// ZERO OR MANY
		smartTag = new ArrayList<CT_SmartTagRun>();
		// ZERO OR MANY
		sdt = new ArrayList<CT_SdtRun>();
		// ZERO OR MANY
		dir = new ArrayList<CT_DirContentRun>();
		// ZERO OR MANY
		bdo = new ArrayList<CT_BdoContentRun>();
		// ZERO OR MANY
		r = new ArrayList<CT_R>();
		// ZERO OR MANY
		proofErr = new ArrayList<CT_ProofErr>();
		// ZERO OR MANY
		permStart = new ArrayList<CT_PermStart>();
		// ZERO OR MANY
		permEnd = new ArrayList<CT_Perm>();
		// ZERO OR MANY
		bookmarkStart = new ArrayList<CT_Bookmark>();
		// ZERO OR MANY
		bookmarkEnd = new ArrayList<CT_MarkupRange>();
		// ZERO OR MANY
		moveFromRangeStart = new ArrayList<CT_MoveBookmark>();
		// ZERO OR MANY
		moveFromRangeEnd = new ArrayList<CT_MarkupRange>();
		// ZERO OR MANY
		moveToRangeStart = new ArrayList<CT_MoveBookmark>();
		// ZERO OR MANY
		moveToRangeEnd = new ArrayList<CT_MarkupRange>();
		// ZERO OR MANY
		commentRangeStart = new ArrayList<CT_MarkupRange>();
		// ZERO OR MANY
		commentRangeEnd = new ArrayList<CT_MarkupRange>();
		// ZERO OR MANY
		customXmlInsRangeStart = new ArrayList<CT_TrackChange>();
		// ZERO OR MANY
		customXmlInsRangeEnd = new ArrayList<CT_Markup>();
		// ZERO OR MANY
		customXmlDelRangeStart = new ArrayList<CT_TrackChange>();
		// ZERO OR MANY
		customXmlDelRangeEnd = new ArrayList<CT_Markup>();
		// ZERO OR MANY
		customXmlMoveFromRangeStart = new ArrayList<CT_TrackChange>();
		// ZERO OR MANY
		customXmlMoveFromRangeEnd = new ArrayList<CT_Markup>();
		// ZERO OR MANY
		customXmlMoveToRangeStart = new ArrayList<CT_TrackChange>();
		// ZERO OR MANY
		customXmlMoveToRangeEnd = new ArrayList<CT_Markup>();
		// ZERO OR MANY
		ins = new ArrayList<CT_RunTrackChange>();
		// ZERO OR MANY
		del = new ArrayList<CT_RunTrackChange>();
		// ZERO OR MANY
		moveFrom = new ArrayList<CT_RunTrackChange>();
		// ZERO OR MANY
		moveTo = new ArrayList<CT_RunTrackChange>();
		// ZERO OR MANY
		oMathPara = new ArrayList<CT_OMathPara>();
		// ZERO OR MANY
		oMath = new ArrayList<CT_OMath>();
		// ZERO OR MANY
		fldSimple = new ArrayList<CT_SimpleField>();
		// ZERO OR MANY
		hyperlink = new ArrayList<CT_Hyperlink>();
		// ZERO OR MANY
		subDoc = new ArrayList<CT_Rel>();
	}

	/**
	 * Returns a live iterator over members: removing through it drops the child from serialization
	 * but not from its typed list, and appending while iterating makes the next call to next throw
	 * ConcurrentModificationException.
	 */
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Adds the member to members unconditionally, then files it under the first class test it
	 * passes, so a member that is an instance of several listed classes lands only in the earliest
	 * matching branch's list; a member of an unlisted class is still kept and serialized.
	 */
	public void appendMember(OfficeElement member) {
		members.add(member);
		if (CT_Text.class.isInstance(member)) {
			this.fldData = (CT_Text) member;
		}
		else if (CT_CustomXmlRun.class.isInstance(member)) {
			this.customXml.add((CT_CustomXmlRun) member);
		}
		else if (CT_SmartTagRun.class.isInstance(member)) {
			this.smartTag.add((CT_SmartTagRun) member);
		}
		else if (CT_SdtRun.class.isInstance(member)) {
			this.sdt.add((CT_SdtRun) member);
		}
		else if (CT_DirContentRun.class.isInstance(member)) {
			this.dir.add((CT_DirContentRun) member);
		}
		else if (CT_BdoContentRun.class.isInstance(member)) {
			this.bdo.add((CT_BdoContentRun) member);
		}
		else if (CT_R.class.isInstance(member)) {
			this.r.add((CT_R) member);
		}
		else if (CT_ProofErr.class.isInstance(member)) {
			this.proofErr.add((CT_ProofErr) member);
		}
		else if (CT_PermStart.class.isInstance(member)) {
			this.permStart.add((CT_PermStart) member);
		}
		else if (CT_Perm.class.isInstance(member)) {
			this.permEnd.add((CT_Perm) member);
		}
		else if (CT_Bookmark.class.isInstance(member)) {
			this.bookmarkStart.add((CT_Bookmark) member);
		}
		else if (CT_MarkupRange.class.isInstance(member)) {
			// Several lists share this class, so the tag name picks the list; for example a
			// CT_MarkupRange tagged commentRangeEnd goes to commentRangeEnd, while one whose tag
			// is none of the five tested stays only in members.
			CT_MarkupRange mmarkupRange = (CT_MarkupRange) member;
			if (mmarkupRange.getTagName().equals("bookmarkEnd")) {
				this.bookmarkEnd.add(mmarkupRange);
			}
			else if (mmarkupRange.getTagName().equals("moveFromRangeEnd")) {
				this.moveFromRangeEnd.add(mmarkupRange);
			}
			else if (mmarkupRange.getTagName().equals("moveToRangeEnd")) {
				this.moveToRangeEnd.add(mmarkupRange);
			}
			else if (mmarkupRange.getTagName().equals("commentRangeStart")) {
				this.commentRangeStart.add(mmarkupRange);
			}
			else if (mmarkupRange.getTagName().equals("commentRangeEnd")) {
				this.commentRangeEnd.add(mmarkupRange);
			}
		}
		else if (CT_MoveBookmark.class.isInstance(member)) {
			// moveFromRangeStart and moveToRangeStart share CT_MoveBookmark and are told apart by
			// tag name in the same way; any other tag leaves the element only in members.
			CT_MoveBookmark mmovebookmark = (CT_MoveBookmark) member;
			if (mmovebookmark.getTagName().equals("moveFromRangeStart")) {
				this.moveFromRangeStart.add(mmovebookmark);
			}
			else if (mmovebookmark.getTagName().equals("moveToRangeStart")) {
				this.moveToRangeStart.add(mmovebookmark);
			}
		}
		else if (CT_TrackChange.class.isInstance(member)) {
			// The four custom XML range starts share CT_TrackChange, so the tag name chooses among
			// them; an unmatched tag files the element nowhere but members.
			CT_TrackChange mtrackchange = (CT_TrackChange) member;
			if (mtrackchange.getTagName().equals("customXmlInsRangeStart")) {
				this.customXmlInsRangeStart.add(mtrackchange);
			}
			else if (mtrackchange.getTagName().equals("customXmlDelRangeStart")) {
				this.customXmlDelRangeStart.add(mtrackchange);
			}
			else if (mtrackchange.getTagName().equals("customXmlMoveFromRangeStart")) {
				this.customXmlMoveFromRangeStart.add(mtrackchange);
			}
			else if (mtrackchange.getTagName().equals("customXmlMoveToRangeStart")) {
				this.customXmlMoveToRangeStart.add(mtrackchange);
			}
		}
		else if (CT_Markup.class.isInstance(member)) {
			// The matching custom XML range ends share CT_Markup and are split by tag name in the
			// same way.
			CT_Markup mmarkup = (CT_Markup) member;
			if (mmarkup.getTagName().equals("customXmlInsRangeEnd")) {
				this.customXmlInsRangeEnd.add(mmarkup);
			}
			else if (mmarkup.getTagName().equals("customXmlDelRangeEnd")) {
				this.customXmlDelRangeEnd.add(mmarkup);
			}
			else if (mmarkup.getTagName().equals("customXmlMoveFromRangeEnd")) {
				this.customXmlMoveFromRangeEnd.add(mmarkup);
			}
			else if (mmarkup.getTagName().equals("customXmlMoveToRangeEnd")) {
				this.customXmlMoveToRangeEnd.add(mmarkup);
			}
		}
		else if (CT_RunTrackChange.class.isInstance(member)) {
			// ins, del, moveFrom and moveTo share CT_RunTrackChange; the tag name decides which of
			// the four lists receives the element.
			CT_RunTrackChange mruntrackchange = (CT_RunTrackChange) member;
			if (mruntrackchange.getTagName().equals("ins")) {
				this.ins.add(mruntrackchange);
			}
			else if (mruntrackchange.getTagName().equals("del")) {
				this.del.add(mruntrackchange);
			}
			else if (mruntrackchange.getTagName().equals("moveFrom")) {
				this.moveFrom.add(mruntrackchange);
			}
			else if (mruntrackchange.getTagName().equals("moveTo")) {
				this.moveTo.add(mruntrackchange);
			}
		}
		else if (CT_OMathPara.class.isInstance(member)) {
			this.oMathPara.add((CT_OMathPara) member);
		}
		else if (CT_OMath.class.isInstance(member)) {
			this.oMath.add((CT_OMath) member);
		}
		else if (CT_SimpleField.class.isInstance(member)) {
			this.fldSimple.add((CT_SimpleField) member);
		}
		else if (CT_Hyperlink.class.isInstance(member)) {
			this.hyperlink.add((CT_Hyperlink) member);
		}
		else if (CT_Rel.class.isInstance(member)) {
			this.subDoc.add((CT_Rel) member);
		}
	}

	/**
	 * Decides by class alone and accepts exactly the classes appendMember dispatches on, ignoring
	 * tag names, so a CT_MarkupRange with any tag passes; appendMember never calls it, so the
	 * check only happens when a caller makes it first.
	 */
	public boolean isValidateMember(OfficeElement member) {
		if (CT_Text.class.isInstance(member)) {
			return true;
		}
		else if (CT_CustomXmlRun.class.isInstance(member)) {
			return true;
		}
		else if (CT_SmartTagRun.class.isInstance(member)) {
			return true;
		}
		else if (CT_SdtRun.class.isInstance(member)) {
			return true;
		}
		else if (CT_DirContentRun.class.isInstance(member)) {
			return true;
		}
		else if (CT_BdoContentRun.class.isInstance(member)) {
			return true;
		}
		else if (CT_R.class.isInstance(member)) {
			return true;
		}
		else if (CT_ProofErr.class.isInstance(member)) {
			return true;
		}
		else if (CT_PermStart.class.isInstance(member)) {
			return true;
		}
		else if (CT_Perm.class.isInstance(member)) {
			return true;
		}
		else if (CT_Bookmark.class.isInstance(member)) {
			return true;
		}
		else if (CT_MarkupRange.class.isInstance(member)) {
			return true;
		}
		else if (CT_MoveBookmark.class.isInstance(member)) {
			return true;
		}
		else if (CT_MarkupRange.class.isInstance(member)) {
			return true;
		}
		else if (CT_MoveBookmark.class.isInstance(member)) {
			return true;
		}
		else if (CT_MarkupRange.class.isInstance(member)) {
			return true;
		}
		else if (CT_MarkupRange.class.isInstance(member)) {
			return true;
		}
		else if (CT_MarkupRange.class.isInstance(member)) {
			return true;
		}
		else if (CT_TrackChange.class.isInstance(member)) {
			return true;
		}
		else if (CT_Markup.class.isInstance(member)) {
			return true;
		}
		else if (CT_TrackChange.class.isInstance(member)) {
			return true;
		}
		else if (CT_Markup.class.isInstance(member)) {
			return true;
		}
		else if (CT_TrackChange.class.isInstance(member)) {
			return true;
		}
		else if (CT_Markup.class.isInstance(member)) {
			return true;
		}
		else if (CT_TrackChange.class.isInstance(member)) {
			return true;
		}
		else if (CT_Markup.class.isInstance(member)) {
			return true;
		}
		else if (CT_RunTrackChange.class.isInstance(member)) {
			return true;
		}
		else if (CT_RunTrackChange.class.isInstance(member)) {
			return true;
		}
		else if (CT_RunTrackChange.class.isInstance(member)) {
			return true;
		}
		else if (CT_RunTrackChange.class.isInstance(member)) {
			return true;
		}
		else if (CT_OMathPara.class.isInstance(member)) {
			return true;
		}
		else if (CT_OMath.class.isInstance(member)) {
			return true;
		}
		else if (CT_SimpleField.class.isInstance(member)) {
			return true;
		}
		else if (CT_Hyperlink.class.isInstance(member)) {
			return true;
		}
		else if (CT_Rel.class.isInstance(member)) {
			return true;
		}
		// A member of any other class returns false, and so does null, because Class.isInstance
		// returns false for null.
		return false;
	}

	/**
	 * Reads every value from output rather than from this, so it writes whichever CT_SimpleField
	 * is passed; any other type fails the cast and comes back as a RuntimeException.
	 */
	@Override
	public void serialize(OfficeElement output, XmlSerializer xmlSerializer, String tagname) {
		try {
			CT_SimpleField mct_SimpleField = (CT_SimpleField) output;
			// The same namespace qualifies the element and each of its attributes.
			String namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			xmlSerializer.startTag(namespace, tagname);
			// instr is written without a check; if it is null, the NullPointerException is
			// rethrown as a RuntimeException after the start tag has already been written.
			xmlSerializer.attribute(namespace, "instr", mct_SimpleField.instr.toString());
			// optional attributes are only written when present
			if (mct_SimpleField.fldLock != null) {
				xmlSerializer.attribute(namespace, "fldLock", mct_SimpleField.fldLock.toString());
			}
			if (mct_SimpleField.dirty != null) {
				xmlSerializer.attribute(namespace, "dirty", mct_SimpleField.dirty.toString());
			}
			// Children are written in appendMember order, each under its own tag name, so the
			// typed lists play no part in the output.
			Iterator<OfficeElement> it = mct_SimpleField.getMembers();
			while (it.hasNext()) {
				OfficeElement i = it.next();
				// Each child is passed as both receiver and output, which recurses into any nested
				// CT_SimpleField members.
				i.serialize(i, xmlSerializer, i.getTagName());
			}
			xmlSerializer.endTag(namespace, tagname);
		}
		catch (Exception e) {
			// Failures are printed and rethrown unchecked, so the caller learns that a start tag
			// written before the error may be left without its end tag in the output.
			System.err.println("CT_SimpleField");
			System.err.println(e);
			// The original exception is kept as the cause of the RuntimeException.
			throw new RuntimeException(e);
		}
	}

}
