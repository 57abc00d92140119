/*
 * Holds the children of a row-level content block in a WordprocessingML document and writes them
 * back out as XML. appendMember records each child in the ordered members list and also files it
 * into at most one typed public list, chosen by its class and, for classes shared by several tags,
 * by its tag name. isValidateMember only answers whether an element's class is accepted, and
 * appendMember does not call it, so filtering is up to the caller. serialize ignores the typed
 * lists and writes only members, which keeps the children in exactly the order they were appended.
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
public class CT_SdtContentRow extends OfficeElement
{
	private static final long serialVersionUID = -1L;
	
	/**
	 * Child elements in the order they were appended.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Rows in append order. Each is also held in members, and serialize reads only members, so
	 * adding to or removing from this list alone does not change the XML written.
	 */
	public List<CT_Row> tr = new ArrayList<CT_Row>();
		
	public List<CT_CustomXmlRow> customXml = new ArrayList<CT_CustomXmlRow>();
		
	public List<CT_SdtRow> sdt = new ArrayList<CT_SdtRow>();
	
	/**
	 * Starts as null, unlike most lists here, and appendMember has no branch that fills it; a
	 * CT_ProofErr passed to appendMember is kept only in members. permStart and permEnd below
	 * behave the same way.
	 */
	public List<CT_ProofErr> proofErr;
	
	public List<CT_PermStart> permStart;
	
	public List<CT_Perm> permEnd;
	
	public List<CT_Bookmark> bookmarkStart = new ArrayList<CT_Bookmark>();
	
	/**
	 * Shared target of a tag switch: a CT_MarkupRange lands here only when its tag name is
	 * "bookmarkEnd". The same class also feeds moveFromRangeEnd, moveToRangeEnd, commentRangeStart
	 * and commentRangeEnd.
	 */
	public List<CT_MarkupRange> bookmarkEnd = new ArrayList<CT_MarkupRange>();
	
	public List<CT_MoveBookmark> moveFromRangeStart = new ArrayList<CT_MoveBookmark>();
	
	public List<CT_MarkupRange> moveFromRangeEnd = new ArrayList<CT_MarkupRange>();
	
	public List<CT_MoveBookmark> moveToRangeStart = new ArrayList<CT_MoveBookmark>();
	
	public List<CT_MarkupRange> moveToRangeEnd = new ArrayList<CT_MarkupRange>();
	
	public List<CT_MarkupRange> commentRangeStart = new ArrayList<CT_MarkupRange>();
	
	public List<CT_MarkupRange> commentRangeEnd = new ArrayList<CT_MarkupRange>();
	
	/**
	 * Filled from CT_TrackChange elements tagged "customXmlInsRangeStart"; the other three
	 * customXml...RangeStart lists split the same class by tag, and the ...RangeEnd lists do the
	 * same for CT_Markup.
	 */
	public List<CT_TrackChange> customXmlInsRangeStart = new ArrayList<CT_TrackChange>();
	
	public List<CT_Markup> customXmlInsRangeEnd = new ArrayList<CT_Markup>();
	
	public List<CT_TrackChange> customXmlDelRangeStart = new ArrayList<CT_TrackChange>();
	
	public List<CT_Markup> customXmlDelRangeEnd = new ArrayList<CT_Markup>();
	
	public List<CT_TrackChange> customXmlMoveFromRangeStart = new ArrayList<CT_TrackChange>();
	
	public List<CT_Markup> customXmlMoveFromRangeEnd = new ArrayList<CT_Markup>();
	
	public List<CT_TrackChange> customXmlMoveToRangeStart = new ArrayList<CT_TrackChange>();
	
	public List<CT_Markup> customXmlMoveToRangeEnd = new ArrayList<CT_Markup>();
	
	/** Elements with tag "ins". */
	public List<CT_RunTrackChange> ins = new ArrayList<CT_RunTrackChange>();
	
	/** Elements with tag "del". */
	public List<CT_RunTrackChange> del = new ArrayList<CT_RunTrackChange>();
	
	/** Elements with tag "moveFrom". */
	public List<CT_RunTrackChange> moveFrom = new ArrayList<CT_RunTrackChange>();
	
	/** Elements with tag "moveTo". */
	public List<CT_RunTrackChange> moveTo = new ArrayList<CT_RunTrackChange>();
	
	public List<CT_OMathPara> oMathPara = new ArrayList<CT_OMathPara>();
	
	public List<CT_OMath> oMath = new ArrayList<CT_OMath>();

	/**
	 * Iterates the live members list in append order. Calling remove on the iterator drops the
	 * child from members, and so from the output, but leaves it in its typed list. Appending while
	 * iterating makes the iterator fail on its next step.
	 */
	public Iterator<OfficeElement> getMembers()
	{
		return members.iterator();
	}

	/**
	 * Adds to members first, so every appended element is serialized, then files it into at most
	 * one typed list. The class checks run top to bottom and the first match wins, so if one
	 * listed class extends another, the earlier branch takes the element. A null element, or one
	 * of an unlisted class, stays only in members.
	 */
	public void appendMember(OfficeElement element)
	{
		members.add(element);
		if (CT_Row.class.isInstance(element)) {
			tr.add((CT_Row)element);
		} else if (CT_CustomXmlRow.class.isInstance(element)) {
			customXml.add((CT_CustomXmlRow)element);
		} else if (CT_SdtRow.class.isInstance(element)) {
			sdt.add((CT_SdtRow)element);
		} else if (CT_Bookmark.class.isInstance(element)) {
			bookmarkStart.add((CT_Bookmark)element);
		} else if (CT_MarkupRange.class.isInstance(element)) {
			CT_MarkupRange cast = (CT_MarkupRange)element;
			if (cast.getTagName().equals("bookmarkEnd")) {
				bookmarkEnd.add(cast);
			} else if (cast.getTagName().equals("moveFromRangeEnd")) {
				moveFromRangeEnd.add(cast);
			} else if (cast.getTagName().equals("moveToRangeEnd")) {
				moveToRangeEnd.add(cast);
			} else if (cast.getTagName().equals("commentRangeStart")) {
				commentRangeStart.add(cast);
			} else if (cast.getTagName().equals("commentRangeEnd")) {
				commentRangeEnd.add(cast);
			}
		} else if (CT_MoveBookmark.class.isInstance(element)) {
			CT_MoveBookmark cast = (CT_MoveBookmark)element;
			if (cast.getTagName().equals("moveFromRangeStart")) {
				moveFromRangeStart.add(cast);
			} else if (cast.getTagName().equals("moveToRangeStart")) {
				moveToRangeStart.add(cast);
			}
		} else if (CT_TrackChange.class.isInstance(element)) {
			CT_TrackChange cast = (CT_TrackChange)element;
			if (cast.getTagName().equals("customXmlInsRangeStart")) {
				customXmlInsRangeStart.add(cast);
			} else if (cast.getTagName().equals("customXmlDelRangeStart")) {
				customXmlDelRangeStart.add(cast);
			} else if (cast.getTagName().equals("customXmlMoveFromRangeStart")) {
				customXmlMoveFromRangeStart.add(cast);
			} else if (cast.getTagName().equals("customXmlMoveToRangeStart")) {
				customXmlMoveToRangeStart.add(cast);
			}
		} else if (CT_Markup.class.isInstance(element)) {
			CT_Markup cast = (CT_Markup)element;
			if (cast.getTagName().equals("customXmlInsRangeEnd")) {
				customXmlInsRangeEnd.add(cast);
			} else if (cast.getTagName().equals("customXmlDelRangeEnd")) {
				customXmlDelRangeEnd.add(cast);
			} else if (cast.getTagName().equals("customXmlMoveFromRangeEnd")) {
				customXmlMoveFromRangeEnd.add(cast);
			} else if (cast.getTagName().equals("customXmlMoveToRangeEnd")) {
				customXmlMoveToRangeEnd.add(cast);
			}
		} else if (CT_RunTrackChange.class.isInstance(element)) {
			CT_RunTrackChange cast = (CT_RunTrackChange)element;
			if (cast.getTagName().equals("ins")) {
				ins.add(cast);
			} else if (cast.getTagName().equals("del")) {
				del.add(cast);
			} else if (cast.getTagName().equals("moveFrom")) {
				moveFrom.add(cast);
			} else if (cast.getTagName().equals("moveTo")) {
				moveTo.add(cast);
			}
		} else if (CT_OMathPara.class.isInstance(element)) {
			oMathPara.add((CT_OMathPara)element);
		} else if (CT_OMath.class.isInstance(element)) {
			oMath.add((CT_OMath)element);
		} 
	}

	/**
	 * Each check passes the element itself to isInstance, so the method returns true when the
	 * element is an instance of any listed class. A null element matches no check and returns
	 * false.
	 */
	public boolean isValidateMember(OfficeElement element)
	{
		// The checks test the element itself.
		Class<CT_Row> clazz = CT_Row.class;
		Object elementClass = element;
		if (clazz.isInstance(elementClass)) {
			return true;
		}
				
		if (CT_CustomXmlRow.class.isInstance(elementClass)) {
			return true;
		}
				
		if (CT_SdtRow.class.isInstance(elementClass)) {
			return true;
		}
		
		// CT_ProofErr, CT_PermStart and CT_Perm pass this check even though appendMember files
		// them into no typed list.
		if (CT_ProofErr.class.isInstance(elementClass)) {
			return true;
		}
		
		if (CT_PermStart.class.isInstance(elementClass)) {
			return true;
		}
		
		if (CT_Perm.class.isInstance(elementClass)) {
			return true;
		}
		
		if (CT_Bookmark.class.isInstance(elementClass)) {
			return true;
		}
		
		if (CT_MarkupRange.class.isInstance(elementClass)) {
			return true;
		}
		
		if (CT_MoveBookmark.class.isInstance(elementClass)) {
			return true;
		}
		
		if (CT_MarkupRange.class.isInstance(elementClass)) {
			return true;
		}
		
		if (CT_MoveBookmark.class.isInstance(elementClass)) {
			return true;
		}
		
		if (CT_MarkupRange.class.isInstance(elementClass)) {
			return true;
		}
		
		if (CT_MarkupRange.class.isInstance(elementClass)) {
			return true;
		}
		
		if (CT_MarkupRange.class.isInstance(elementClass)) {
			return true;
		}
		
		if (CT_TrackChange.class.isInstance(elementClass)) {
			return true;
		}
		
		if (CT_Markup.class.isInstance(elementClass)) {
			return true;
		}
		
		if (CT_TrackChange.class.isInstance(elementClass)) {
			return true;
		}
		
		if (CT_Markup.class.isInstance(elementClass)) {
			return true;
		}
		
		if (CT_TrackChange.class.isInstance(elementClass)) {
			return true;
		}
		
		if (CT_Markup.class.isInstance(elementClass)) {
			return true;
		}
		
		if (CT_TrackChange.class.isInstance(elementClass)) {
			return true;
		}
		
		if (CT_Markup.class.isInstance(elementClass)) {
			return true;
		}
		
		if (CT_RunTrackChange.class.isInstance(elementClass)) {
			return true;
		}
		
		if (CT_RunTrackChange.class.isInstance(elementClass)) {
			return true;
		}
		
		if (CT_RunTrackChange.class.isInstance(elementClass)) {
			return true;
		}
		
		if (CT_RunTrackChange.class.isInstance(elementClass)) {
			return true;
		}
		
		if (CT_OMathPara.class.isInstance(elementClass)) {
			return true;
		}
		
		if (CT_OMath.class.isInstance(elementClass)) {
			return true;
		}
		
		return false;
	}
	
	@Override
	public void serialize(OfficeElement instance, XmlSerializer serializer, String tag) {
		try{
			CT_SdtContentRow cast = (CT_SdtContentRow)instance;
			
			// The start tag takes the caller's tag name in the WordprocessingML main namespace, so
			// the parent decides what this element is called.
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
			
			// elements
			Iterator<OfficeElement> ee = cast.getMembers();
			while (ee.hasNext()) {
				OfficeElement e = ee.next();
				// Each child is written under its own tag name, so children keep the names they
				// were parsed or built with.
				e.serialize(e, serializer, e.getTagName());
			}
			
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
		} catch (Exception e){
			System.err.println("CT_SdtContentRow");
			System.err.println(e);
		}		
	}
}
