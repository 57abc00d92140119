/*
 * Holds the children of a run-level content block in a WordprocessingML document and writes them
 * back as XML. appendMember keeps every child in the ordered members list and also files it into
 * at most one typed public list, picked by class and, for classes that stand for several tags, by
 * tag name. Compared with the row-level container it also routes runs, fields, hyperlinks,
 * subdocuments, proofing and permission marks into their own lists. isValidateMember reports
 * whether an element's class is accepted, but appendMember does not consult it. serialize writes
 * only members, so the typed lists are read-only views for callers and never affect the output.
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
public class CT_SdtContentRun extends OfficeElement
{
	private static final long serialVersionUID = -1L;
	
	/**
	 * Child elements in the order they were appended.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Custom XML runs in append order; like every typed list here it mirrors entries of members,
	 * so changing it alone does not change what serialize writes.
	 */
	public List<CT_CustomXmlRun> customXml = new ArrayList<CT_CustomXmlRun>();
		
	public List<CT_SmartTagRun> smartTag = new ArrayList<CT_SmartTagRun>();
		
	public List<CT_SdtRun> sdt = new ArrayList<CT_SdtRun>();
		
	public List<CT_DirContentRun> dir = new ArrayList<CT_DirContentRun>();
		
	public List<CT_BdoContentRun> bdo = new ArrayList<CT_BdoContentRun>();
	
	/**
	 * Runs in append order, the usual content of this block.
	 */
	public List<CT_R> r = new ArrayList<CT_R>();
	
	/**
	 * Initialised here and filled by appendMember, so code reading it may assume it is never null
	 * unless reassigned from outside.
	 */
	public List<CT_ProofErr> proofErr = new ArrayList<CT_ProofErr>();
	
	public List<CT_PermStart> permStart = new ArrayList<CT_PermStart>();
	
	public List<CT_Perm> permEnd = new ArrayList<CT_Perm>();
	
	public List<CT_Bookmark> bookmarkStart = new ArrayList<CT_Bookmark>();
	
	/**
	 * One of five lists fed from CT_MarkupRange; appendMember chooses among them by tag name,
	 * "bookmarkEnd" selecting this one.
	 */
	public List<CT_MarkupRange> bookmarkEnd = new ArrayList<CT_MarkupRange>();
	
	public List<CT_MoveBookmark> moveFromRangeStart = new ArrayList<CT_MoveBookmark>();
	
	public List<CT_MarkupRange> moveFromRangeEnd = new ArrayList<CT_MarkupRange>();
	
	public List<CT_MoveBookmark> moveToRangeStart = new ArrayList<CT_MoveBookmark>();
	
	public List<CT_MarkupRange> moveToRangeEnd = new ArrayList<CT_MarkupRange>();
	
	public List<CT_MarkupRange> commentRangeStart = new ArrayList<CT_MarkupRange>();
	
	public List<CT_MarkupRange> commentRangeEnd = new ArrayList<CT_MarkupRange>();
	
	/**
	 * Receives CT_TrackChange elements tagged "customXmlInsRangeStart"; the Del, MoveFrom and
	 * MoveTo variants split the same class by tag, and the matching ...RangeEnd lists split
	 * CT_Markup.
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
	 * Simple fields, checked late in appendMember's chain after all markup and math classes.
	 */
	public List<CT_SimpleField> fldSimple = new ArrayList<CT_SimpleField>();

	public List<CT_Hyperlink> hyperlink = new ArrayList<CT_Hyperlink>();

	/**
	 * Holds CT_Rel elements; appendMember tests CT_Rel last, so an element that also matches an
	 * earlier class never lands here.
	 */
	public List<CT_Rel> subDoc = new ArrayList<CT_Rel>();

	/**
	 * Returns an iterator over the live members list in append order. Removing through it takes
	 * the child out of the output but leaves it in its typed list; appending during iteration
	 * makes the iterator fail on its next step.
	 */
	public Iterator<OfficeElement> getMembers()
	{
		return members.iterator();
	}

	/**
	 * Adds the element to members before any routing, so it is always serialized, then walks the
	 * class checks in order and stops at the first match. If one listed class extends another, the
	 * earlier check wins, so reordering branches can move elements between lists. A null element
	 * or an unlisted class ends up only in members.
	 */
	public void appendMember(OfficeElement element)
	{
		members.add(element);
		if (CT_CustomXmlRun.class.isInstance(element)) {
			customXml.add((CT_CustomXmlRun)element);
		} else if (CT_SmartTagRun.class.isInstance(element)) {
			smartTag.add((CT_SmartTagRun)element);
		} else if (CT_SdtRun.class.isInstance(element)) {
			sdt.add((CT_SdtRun)element);
		} else if (CT_DirContentRun.class.isInstance(element)) {
			dir.add((CT_DirContentRun)element);
		} else if (CT_BdoContentRun.class.isInstance(element)) {
			bdo.add((CT_BdoContentRun)element);
		} else if (CT_R.class.isInstance(element)) {
			r.add((CT_R)element);
		} else if (CT_ProofErr.class.isInstance(element)) {
			proofErr.add((CT_ProofErr)element);
		} else if (CT_PermStart.class.isInstance(element)) {
			permStart.add((CT_PermStart)element);
		} else if (CT_Perm.class.isInstance(element)) {
			permEnd.add((CT_Perm)element);
		} else if (CT_Bookmark.class.isInstance(element)) {
			bookmarkStart.add((CT_Bookmark)element);
		} else if (CT_MarkupRange.class.isInstance(element)) {
			// The tag name picks one of five lists: for example, a CT_MarkupRange tagged
			// "moveToRangeEnd" goes to moveToRangeEnd. A tag outside the five leaves the element
			// only in members.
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
			// Two start tags are routed; any other tag on a CT_MoveBookmark leaves it only in
			// members.
			CT_MoveBookmark cast = (CT_MoveBookmark)element;
			if (cast.getTagName().equals("moveFromRangeStart")) {
				moveFromRangeStart.add(cast);
			} else if (cast.getTagName().equals("moveToRangeStart")) {
				moveToRangeStart.add(cast);
			}
		} else if (CT_TrackChange.class.isInstance(element)) {
			// Four custom XML range-start tags map one to one onto the lists of the same name;
			// others fall through silently.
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
			// For example, a CT_RunTrackChange tagged "moveFrom" goes to moveFrom; a tag outside
			// ins, del, moveFrom and moveTo stays only in members.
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
		} else if (CT_SimpleField.class.isInstance(element)) {
			fldSimple.add((CT_SimpleField)element);
		} else if (CT_Hyperlink.class.isInstance(element)) {
			hyperlink.add((CT_Hyperlink)element);
		} else if (CT_Rel.class.isInstance(element)) {
			subDoc.add((CT_Rel)element);
		}
	}

	/**
	 * Every test hands isInstance the element itself, so the result is true when the element is
	 * an instance of one of the classes shown. A null element returns false.
	 */
	public boolean isValidateMember(OfficeElement element)
	{
		// The checks test the element itself against each class.
		Class<CT_CustomXmlRun> clazz = CT_CustomXmlRun.class;
		Object elementClass = element;
		if (clazz.isInstance(elementClass)) {
			return true;
		}
				
		if (CT_SmartTagRun.class.isInstance(elementClass)) {
			return true;
		}
				
		if (CT_SdtRun.class.isInstance(elementClass)) {
			return true;
		}
				
		if (CT_DirContentRun.class.isInstance(elementClass)) {
			return true;
		}
				
		if (CT_BdoContentRun.class.isInstance(elementClass)) {
			return true;
		}
				
		if (CT_R.class.isInstance(elementClass)) {
			return true;
		}
				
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
				
		// These last three checks accept the classes that appendMember files into fldSimple,
		// hyperlink and subDoc.
		if (CT_SimpleField.class.isInstance(elementClass)) {
			return true;
		}
		if (CT_Hyperlink.class.isInstance(elementClass)) {
			return true;
		}
		if (CT_Rel.class.isInstance(elementClass)) {
			return true;
		}

				
		return false;
	}
	
	@Override
	public void serialize(OfficeElement instance, XmlSerializer serializer, String tag) {
		try{
			CT_SdtContentRun cast = (CT_SdtContentRun)instance;
			
			// The element name comes from the caller and is placed in the WordprocessingML main
			// namespace.
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
			
			// elements
			Iterator<OfficeElement> ee = cast.getMembers();
			while (ee.hasNext()) {
				OfficeElement e = ee.next();
				// Each child serializes itself under its own tag name, so nesting depth is limited
				// only by the children's own serialize calls.
				e.serialize(e, serializer, e.getTagName());
			}
			
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
		} catch (Exception e){
			System.err.println("CT_SdtContentRun");
			System.err.println(e);
		}		
	}
}
