/*
 * Models a custom XML element whose children include table rows, nested custom XML rows,
 * structured document tag rows, bookmark, move and comment range markers, tracked-change markers
 * and math, and writes it back as WordprocessingML. Children are fed one by one to appendMember.
 * It records every child in members and also files it into a typed field chosen by its class and,
 * where several tags share a class, by its tag name. isValidateMember reports whether a child's
 * class is accepted. serialize emits the start tag with the uri and element attributes, then each
 * member in append order, then the end tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.math.CT_OMath;
import com.lanrobex.office.opc.officeDocument.math.CT_OMathPara;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_CustomXmlRow extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * appendMember assigns this for each CT_CustomXmlPr child, so after two such children it holds
	 * the later one while members keeps both.
	 */
	public CT_CustomXmlPr customXmlPr;
	/**
	 * This and the other typed lists are lookup views filled by appendMember. serialize reads only
	 * members, so an element added straight to a typed list is never written, and one removed from
	 * a typed list is still written.
	 */
	public List<CT_Row> tr = new LinkedList<CT_Row>();
	public List<CT_CustomXmlRow> customXml = new LinkedList<CT_CustomXmlRow>();
	public List<CT_SdtRow> sdt = new LinkedList<CT_SdtRow>();
	/**
	 * Unlike the other lists, proofErr, permStart and permEnd start as null and appendMember never
	 * fills them. CT_ProofErr, CT_PermStart and CT_Perm children are kept only in members, so code
	 * reading these fields must handle null.
	 */
	public List<CT_ProofErr> proofErr;
	public List<CT_PermStart> permStart;
	public List<CT_Perm> permEnd;
	public List<CT_Bookmark> bookmarkStart = new LinkedList<CT_Bookmark>();
	public List<CT_MarkupRange> bookmarkEnd = new LinkedList<CT_MarkupRange>();
	public List<CT_MoveBookmark> moveFromRangeStart = new LinkedList<CT_MoveBookmark>();
	public List<CT_MarkupRange> moveFromRangeEnd = new LinkedList<CT_MarkupRange>();
	public List<CT_MoveBookmark> moveToRangeStart = new LinkedList<CT_MoveBookmark>();
	public List<CT_MarkupRange> moveToRangeEnd = new LinkedList<CT_MarkupRange>();
	public List<CT_MarkupRange> commentRangeStart = new LinkedList<CT_MarkupRange>();
	public List<CT_MarkupRange> commentRangeEnd = new LinkedList<CT_MarkupRange>();
	public List<CT_TrackChange> customXmlInsRangeStart = new LinkedList<CT_TrackChange>();
	public List<CT_Markup> customXmlInsRangeEnd = new LinkedList<CT_Markup>();
	public List<CT_TrackChange> customXmlDelRangeStart = new LinkedList<CT_TrackChange>();
	public List<CT_Markup> customXmlDelRangeEnd = new LinkedList<CT_Markup>();
	public List<CT_TrackChange> customXmlMoveFromRangeStart = new LinkedList<CT_TrackChange>();
	public List<CT_Markup> customXmlMoveFromRangeEnd = new LinkedList<CT_Markup>();
	public List<CT_TrackChange> customXmlMoveToRangeStart = new LinkedList<CT_TrackChange>();
	public List<CT_Markup> customXmlMoveToRangeEnd = new LinkedList<CT_Markup>();
	public List<CT_RunTrackChange> ins = new LinkedList<CT_RunTrackChange>();
	public List<CT_RunTrackChange> del = new LinkedList<CT_RunTrackChange>();
	public List<CT_RunTrackChange> moveFrom = new LinkedList<CT_RunTrackChange>();
	public List<CT_RunTrackChange> moveTo = new LinkedList<CT_RunTrackChange>();
	public List<CT_OMathPara> oMathPara = new LinkedList<CT_OMathPara>();
	public List<CT_OMath> oMath = new LinkedList<CT_OMath>();
	/**
	 * Optional: serialize writes the uri attribute only when this is non-null.
	 */
	@Nullable
    public String uri;
	/**
	 * serialize writes this unconditionally, so it must be set before serializing. Calling
	 * toString on null there throws, and that exception is only printed to standard error.
	 */
	@Nonnull
    public String element;
 
	/**
	 * Holds every appended child in append order and is the only source serialize uses. The output
	 * order of children is therefore the order of the appendMember calls, not the grouping of the
	 * typed lists.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Always appends to members first, then routes the child into at most one typed field by
	 * testing its class in a fixed order. The first matching test wins, so a child that is an
	 * instance of more than one listed class is filed only under the earlier one. Nothing is
	 * rejected: a child of an unlisted class, or of a listed class with an unrecognised tag name,
	 * ends up in members only.
	 */
	public void appendMember(OfficeElement member) {
		members.add(member);
		if (CT_CustomXmlPr.class.isInstance(member)) {
			customXmlPr = (CT_CustomXmlPr)member;
		} else if (CT_Row.class.isInstance(member)) {
			tr.add((CT_Row)member);
		} else if (CT_CustomXmlRow.class.isInstance(member)) {
			customXml.add((CT_CustomXmlRow)member);
		} else if (CT_SdtRow.class.isInstance(member)) {
			sdt.add((CT_SdtRow)member);
		} else if (CT_Bookmark.class.isInstance(member)) {
			bookmarkStart.add((CT_Bookmark)member);
		} else if (CT_MarkupRange.class.isInstance(member)) {
			// Five tags share CT_MarkupRange, so the exact, case-sensitive tag name picks the
			// list. A CT_MarkupRange tagged commentRangeEnd goes to commentRangeEnd, while one
			// with any tag outside these five stays in members only.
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
			// The two move start markers share CT_MoveBookmark; any other tag on this class is
			// left in members only.
			if (member.getTagName().equals("moveFromRangeStart")) {
				moveFromRangeStart.add(((CT_MoveBookmark)member));
			} else if (member.getTagName().equals("moveToRangeStart")) {
				moveToRangeStart.add(((CT_MoveBookmark)member));
			}
		} else if (CT_TrackChange.class.isInstance(member)) {
			// The four custom XML tracked-change start markers share CT_TrackChange and are
			// separated by tag name. The matching end markers below are routed the same way
			// through CT_Markup.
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
		}
	}

	/**
	 * Checks only the child's class, never its tag name, and returns true on the first match. For
	 * example, a CT_MarkupRange is accepted whatever its tag, and CT_ProofErr, CT_PermStart and
	 * CT_Perm are accepted although appendMember files them in no typed field. Any other class
	 * yields false. appendMember does not call this, so validation has to happen before appending.
	 */
	public boolean isValidateMember(OfficeElement member) {
		OfficeElement clazz = member;
		if (CT_CustomXmlPr.class.isInstance(clazz))
			return true ;
		if (CT_Row.class.isInstance(clazz))
			return true ;
		if (CT_CustomXmlRow.class.isInstance(clazz))
			return true ;
		if (CT_SdtRow.class.isInstance(clazz))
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
		return false;
	}

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String tagName){
		try {
			CT_CustomXmlRow myEle = (CT_CustomXmlRow)ele;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			// uri is optional
			if (myEle.uri != null)
	        serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","uri", myEle.uri.toString());
	        // Unlike uri, this attribute is not guarded: the null check above covers only the
	        // single statement after it.
	        serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","element", myEle.element.toString());
			// Iterates members, not the typed lists, so children come out in exactly the order
			// they were appended.
			Iterator<OfficeElement> nextElements = myEle.getMembers();
			while(nextElements.hasNext()){
				OfficeElement nextEle = (OfficeElement) nextElements.next();
				nextEle.serialize(nextEle, serializer, nextEle.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception e){
			System.err.println("CT_CustomXmlRow");
			System.err.println(e);
		}
	}
}
