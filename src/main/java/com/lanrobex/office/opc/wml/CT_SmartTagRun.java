/*
 * Holds one smart-tag run element as a tree node and writes it back out as XML in the
 * WordprocessingML main namespace. Children arrive through appendMember. It stores each child in
 * the ordered members list and also files it in at most one typed public list, or in the single
 * smartTagPr field. The target is chosen by the child's class and, for classes shared by several
 * lists, by its tag name. serialize writes the uri and element attributes, then each child from
 * members in append order, so the typed lists serve lookup only. isValidateMember checks the same
 * classes that appendMember branches on.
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
public class CT_SmartTagRun extends OfficeElement  {
	private static final long serialVersionUID = -1L;


	@Nullable
	public String uri;

	/**
	 * Must be set before serialize, which writes it with no null check. A null here ends the write
	 * in the catch block after the start tag has already gone out.
	 */
	@Nonnull
	public String element;

	/**
	 * Holds every appended child in append order, including those filed in no typed list. Only
	 * this list drives serialize, so children added straight to the public lists below are not
	 * written.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Set by appendMember. A second CT_SmartTagPr replaces the first here, though both stay in
	 * members and both are written.
	 */
	public CT_SmartTagPr smartTagPr;



	/**
	 * The typed lists are filled only by appendMember, and each keeps its children in append
	 * order.
	 */
	public List<CT_CustomXmlRun> customXml = new ArrayList<CT_CustomXmlRun>();
	
	public List<CT_SmartTagRun> smartTag = new ArrayList<CT_SmartTagRun>();
	
	public List<CT_SdtRun> sdt = new ArrayList<CT_SdtRun>();
	
	public List<CT_DirContentRun> dir = new ArrayList<CT_DirContentRun>();
	
	public List<CT_BdoContentRun> bdo = new ArrayList<CT_BdoContentRun>();
	
	public List<CT_R> r = new ArrayList<CT_R>();
	
	public List<CT_ProofErr> proofErr = new ArrayList<CT_ProofErr>();
	
	public List<CT_PermStart> permStart = new ArrayList<CT_PermStart>();
	
	public List<CT_Perm> permEnd = new ArrayList<CT_Perm>();
	
	public List<CT_Bookmark> bookmarkStart = new ArrayList<CT_Bookmark>();
	
	/**
	 * This list and the moveFromRangeEnd, moveToRangeEnd, commentRangeStart and commentRangeEnd
	 * lists all hold CT_MarkupRange, and appendMember picks among them by the child's tag name.
	 */
	public List<CT_MarkupRange> bookmarkEnd = new ArrayList<CT_MarkupRange>();
	
	public List<CT_MoveBookmark> moveFromRangeStart = new ArrayList<CT_MoveBookmark>();
	
	public List<CT_MarkupRange> moveFromRangeEnd = new ArrayList<CT_MarkupRange>();
	
	public List<CT_MoveBookmark> moveToRangeStart = new ArrayList<CT_MoveBookmark>();
	
	public List<CT_MarkupRange> moveToRangeEnd = new ArrayList<CT_MarkupRange>();
	
	public List<CT_MarkupRange> commentRangeStart = new ArrayList<CT_MarkupRange>();
	
	public List<CT_MarkupRange> commentRangeEnd = new ArrayList<CT_MarkupRange>();
	
	/**
	 * The four customXml...RangeStart lists share CT_TrackChange and the four ...RangeEnd lists
	 * share CT_Markup, and appendMember splits each group by tag name.
	 */
	public List<CT_TrackChange> customXmlInsRangeStart = new ArrayList<CT_TrackChange>();
	
	public List<CT_Markup> customXmlInsRangeEnd = new ArrayList<CT_Markup>();
	
	public List<CT_TrackChange> customXmlDelRangeStart = new ArrayList<CT_TrackChange>();
	
	public List<CT_Markup> customXmlDelRangeEnd = new ArrayList<CT_Markup>();
	
	public List<CT_TrackChange> customXmlMoveFromRangeStart = new ArrayList<CT_TrackChange>();
	
	public List<CT_Markup> customXmlMoveFromRangeEnd = new ArrayList<CT_Markup>();
	
	public List<CT_TrackChange> customXmlMoveToRangeStart = new ArrayList<CT_TrackChange>();
	
	public List<CT_Markup> customXmlMoveToRangeEnd = new ArrayList<CT_Markup>();
	
	/**
	 * ins, del, moveFrom and moveTo all hold CT_RunTrackChange and are separated by tag name.
	 */
	public List<CT_RunTrackChange> ins = new ArrayList<CT_RunTrackChange>();
	
	public List<CT_RunTrackChange> del = new ArrayList<CT_RunTrackChange>();
	
	public List<CT_RunTrackChange> moveFrom = new ArrayList<CT_RunTrackChange>();
	
	public List<CT_RunTrackChange> moveTo = new ArrayList<CT_RunTrackChange>();
		
	public List<CT_OMathPara> oMathPara = new ArrayList<CT_OMathPara>();
	
	public List<CT_OMath> oMath = new ArrayList<CT_OMath>();
	
	public List<CT_SimpleField> fldSimple = new ArrayList<CT_SimpleField>();
	
	public List<CT_Hyperlink> hyperlink = new ArrayList<CT_Hyperlink>();
	
	public List<CT_Rel> subDoc = new ArrayList<CT_Rel>();
	
	
	/**
	 * Returns a live iterator over members. Its remove drops a child from serialize output but
	 * leaves it in its typed list or in smartTagPr.
	 */
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement members) {
		// The child is added before it is classified, so one that matches no branch, or whose tag
		// name matches no case, is still kept and serialized.
		this.members.add(members);
		
		// Branches are tested top to bottom and the first match wins, so a child reaches at most
		// one typed target.
		if(CT_SmartTagPr.class.isInstance(members))
		{
			this.smartTagPr = (CT_SmartTagPr)members;
		}
		else if(CT_CustomXmlRun.class.isInstance(members))
		{
			this.customXml.add((CT_CustomXmlRun)members);
		}
		else if(CT_SmartTagRun.class.isInstance(members))
		{
			this.smartTag.add((CT_SmartTagRun)members);
		}
		else if(CT_SdtRun.class.isInstance(members))
		{
			this.sdt.add((CT_SdtRun)members);
		}
		else if(CT_DirContentRun.class.isInstance(members))
		{
			this.dir.add((CT_DirContentRun)members);
		}
		else if(CT_BdoContentRun.class.isInstance(members))
		{
			this.bdo.add((CT_BdoContentRun)members);
		}
		else if(CT_R.class.isInstance(members))
		{
			this.r.add((CT_R)members);
		}
		else if(CT_ProofErr.class.isInstance(members))
		{
			this.proofErr.add((CT_ProofErr)members);
		}
		else if(CT_PermStart.class.isInstance(members))
		{
			this.permStart.add((CT_PermStart)members);
		}
		else if(CT_Perm.class.isInstance(members))
		{
			this.permEnd.add((CT_Perm)members);
		}
		else if(CT_Bookmark.class.isInstance(members))
		{
			this.bookmarkStart.add((CT_Bookmark)members);
		}
		else if(CT_MarkupRange.class.isInstance(members))
		{
			CT_MarkupRange temp	=	(CT_MarkupRange) members;
			// getTagName must be non-null here, because equals is called on it. A CT_MarkupRange
			// with any other tag name, such as "foo", fails all five tests and sits only in
			// members.
			if(temp.getTagName().equals("bookmarkEnd"))
			{
				this.bookmarkEnd.add(temp);
			}
			else if(temp.getTagName().equals("moveFromRangeEnd"))
			{
				this.moveFromRangeEnd.add(temp);
			}
			else if(temp.getTagName().equals("moveToRangeEnd"))
			{
				this.moveToRangeEnd.add(temp);
			}
			else if(temp.getTagName().equals("commentRangeStart"))
			{
				this.commentRangeStart.add(temp);
			}
			else if(temp.getTagName().equals("commentRangeEnd"))
			{
				this.commentRangeEnd.add(temp);
			}
			
		}
		else if(CT_MoveBookmark.class.isInstance(members))
		{
			CT_MoveBookmark temp	=	(CT_MoveBookmark) members;
			// Only these two tag names are filed, and any other CT_MoveBookmark stays only in
			// members. The CT_TrackChange, CT_Markup and CT_RunTrackChange branches below follow
			// the same rule with their own tag names.
			if(temp.getTagName().equals("moveFromRangeStart"))
			{
				this.moveFromRangeStart.add(temp);
			}
			else if(temp.getTagName().equals("moveToRangeStart"))
			{
				this.moveToRangeStart.add(temp);
			}
		}
		else if(CT_TrackChange.class.isInstance(members))
		{
			CT_TrackChange temp	=	(CT_TrackChange) members;
			if(temp.getTagName().equals("customXmlInsRangeStart"))
			{
				this.customXmlInsRangeStart.add(temp);
			}
			else if(temp.getTagName().equals("customXmlDelRangeStart"))
			{
				this.customXmlDelRangeStart.add(temp);
			}
			else if(temp.getTagName().equals("customXmlMoveFromRangeStart"))
			{
				this.customXmlMoveFromRangeStart.add(temp);
			}
			else if(temp.getTagName().equals("customXmlMoveToRangeStart"))
			{
				this.customXmlMoveToRangeStart.add(temp);
			}
		}
		else if(CT_Markup.class.isInstance(members))
		{
			CT_Markup temp	=	(CT_Markup) members;
			if(temp.getTagName().equals("customXmlInsRangeEnd"))
			{
				this.customXmlInsRangeEnd.add(temp);
			}
			else if(temp.getTagName().equals("customXmlDelRangeEnd"))
			{
				this.customXmlDelRangeEnd.add(temp);
			}
			else if(temp.getTagName().equals("customXmlMoveFromRangeEnd"))
			{
				this.customXmlMoveFromRangeEnd.add(temp);
			}
			else if(temp.getTagName().equals("customXmlMoveToRangeEnd"))
			{
				this.customXmlMoveToRangeEnd.add(temp);
			}
		}
		else if(CT_RunTrackChange.class.isInstance(members))
		{
			CT_RunTrackChange temp	=	(CT_RunTrackChange) members;
			if(temp.getTagName().equals("ins"))
			{
				this.ins.add(temp);
			}
			else if(temp.getTagName().equals("del"))
			{
				this.del.add(temp);
			}
			else if(temp.getTagName().equals("moveFrom"))
			{
				this.moveFrom.add(temp);
			}
			else if(temp.getTagName().equals("moveTo"))
			{
				this.moveTo.add(temp);
			}
		}
		else if(CT_OMathPara.class.isInstance(members))
		{
			this.oMathPara.add((CT_OMathPara)members);
		}
		else if(CT_OMath.class.isInstance(members))
		{
			this.oMath.add((CT_OMath)members);
		}
		else if(CT_SimpleField.class.isInstance(members))
		{
			this.fldSimple.add((CT_SimpleField)members);
		}
		else if(CT_Hyperlink.class.isInstance(members))
		{
			this.hyperlink.add((CT_Hyperlink)members);
		}
		else if(CT_Rel.class.isInstance(members))
		{
			this.subDoc.add((CT_Rel)members);
		}
	}

	/**
	 * Each test passes the element itself to isInstance, so a test is true if the element is an
	 * instance of the named class. A null argument yields false.
	 */
	public boolean isValidateMember(OfficeElement members){
		// Once a test is true the method returns, so a class tested again further down changes
		// nothing.
		if(CT_SmartTagPr.class.isInstance(members))
			return true;
		else if(CT_CustomXmlRun.class.isInstance(members))
			return true;
		else if(CT_SmartTagRun.class.isInstance(members))
			return true;
		else if(CT_SdtRun.class.isInstance(members))
			return true;
		else if(CT_DirContentRun.class.isInstance(members))
			return true;
		else if(CT_BdoContentRun.class.isInstance(members))
			return true;
		else if(CT_R.class.isInstance(members))
			return true;
		else if(CT_ProofErr.class.isInstance(members))
			return true;
		else if(CT_PermStart.class.isInstance(members))
			return true;
		else if(CT_Perm.class.isInstance(members))
			return true;
		else if(CT_Bookmark.class.isInstance(members))
			return true;
		else if(CT_MarkupRange.class.isInstance(members))
			return true;
		else if(CT_MoveBookmark.class.isInstance(members))
			return true;
		else if(CT_MarkupRange.class.isInstance(members))
			return true;
		else if(CT_MoveBookmark.class.isInstance(members))
			return true;
		else if(CT_MarkupRange.class.isInstance(members))
			return true;
		else if(CT_MarkupRange.class.isInstance(members))
			return true;
		else if(CT_MarkupRange.class.isInstance(members))
			return true;
		else if(CT_TrackChange.class.isInstance(members))
			return true;
		else if(CT_Markup.class.isInstance(members))
			return true;
		else if(CT_TrackChange.class.isInstance(members))
			return true;
		else if(CT_Markup.class.isInstance(members))
			return true;
		else if(CT_TrackChange.class.isInstance(members))
			return true;
		else if(CT_Markup.class.isInstance(members))
			return true;
		else if(CT_TrackChange.class.isInstance(members))
			return true;
		else if(CT_Markup.class.isInstance(members))
			return true;
		else if(CT_RunTrackChange.class.isInstance(members))
			return true;
		else if(CT_RunTrackChange.class.isInstance(members))
			return true;
		else if(CT_RunTrackChange.class.isInstance(members))
			return true;
		else if(CT_RunTrackChange.class.isInstance(members))
			return true;
		else if(CT_OMathPara.class.isInstance(members))
			return true;
		else if(CT_OMath.class.isInstance(members))
			return true;
		else if(CT_SimpleField.class.isInstance(members))
			return true;
		else if(CT_Hyperlink.class.isInstance(members))
			return true;
		else if(CT_Rel.class.isInstance(members))
			return true;
		
			return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer, String tagName) {
		try
		{
			// The cast uses obj rather than this. A non-CT_SmartTagRun argument throws
			// ClassCastException, which the catch below turns into a message on standard error.
			CT_SmartTagRun object = (CT_SmartTagRun)obj;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			// uri is @Nullable, so the attribute is written only when it is set.
			if(object.uri != null)
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "uri", object.uri.toString());
			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "element", object.element.toString());
			
			Iterator<OfficeElement> officeElements = object.getMembers();
			while(officeElements.hasNext())
			{
				// Each child writes itself under its own tag name through its own serialize, so
				// nested children recurse the same way.
				OfficeElement element = officeElements.next();
				element.serialize(element, serializer, element.getTagName());
			}
			
			
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} 
		catch (Exception e)
		{
			// Errors are printed, not rethrown, so the caller gets no signal. Tags already written
			// stay in the output without their end tag.
			System.err.println("CT_SmartTagRun");
			System.err.println(e);
		}
	}

}
