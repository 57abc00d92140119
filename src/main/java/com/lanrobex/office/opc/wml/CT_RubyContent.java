/*
 * Keeps the children of a ruby content element in two views: an ordered member list that drives
 * XML output, and public per-kind lists filled as each child is appended. appendMember adds every
 * element to the ordered list. It then routes the element by runtime type, and by tag name where
 * several kinds share one type, into at most one typed list. serialize writes a start tag in the
 * WordprocessingML main namespace, lets each member write itself under its own tag in append
 * order, and closes the tag. The order of appendMember calls therefore fixes the output order, and
 * serialize never reads the typed lists.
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

/**
 * <p>Java class for CT_RubyContent complex type.
 */
@NotThreadSafe
public class CT_RubyContent extends OfficeElement {
	/**
	 * Fixed stream version for Java serialization of this element.
	 */
	private static final long serialVersionUID = -1L;

    /**
     * Ordered record of every appended child, including children whose tag matches no typed list;
     * it is the only collection serialize reads.
     */
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();
    
	/**
	 * These public lists can be changed directly, but an element added to one of them without
	 * appendMember is not in members and so is not written.
	 */
	public List<CT_R> r= new ArrayList<CT_R>();
	public List<CT_ProofErr> proofErr= new ArrayList<CT_ProofErr>();
	public List<CT_PermStart> permStart= new ArrayList<CT_PermStart>();
	/**
	 * The permEnd list holds CT_Perm elements, not a type named after the field.
	 */
	public List<CT_Perm> permEnd= new ArrayList<CT_Perm>();
	public List<CT_Bookmark> bookmarkStart= new ArrayList<CT_Bookmark>();
	/**
	 * Several lists share CT_MarkupRange, and appendMember picks one by exact tag name: an element
	 * tagged "commentRangeEnd" goes to commentRangeEnd.
	 */
	public List<CT_MarkupRange> bookmarkEnd= new ArrayList<CT_MarkupRange>();
	public List<CT_MoveBookmark> moveFromRangeStart= new ArrayList<CT_MoveBookmark>();
	public List<CT_MarkupRange> moveFromRangeEnd= new ArrayList<CT_MarkupRange>();
	public List<CT_MoveBookmark> moveToRangeStart= new ArrayList<CT_MoveBookmark>();
	public List<CT_MarkupRange> moveToRangeEnd= new ArrayList<CT_MarkupRange>();
	public List<CT_MarkupRange> commentRangeStart= new ArrayList<CT_MarkupRange>();
	public List<CT_MarkupRange> commentRangeEnd= new ArrayList<CT_MarkupRange>();
	public List<CT_TrackChange> customXmlInsRangeStart= new ArrayList<CT_TrackChange>();
	public List<CT_Markup> customXmlInsRangeEnd= new ArrayList<CT_Markup>();
	public List<CT_TrackChange> customXmlDelRangeStart= new ArrayList<CT_TrackChange>();
	public List<CT_Markup> customXmlDelRangeEnd= new ArrayList<CT_Markup>();
	public List<CT_TrackChange> customXmlMoveFromRangeStart= new ArrayList<CT_TrackChange>();
	public List<CT_Markup> customXmlMoveFromRangeEnd= new ArrayList<CT_Markup>();
	public List<CT_TrackChange> customXmlMoveToRangeStart= new ArrayList<CT_TrackChange>();
	public List<CT_Markup> customXmlMoveToRangeEnd= new ArrayList<CT_Markup>();
	public List<CT_RunTrackChange> ins= new ArrayList<CT_RunTrackChange>();
	public List<CT_RunTrackChange> del= new ArrayList<CT_RunTrackChange>();
	public List<CT_RunTrackChange> moveFrom= new ArrayList<CT_RunTrackChange>();
	public List<CT_RunTrackChange> moveTo= new ArrayList<CT_RunTrackChange>();
	public List<CT_OMathPara> oMathPara= new ArrayList<CT_OMathPara>();
	public List<CT_OMath> oMath= new ArrayList<CT_OMath>();
	    
	// Tests whether the element is one of the allowed child types.
	public boolean isValidateMember(OfficeElement m) 
	{
		
		// Each isInstance check below receives the element itself, so it is true when the
		// element is an instance of the listed type.
		OfficeElement mm=m;
		// Any match returns at once, so the order of checks does not change the result, and a
		// subclass of a listed type also passes.
		if (CT_R.class.isInstance(mm)) return true;
		if (CT_ProofErr.class.isInstance(mm)) return true;
		if (CT_PermStart.class.isInstance(mm)) return true;
		if (CT_Perm.class.isInstance(mm)) return true;
		if (CT_Bookmark.class.isInstance(mm)) return true;
		if (CT_MarkupRange.class.isInstance(mm)) return true;
		if (CT_MoveBookmark.class.isInstance(mm)) return true;
		if (CT_MarkupRange.class.isInstance(mm)) return true;
		if (CT_MoveBookmark.class.isInstance(mm)) return true;
		if (CT_MarkupRange.class.isInstance(mm)) return true;
		if (CT_MarkupRange.class.isInstance(mm)) return true;
		if (CT_MarkupRange.class.isInstance(mm)) return true;
		if (CT_TrackChange.class.isInstance(mm)) return true;
		if (CT_Markup.class.isInstance(mm)) return true;
		if (CT_TrackChange.class.isInstance(mm)) return true;
		if (CT_Markup.class.isInstance(mm)) return true;
		if (CT_TrackChange.class.isInstance(mm)) return true;
		if (CT_Markup.class.isInstance(mm)) return true;
		if (CT_TrackChange.class.isInstance(mm)) return true;
		if (CT_Markup.class.isInstance(mm)) return true;
		if (CT_RunTrackChange.class.isInstance(mm)) return true;
		if (CT_RunTrackChange.class.isInstance(mm)) return true;
		if (CT_RunTrackChange.class.isInstance(mm)) return true;
		if (CT_RunTrackChange.class.isInstance(mm)) return true;
		if (CT_OMathPara.class.isInstance(mm)) return true;
		if (CT_OMath.class.isInstance(mm)) return true;
		// Any other type is rejected, and so is null, because Class.isInstance(null) is false.
		return false;
	}
	
	@Override
	public void serialize(OfficeElement e, XmlSerializer out, String tag) {
		
		try {

			// If e is not a CT_RubyContent, the cast throws before any tag is written, and the
			// catch below reports it.
			CT_RubyContent element=(CT_RubyContent) e;
			// The caller supplies the element name, so the same content can be written under
			// different tags.
			out.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
			
		 	Iterator<OfficeElement> itr = element.getMembers();
			while (itr.hasNext()) {
			 OfficeElement next = itr.next();
			
				// Each child picks its own element name through getTagName, so nested elements
				// keep the names they were given.
				next.serialize(next, out,next.getTagName());
			}
			out.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
		} catch (Exception ex) {
			// Any exception is printed to standard error and not rethrown, so the caller returns
			// normally.
			System.err.println("CT_RubyContent");
			System.err.println(ex);
		}
		
	}

	 /**
	  * Returns an iterator over the live list, so calling appendMember while iterating makes the
	  * LinkedList iterator throw ConcurrentModificationException.
	  */
	 public Iterator<OfficeElement> getMembers()
	    {
	        return members.iterator();
	    }

	    public void appendMember(OfficeElement e)
	    {	
	    	// The element is stored before routing, so it is serialized even when no typed list
	    	// takes it.
	    	members.add(e);
			
			// This is an else-if chain, so the first matching type wins and each element lands in
			// at most one typed list.
			if (CT_R.class.isInstance(e)) r.add((CT_R) e);
			else if  (CT_ProofErr.class.isInstance(e)) proofErr.add((CT_ProofErr) e);
			else if (CT_PermStart.class.isInstance(e)) permStart.add((CT_PermStart) e);
			else if  (CT_Perm.class.isInstance(e)) permEnd.add((CT_Perm) e);
			else if  (CT_Bookmark.class.isInstance(e)) bookmarkStart.add((CT_Bookmark) e);
			else if (CT_MarkupRange.class.isInstance(e)) 
			{
				CT_MarkupRange c=(CT_MarkupRange) e;
				// Tag names are compared exactly; a CT_MarkupRange whose tag is none of the five
				// listed stays only in members.
				if (c.getTagName().equals("bookmarkEnd"))
				bookmarkEnd.add(c);
				else if (c.getTagName().equals("moveFromRangeEnd"))
					moveFromRangeEnd.add(c);
				else if (c.getTagName().equals("moveToRangeEnd"))
					moveToRangeEnd.add(c);
				else if (c.getTagName().equals("commentRangeStart"))
					commentRangeStart.add(c);
				else if (c.getTagName().equals("commentRangeEnd"))
					commentRangeEnd.add(c);
				
			}
			else if (CT_MoveBookmark.class.isInstance(e)) {
				CT_MoveBookmark c=(CT_MoveBookmark) e;
				// Only the two move range start tags are routed here; any other tag stays only in
				// members.
				if (c.getTagName().equals("moveFromRangeStart"))
					moveFromRangeStart.add(c);
				else if (c.getTagName().equals("moveToRangeStart")) 
					moveToRangeStart.add(c);
			}
			else if (CT_TrackChange.class.isInstance(e)) 
			{
				CT_TrackChange c=(CT_TrackChange) e;
				// The same exact-name routing applies: "customXmlDelRangeStart" goes to
				// customXmlDelRangeStart.
				if (c.getTagName().equals("customXmlInsRangeStart"))
				customXmlInsRangeStart.add(c);
				else if (c.getTagName().equals("customXmlDelRangeStart"))
					customXmlDelRangeStart.add(c);
				else if (c.getTagName().equals("customXmlMoveFromRangeStart"))
					customXmlMoveFromRangeStart.add(c);
				else if (c.getTagName().equals("customXmlMoveToRangeStart"))
					customXmlMoveToRangeStart.add(c);
			}
			else if (CT_Markup.class.isInstance(e)) 
			{
				CT_Markup c=(CT_Markup) e;
				if (c.getTagName().equals("customXmlInsRangeEnd"))
				customXmlInsRangeEnd.add(c);
				else if (c.getTagName().equals("customXmlDelRangeEnd"))
					customXmlDelRangeEnd.add(c);
				else if (c.getTagName().equals("customXmlMoveFromRangeEnd"))
					customXmlMoveFromRangeEnd.add(c);
				else if (c.getTagName().equals("customXmlMoveToRangeEnd"))
					customXmlMoveToRangeEnd.add(c);
				
			}
			else if (CT_RunTrackChange.class.isInstance(e)) 
			{
				CT_RunTrackChange c=(CT_RunTrackChange) e;
				// The tags "ins", "del", "moveFrom" and "moveTo" each pick the list with the
				// matching name.
				if (c.getTagName().equals("ins"))
				ins.add(c);
				else if (c.getTagName().equals("del"))
					del.add(c);
				else if (c.getTagName().equals("moveFrom"))
					moveFrom.add(c);
				else if (c.getTagName().equals("moveTo"))
					moveTo.add(c);
				
			}
			else if (CT_OMathPara.class.isInstance(e)) oMathPara.add((CT_OMathPara) e);
			else if (CT_OMath.class.isInstance(e)) oMath.add((CT_OMath) e);
			
			
	    }
	    
	    
	   
}
