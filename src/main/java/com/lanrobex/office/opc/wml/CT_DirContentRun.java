/*
 * Models a WordprocessingML run container that holds runs, nested containers, bookmarks, range
 * markers, revision marks, math and fields, plus an optional val attribute. appendMember is the
 * single entry point for children: it records each one in members, which fixes the order serialize
 * writes them in, and also files it in one public list per kind. isValidateMember reports which
 * element types are recognised. serialize writes the start tag, val, every member in append order
 * and the end tag, and on an exception it prints to standard error without rethrowing.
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
public class CT_DirContentRun extends OfficeElement {

	/**
	 * These per-kind lists are filled only by appendMember. serialize ignores them and writes
	 * members instead, so an element added straight to one of these lists is not written, and
	 * removing one from a list does not remove it from the output.
	 */
	public List<CT_CustomXmlRun> customXml = new ArrayList<CT_CustomXmlRun>();
	public List<CT_SmartTagRun> smartTag = new ArrayList<CT_SmartTagRun>();
	public List<CT_SdtRun> sdt = new ArrayList<CT_SdtRun>();
	public List<CT_DirContentRun> dir = new ArrayList<CT_DirContentRun >();
	public List<CT_BdoContentRun> bdo = new ArrayList<CT_BdoContentRun >();
	public List<CT_R> r = new ArrayList<CT_R >();
	public List<CT_ProofErr> proofErr = new ArrayList<CT_ProofErr >();
	public List<CT_PermStart> permStart = new ArrayList<CT_PermStart >();
	public List<CT_Perm> permEnd = new ArrayList<CT_Perm >();
	public List<CT_Bookmark> bookmarkStart = new ArrayList<CT_Bookmark >();
	public List<CT_MarkupRange> bookmarkEnd = new ArrayList<CT_MarkupRange >();
	public List<CT_MoveBookmark> moveFromRangeStart = new ArrayList<CT_MoveBookmark >();
	public List<CT_MarkupRange> moveFromRangeEnd = new ArrayList<CT_MarkupRange >();
	public List<CT_MoveBookmark> moveToRangeStart = new ArrayList<CT_MoveBookmark >();
	public List<CT_MarkupRange> moveToRangeEnd = new ArrayList<CT_MarkupRange >();
	public List<CT_MarkupRange> commentRangeStart = new ArrayList<CT_MarkupRange >();
	public List<CT_MarkupRange> commentRangeEnd = new ArrayList<CT_MarkupRange >();
	public List<CT_TrackChange> customXmlInsRangeStart = new ArrayList<CT_TrackChange >();
	public List<CT_Markup> customXmlInsRangeEnd = new ArrayList<CT_Markup >();
	public List<CT_TrackChange> customXmlDelRangeStart = new ArrayList<CT_TrackChange >();
	public List<CT_Markup> customXmlDelRangeEnd = new ArrayList<CT_Markup >();
	public List<CT_TrackChange> customXmlMoveFromRangeStart = new ArrayList<CT_TrackChange >();
	public List<CT_Markup> customXmlMoveFromRangeEnd = new ArrayList<CT_Markup >();
	public List<CT_TrackChange> customXmlMoveToRangeStart = new ArrayList<CT_TrackChange >();
	public List<CT_Markup> customXmlMoveToRangeEnd = new ArrayList<CT_Markup >();
	public List<CT_RunTrackChange> ins = new ArrayList<CT_RunTrackChange >();
	public List<CT_RunTrackChange> del = new ArrayList<CT_RunTrackChange >();
	public List<CT_RunTrackChange> moveFrom = new ArrayList<CT_RunTrackChange >();
	public List<CT_RunTrackChange> moveTo = new ArrayList<CT_RunTrackChange >();
	public List<CT_OMathPara> oMathPara = new ArrayList<CT_OMathPara >();
	public List<CT_OMath> oMath = new ArrayList<CT_OMath >();
	public List<CT_SimpleField> fldSimple = new ArrayList<CT_SimpleField >();
	public List<CT_Hyperlink> hyperlink = new ArrayList<CT_Hyperlink >();
	public List<CT_Rel> subDoc = new ArrayList<CT_Rel >();

	private static final long serialVersionUID = -1;


	
	
	/**
	 * Iterates the live member list in append order. Calling appendMember while this iterator is
	 * in use makes its next call throw ConcurrentModificationException, because LinkedList
	 * iterators are fail-fast.
	 */
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	
	public void appendMember(OfficeElement o) {
		// The element goes into members first and unconditionally, so every appended element is
		// serialized, even one of an unlisted type. The chain below only decides which per-kind
		// list, if any, also gets it.
		members.add(o);
		
		// The first matching isInstance check wins, so an object that is an instance of more than
		// one listed type is filed only under the earliest check. A null argument matches none of
		// the checks and ends up only in members.
		if(CT_CustomXmlRun.class.isInstance(o)) 
			customXml.add((CT_CustomXmlRun)o);
		else if(CT_SmartTagRun.class.isInstance(o)) 
			smartTag.add((CT_SmartTagRun)o);
		else if(CT_SdtRun.class.isInstance(o)) 
			sdt.add((CT_SdtRun)o);
		else if(CT_DirContentRun.class.isInstance(o)) 
			dir.add((CT_DirContentRun )o);
		else if(CT_BdoContentRun.class.isInstance(o)) 
			bdo.add((CT_BdoContentRun )o);
		else if(CT_R.class.isInstance(o)) 
			r.add((CT_R )o);
		else if(CT_ProofErr.class.isInstance(o)) 
			proofErr.add((CT_ProofErr )o);
		else if(CT_PermStart.class.isInstance(o)) 
			permStart.add((CT_PermStart )o);
		else if(CT_Perm.class.isInstance(o)) 
			permEnd.add((CT_Perm )o);
		else if(CT_Bookmark.class.isInstance(o)) 
			bookmarkStart.add((CT_Bookmark )o);
		else if(CT_MarkupRange.class.isInstance(o)) {
			// CT_MarkupRange serves several tags, so the tag name picks the list. An element named
			// "commentRangeEnd" goes to commentRangeEnd, while one whose name matches none of the
			// five stays only in members. A null tag name makes equals throw NullPointerException,
			// which propagates out of appendMember after the element is already in members.
			CT_MarkupRange ct = (CT_MarkupRange)o;
			if(ct.getTagName().equals("bookmarkEnd"))
				bookmarkEnd.add((CT_MarkupRange )o);
			else if(ct.getTagName().equals("moveFromRangeEnd"))
				moveFromRangeEnd.add((CT_MarkupRange )o);
			else if(ct.getTagName().equals("moveToRangeEnd"))
				moveToRangeEnd.add((CT_MarkupRange )o);
			else if(ct.getTagName().equals("commentRangeStart"))
				commentRangeStart.add((CT_MarkupRange )o);
			else if(ct.getTagName().equals("commentRangeEnd"))
				commentRangeEnd.add((CT_MarkupRange )o);

		}
		else if(CT_MoveBookmark.class.isInstance(o)) 
			{
				// Move bookmarks follow the same scheme: "moveFromRangeStart" and
				// "moveToRangeStart" select the list, and any other name is kept only in members.
				CT_MoveBookmark ct = (CT_MoveBookmark)o;
				if(ct.getTagName().equals("moveFromRangeStart"))
					moveFromRangeStart.add((CT_MoveBookmark )o);
				else if(ct.getTagName().equals("moveToRangeStart"))
					moveToRangeStart.add((CT_MoveBookmark )o);
			}
		else if(CT_TrackChange.class.isInstance(o)) 
			{
				// Each of the four custom XML range-start tags has its own list. The tag string
				// must match exactly, since equals is case sensitive.
				CT_TrackChange ct = (CT_TrackChange)o;
				if(ct.getTagName().equals("customXmlInsRangeStart"))
					customXmlInsRangeStart.add((CT_TrackChange )o);
				else if(ct.getTagName().equals("customXmlDelRangeStart"))
					customXmlDelRangeStart.add((CT_TrackChange )o);
				else if(ct.getTagName().equals("customXmlMoveFromRangeStart"))
					customXmlMoveFromRangeStart.add((CT_TrackChange )o);
				else if(ct.getTagName().equals("customXmlMoveToRangeStart"))
					customXmlMoveToRangeStart.add((CT_TrackChange )o);
			}
		else if(CT_Markup.class.isInstance(o)) 
			{
				// Mirrors the range-start branch above for the four matching range-end tags.
				CT_Markup ct = (CT_Markup)o;
				if(ct.getTagName().equals("customXmlInsRangeEnd"))
					customXmlInsRangeEnd.add((CT_Markup )o);
				else if(ct.getTagName().equals("customXmlDelRangeEnd"))
					customXmlDelRangeEnd.add((CT_Markup )o);
				else if(ct.getTagName().equals("customXmlMoveFromRangeEnd"))
					customXmlMoveFromRangeEnd.add((CT_Markup )o);
				else if(ct.getTagName().equals("customXmlMoveToRangeEnd"))
					customXmlMoveToRangeEnd.add((CT_Markup )o);
			}
		else if(CT_RunTrackChange.class.isInstance(o)) 
			{
				// ins, del, moveFrom and moveTo share CT_RunTrackChange and are told apart only by
				// their tag name.
				CT_RunTrackChange ct = (CT_RunTrackChange)o;
				if(ct.getTagName().equals("ins"))
					ins.add((CT_RunTrackChange )o);
				else if(ct.getTagName().equals("del"))
					del.add((CT_RunTrackChange )o);
				else if(ct.getTagName().equals("moveFrom"))
					moveFrom.add((CT_RunTrackChange )o);
				else if(ct.getTagName().equals("moveTo"))
					moveTo.add((CT_RunTrackChange )o);
			}
		else if(CT_OMathPara.class.isInstance(o)) 
			oMathPara.add((CT_OMathPara )o);
		else if(CT_OMath.class.isInstance(o)) 
			oMath.add((CT_OMath )o);
		else if(CT_SimpleField.class.isInstance(o)) 
			fldSimple.add((CT_SimpleField )o);
		else if(CT_Hyperlink.class.isInstance(o)) 
			hyperlink.add((CT_Hyperlink )o);
		else if(CT_Rel.class.isInstance(o)) 
			subDoc.add((CT_Rel )o);
	}

	/**
	 * Returns true when o is an instance of any type the appendMember chain files. It returns
	 * false for null, since isInstance(null) is false. appendMember does not call this method, so
	 * it still stores elements that this method rejects.
	 */
	public boolean isValidateMember(OfficeElement o) {
		if(CT_CustomXmlRun.class.isInstance(o)) 
			return true;
		else if(CT_SmartTagRun.class.isInstance(o)) 
			return true;
		else if(CT_SdtRun.class.isInstance(o)) 
			return true;
		else if(CT_DirContentRun.class.isInstance(o)) 
			return true;
		else if(CT_BdoContentRun.class.isInstance(o)) 
			return true;
		else if(CT_R.class.isInstance(o)) 
			return true;
		else if(CT_ProofErr.class.isInstance(o)) 
			return true;
		else if(CT_PermStart.class.isInstance(o)) 
			return true;
		else if(CT_Perm.class.isInstance(o)) 
			return true;
		else if(CT_Bookmark.class.isInstance(o)) 
			return true;
		else if(CT_MarkupRange.class.isInstance(o)) 
			return true;
		else if(CT_MoveBookmark.class.isInstance(o)) 
			return true;
		else if(CT_MarkupRange.class.isInstance(o)) 
			return true;
		else if(CT_MoveBookmark.class.isInstance(o)) 
			return true;
		else if(CT_MarkupRange.class.isInstance(o)) 
			return true;
		else if(CT_MarkupRange.class.isInstance(o)) 
			return true;
		else if(CT_MarkupRange.class.isInstance(o)) 
			return true;
		else if(CT_TrackChange.class.isInstance(o)) 
			return true;
		else if(CT_Markup.class.isInstance(o)) 
			return true;
		else if(CT_TrackChange.class.isInstance(o)) 
			return true;
		else if(CT_Markup.class.isInstance(o)) 
			return true;
		else if(CT_TrackChange.class.isInstance(o)) 
			return true;
		else if(CT_Markup.class.isInstance(o)) 
			return true;
		else if(CT_TrackChange.class.isInstance(o)) 
			return true;
		else if(CT_Markup.class.isInstance(o)) 
			return true;
		else if(CT_RunTrackChange.class.isInstance(o)) 
			return true;
		else if(CT_RunTrackChange.class.isInstance(o)) 
			return true;
		else if(CT_RunTrackChange.class.isInstance(o)) 
			return true;
		else if(CT_RunTrackChange.class.isInstance(o)) 
			return true;
		else if(CT_OMathPara.class.isInstance(o)) 
			return true;
		else if(CT_OMath.class.isInstance(o)) 
			return true;
		else if(CT_SimpleField.class.isInstance(o)) 
			return true;
		else if(CT_Hyperlink.class.isInstance(o)) 
			return true;
		else if(CT_Rel.class.isInstance(o)) 
			return true;
		// Reached for null or for an element of no listed type.
		return false;
	}	

	@Override
	public void serialize(OfficeElement out, XmlSerializer xmlMsg, String tagName) {
		try {
			// A non-CT_DirContentRun argument throws ClassCastException here; the catch prints it
			// and nothing is written.
			CT_DirContentRun data = (CT_DirContentRun) out;
			xmlMsg.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

			// val is nullable; the attribute is written only when it is set.
			if (data.val != null) {
				StringBuilder sb = new StringBuilder();
				sb.append(data.val);
				xmlMsg.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", sb.toString());
			}
			
			// Each child is written by calling serialize on it, with itself as the out argument
			// and its own tag name, so nested containers recurse. The per-kind lists play no part
			// here.
			Iterator<OfficeElement> it = data.getMembers();
			while (it.hasNext()) {
				OfficeElement member = it.next();
				member.serialize(member, xmlMsg, member.getTagName());
			}
			xmlMsg.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_DirContentRun");
			System.err.println(e);
			
		}
	}		

/**
 * Holds every appended child in insertion order and is the only source of child output.
 */
private @Nonnull List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Written as the val attribute when set; the attribute is omitted when it is null.
	 */
	public @Nullable String val;

}
