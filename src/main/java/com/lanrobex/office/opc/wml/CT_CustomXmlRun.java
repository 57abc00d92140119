/*
 * Models a custom XML element whose children are run-level content: runs, smart tags, nested
 * custom XML runs, structured document tag runs, direction and bidi override content, proofing and
 * permission markers, bookmark, move and comment ranges, tracked changes, math, simple fields,
 * hyperlinks and sub-document references. appendMember records each child in members in order and
 * also files it into a typed field chosen by class and, where several tags share a class, by tag
 * name. isValidateMember reports whether a child's class is accepted. serialize writes the uri and
 * element attributes and then every member in append order.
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

@NotThreadSafe
public class CT_CustomXmlRun extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * appendMember assigns this for each CT_CustomXmlPr child, so it holds the last one appended
	 * while members keeps all of them.
	 */
	public CT_CustomXmlPr customXmlPr;
	/**
	 * This and the other typed lists are lookup views filled by appendMember. serialize reads only
	 * members, so changing a typed list directly has no effect on the written XML.
	 */
	public List<CT_CustomXmlRun> customXml = new ArrayList<CT_CustomXmlRun>();
	public List<CT_SmartTagRun> smartTag = new ArrayList<CT_SmartTagRun>();
	public List<CT_SdtRun> sdt = new ArrayList<CT_SdtRun>();
	public List<CT_DirContentRun> dir = new ArrayList<CT_DirContentRun>();
	public List<CT_BdoContentRun> bdo = new ArrayList<CT_BdoContentRun>();
	public List<CT_R> r = new ArrayList<CT_R>();
	/**
	 * These three lists are initialised and filled by appendMember here. CT_ProofErr, CT_PermStart
	 * and CT_Perm children are therefore reachable both through members and through these fields.
	 */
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
	public List<CT_SimpleField> fldSimple = new ArrayList<CT_SimpleField>();
	public List<CT_Hyperlink> hyperlink = new ArrayList<CT_Hyperlink>();
	/**
	 * Receives every CT_Rel child regardless of its tag name, because the CT_Rel branch in
	 * appendMember does not inspect the tag.
	 */
	public List<CT_Rel> subDoc = new ArrayList<CT_Rel>();
	/**
	 * Optional: serialize writes the uri attribute only when this is non-null.
	 */
	@Nullable
    public String uri;
	/**
	 * serialize writes this unconditionally. If it is null, toString throws and the exception is
	 * only printed to standard error.
	 */
	@Nonnull
    public String element;
 
	/**
	 * Holds every appended child in append order and is the only source serialize uses. Output
	 * order therefore equals the order of the appendMember calls.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Always appends to members first, then routes the child into at most one typed field by
	 * testing its class in the order below. The first match wins. For example, a CT_R child skips
	 * the six container checks before it and is added to r. A child of an unlisted class, or of a
	 * listed class with an unrecognised tag name, ends up in members only, and nothing is
	 * rejected.
	 */
	public void appendMember(OfficeElement member) {
		members.add(member);
		if (CT_CustomXmlPr.class.isInstance(member)) {
			customXmlPr = (CT_CustomXmlPr)member;
		} else if (CT_CustomXmlRun.class.isInstance(member)) {
			customXml.add((CT_CustomXmlRun)member);
		} else if (CT_SmartTagRun.class.isInstance(member)) {
			smartTag.add((CT_SmartTagRun)member);
		} else if (CT_SdtRun.class.isInstance(member)) {
			sdt.add((CT_SdtRun)member);
		} else if (CT_DirContentRun.class.isInstance(member)) {
			dir.add((CT_DirContentRun)member);
		} else if (CT_BdoContentRun.class.isInstance(member)) {
			bdo.add((CT_BdoContentRun)member);
		} else if (CT_R.class.isInstance(member)) {
			r.add((CT_R)member);
		} else if (CT_ProofErr.class.isInstance(member)) {
			proofErr.add((CT_ProofErr)member);
		} else if (CT_PermStart.class.isInstance(member)) {
			permStart.add((CT_PermStart)member);
		} else if (CT_Perm.class.isInstance(member)) {
			permEnd.add((CT_Perm)member);
		} else if (CT_Bookmark.class.isInstance(member)) {
			// Tested before CT_MarkupRange, so a child that is an instance of both would land in
			// bookmarkStart and never reach the tag-name routing below.
			bookmarkStart.add((CT_Bookmark)member);
		} else if (CT_MarkupRange.class.isInstance(member)) {
			// Five tags share CT_MarkupRange, so the exact, case-sensitive tag name picks the
			// list. A CT_MarkupRange tagged moveToRangeEnd goes to moveToRangeEnd, and one with
			// any other tag stays in members only.
			if (member.getTagName().equals("bookmarkEnd")) {
				bookmarkEnd.add(((CT_MarkupRange)member));
			} else if (member.getTagName().equals("moveFromRangeEnd")) {
				moveFromRangeEnd.add(((CT_MarkupRange)member));
			} else if (member.getTagName().equals("moveToRangeEnd")) {
				moveToRangeEnd.add(((CT_MarkupRange)member));
			} else if (member.getTagName().equals("commentRangeStart")) {
				commentRangeStart.add(((CT_MarkupRange)member));
			} else if (member.getTagName().equals("commentRangeEnd")) {
				commentRangeEnd.add(((CT_MarkupRange)member));
			}
		} else if (CT_MoveBookmark.class.isInstance(member)) {
			// Only the two move start tags are routed for CT_MoveBookmark; any other tag leaves
			// the child in members only.
			if (member.getTagName().equals("moveFromRangeStart")) {
				moveFromRangeStart.add(((CT_MoveBookmark)member));
			} else if (member.getTagName().equals("moveToRangeStart")) {
				moveToRangeStart.add(((CT_MoveBookmark)member));
			}
		} else if (CT_TrackChange.class.isInstance(member)) {
			// The four custom XML tracked-change start markers share CT_TrackChange and are
			// separated by tag name. The end markers below are routed the same way through
			// CT_Markup.
			if (member.getTagName().equals("customXmlInsRangeStart")) {
				customXmlInsRangeStart.add(((CT_TrackChange)member));
			} else if (member.getTagName().equals("customXmlDelRangeStart")) {
				customXmlDelRangeStart.add(((CT_TrackChange)member));
			} else if (member.getTagName().equals("customXmlMoveFromRangeStart")) {
				customXmlMoveFromRangeStart.add(((CT_TrackChange)member));
			}else if (member.getTagName().equals("customXmlMoveToRangeStart")) {
				customXmlMoveToRangeStart.add(((CT_TrackChange)member));
			}
		} else if (CT_Markup.class.isInstance(member)) {
			if (member.getTagName().equals("customXmlInsRangeEnd")) {
				customXmlInsRangeEnd.add(((CT_Markup)member));
			} else if (member.getTagName().equals("customXmlDelRangeEnd")) {
				customXmlDelRangeEnd.add(((CT_Markup)member));
			} else if (member.getTagName().equals("customXmlMoveFromRangeEnd")) {
				customXmlMoveFromRangeEnd.add(((CT_Markup)member));
			}else if (member.getTagName().equals("customXmlMoveToRangeEnd")) {
				customXmlMoveToRangeEnd.add(((CT_Markup)member));
			}
		} else if (CT_RunTrackChange.class.isInstance(member)) {
			// ins, del, moveFrom and moveTo share CT_RunTrackChange, and the tag name alone
			// chooses the list.
			if (member.getTagName().equals("ins")) {
				ins.add(((CT_RunTrackChange)member));
			} else if (member.getTagName().equals("del")) {
				del.add(((CT_RunTrackChange)member));
			} else if (member.getTagName().equals("moveFrom")) {
				moveFrom.add(((CT_RunTrackChange)member));
			}else if (member.getTagName().equals("moveTo")) {
				moveTo.add(((CT_RunTrackChange)member));
			}
		} else if (CT_OMathPara.class.isInstance(member)) {
			oMathPara.add((CT_OMathPara)member);
		} else if (CT_OMath.class.isInstance(member)) {
			oMath.add((CT_OMath)member);
		} else if (CT_SimpleField.class.isInstance(member)) {
			fldSimple.add((CT_SimpleField)member);
		} else if (CT_Hyperlink.class.isInstance(member)) {
			hyperlink.add((CT_Hyperlink)member);
		} else if (CT_Rel.class.isInstance(member)) {
			subDoc.add((CT_Rel)member);
		}
	}

	/**
	 * Checks only the child's class, never its tag name, and returns true at the first match.
	 * Every class that appendMember routes is accepted, and any other class yields false. A
	 * CT_MarkupRange passes whatever its tag, even one that appendMember would then file in no
	 * typed list. appendMember does not call this, so validation has to happen before appending.
	 */
	public boolean isValidateMember(OfficeElement member) {
		OfficeElement clazz = member;
		if (CT_CustomXmlPr.class.isInstance(clazz))
			return true ;
		if (CT_CustomXmlRun.class.isInstance(clazz))
			return true ;
		if (CT_SmartTagRun.class.isInstance(clazz))
			return true ;
		if (CT_SdtRun.class.isInstance(clazz))
			return true ;
		if (CT_DirContentRun.class.isInstance(clazz))
			return true ;
		if (CT_BdoContentRun.class.isInstance(clazz))
			return true ;
		if (CT_R.class.isInstance(clazz))
			return true ;
		if (CT_ProofErr.class.isInstance(clazz))
			return true ;
		if (CT_PermStart.class.isInstance(clazz))
			return true ;
		if (CT_Perm.class.isInstance(clazz))
			return true ;
		if (CT_Bookmark.class.isInstance(clazz))
			return true ;
		if (CT_MarkupRange.class.isInstance(clazz))
			return true ;
		if (CT_MoveBookmark.class.isInstance(clazz))
			return true ;
		if (CT_MarkupRange.class.isInstance(clazz))
			return true ;
		if (CT_MoveBookmark.class.isInstance(clazz))
			return true ;
		if (CT_MarkupRange.class.isInstance(clazz))
			return true ;
		if (CT_MarkupRange.class.isInstance(clazz))
			return true ;
		if (CT_MarkupRange.class.isInstance(clazz))
			return true ;
		if (CT_TrackChange.class.isInstance(clazz))
			return true ;
		if (CT_Markup.class.isInstance(clazz))
			return true ;
		if (CT_TrackChange.class.isInstance(clazz))
			return true ;
		if (CT_Markup.class.isInstance(clazz))
			return true ;
		if (CT_TrackChange.class.isInstance(clazz))
			return true ;
		if (CT_Markup.class.isInstance(clazz))
			return true ;
		if (CT_TrackChange.class.isInstance(clazz))
			return true ;
		if (CT_Markup.class.isInstance(clazz))
			return true ;
		if (CT_RunTrackChange.class.isInstance(clazz))
			return true ;
		if (CT_RunTrackChange.class.isInstance(clazz))
			return true ;
		if (CT_RunTrackChange.class.isInstance(clazz))
			return true ;
		if (CT_RunTrackChange.class.isInstance(clazz))
			return true ;
		if (CT_OMathPara.class.isInstance(clazz))
			return true ;
		if (CT_OMath.class.isInstance(clazz))
			return true ;
		if (CT_SimpleField.class.isInstance(clazz))
			return true ;
		if (CT_Hyperlink.class.isInstance(clazz))
			return true ;
		if (CT_Rel.class.isInstance(clazz))
			return true ;
		return false;
	}

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String tagName){
		try {
			CT_CustomXmlRun myEle = (CT_CustomXmlRun)ele;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			// uri is optional
			if (myEle.uri != null)
	        serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","uri", myEle.uri.toString());
	        // Unlike uri, this attribute is not guarded: the null check above covers only the
	        // single statement after it.
	        serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","element", myEle.element.toString());
			// Walks members, not the typed lists, so children are written in the order they were
			// appended.
			Iterator<OfficeElement> nextElements = myEle.getMembers();
			while(nextElements.hasNext()){
				OfficeElement nextEle = (OfficeElement) nextElements.next();
				nextEle.serialize(nextEle, serializer, nextEle.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception e){
			// Any exception, including a ClassCastException when ele is not a CT_CustomXmlRun, is
			// printed to standard error with the class name and not rethrown. The caller sees no
			// failure.
			System.err.println("CT_CustomXmlRun");
			System.err.println(e);
		}
	}
}
