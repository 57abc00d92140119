/*
 * Collects CT_Row, CT_CustomXmlRow and CT_SdtRow children, together with the other element types
 * listed below, in an ordered members list. Each child is also filed into a public list by its
 * Java type and, for shared types, by its tag name. Every typed field here is a list that starts
 * empty, and appendMember fills proofErr, permStart and permEnd as well. serialize writes an
 * element with no attributes around the members, replayed in order.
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

import org.xmlpull.v1.XmlSerializer;

/**
 * Every list is an unsynchronized ArrayList or LinkedList, so one instance must not be filled and
 * serialized from several threads at once.
 */
public class CT_RowContent extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	/**
	 * XML field: tr
	 */
	public List<CT_Row> tr = new ArrayList<CT_Row>();

	/**
	 * XML field: customXml
	 */
	public List<CT_CustomXmlRow> customXml = new ArrayList<CT_CustomXmlRow>();

	/**
	 * XML field: sdt
	 */
	public List<CT_SdtRow> sdt = new ArrayList<CT_SdtRow>();

	/**
	 * XML field: proofErr
	 */
	public List<CT_ProofErr> proofErr = new ArrayList<CT_ProofErr>();

	/**
	 * XML field: permStart
	 */
	public List<CT_PermStart> permStart = new ArrayList<CT_PermStart>();

	/**
	 * XML field: permEnd
	 */
	public List<CT_Perm> permEnd = new ArrayList<CT_Perm>();

	/**
	 * XML field: bookmarkStart
	 */
	public List<CT_Bookmark> bookmarkStart = new ArrayList<CT_Bookmark>();

	/**
	 * XML field: bookmarkEnd
	 */
	public List<CT_MarkupRange> bookmarkEnd = new ArrayList<CT_MarkupRange>();

	/**
	 * XML field: moveFromRangeStart
	 */
	public List<CT_MoveBookmark> moveFromRangeStart = new ArrayList<CT_MoveBookmark>();

	/**
	 * XML field: moveFromRangeEnd
	 */
	public List<CT_MarkupRange> moveFromRangeEnd = new ArrayList<CT_MarkupRange>();

	/**
	 * XML field: moveToRangeStart
	 */
	public List<CT_MoveBookmark> moveToRangeStart = new ArrayList<CT_MoveBookmark>();

	/**
	 * XML field: moveToRangeEnd
	 */
	public List<CT_MarkupRange> moveToRangeEnd = new ArrayList<CT_MarkupRange>();

	/**
	 * XML field: commentRangeStart
	 */
	public List<CT_MarkupRange> commentRangeStart = new ArrayList<CT_MarkupRange>();

	/**
	 * XML field: commentRangeEnd
	 */
	public List<CT_MarkupRange> commentRangeEnd = new ArrayList<CT_MarkupRange>();

	/**
	 * XML field: customXmlInsRangeStart
	 */
	public List<CT_TrackChange> customXmlInsRangeStart = new ArrayList<CT_TrackChange>();

	/**
	 * XML field: customXmlInsRangeEnd
	 */
	public List<CT_Markup> customXmlInsRangeEnd = new ArrayList<CT_Markup>();

	/**
	 * XML field: customXmlDelRangeStart
	 */
	public List<CT_TrackChange> customXmlDelRangeStart = new ArrayList<CT_TrackChange>();

	/**
	 * XML field: customXmlDelRangeEnd
	 */
	public List<CT_Markup> customXmlDelRangeEnd = new ArrayList<CT_Markup>();

	/**
	 * XML field: customXmlMoveFromRangeStart
	 */
	public List<CT_TrackChange> customXmlMoveFromRangeStart = new ArrayList<CT_TrackChange>();

	/**
	 * XML field: customXmlMoveFromRangeEnd
	 */
	public List<CT_Markup> customXmlMoveFromRangeEnd = new ArrayList<CT_Markup>();

	/**
	 * XML field: customXmlMoveToRangeStart
	 */
	public List<CT_TrackChange> customXmlMoveToRangeStart = new ArrayList<CT_TrackChange>();

	/**
	 * XML field: customXmlMoveToRangeEnd
	 */
	public List<CT_Markup> customXmlMoveToRangeEnd = new ArrayList<CT_Markup>();

	/**
	 * XML field: ins
	 */
	public List<CT_RunTrackChange> ins = new ArrayList<CT_RunTrackChange>();

	/**
	 * XML field: del
	 */
	public List<CT_RunTrackChange> del = new ArrayList<CT_RunTrackChange>();

	/**
	 * XML field: moveFrom
	 */
	public List<CT_RunTrackChange> moveFrom = new ArrayList<CT_RunTrackChange>();

	/**
	 * XML field: moveTo
	 */
	public List<CT_RunTrackChange> moveTo = new ArrayList<CT_RunTrackChange>();

	/**
	 * XML field: oMathPara
	 */
	public List<CT_OMathPara> oMathPara = new ArrayList<CT_OMathPara>();

	/**
	 * XML field: oMath
	 */
	public List<CT_OMath> oMath = new ArrayList<CT_OMath>();

	/**
	 * Holds every appended child in arrival order. serialize writes only this list, so a child
	 * added straight to a public list such as tr is left out of the output.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
    public Iterator<OfficeElement> getMembers(){
    	return members.iterator();
    }
    /**
     * Runs the type chain first and appends to members last, the reverse of CT_Row, with the same
     * result for any call that completes. The first matching isInstance check wins, and a child
     * that matches no check, or a shared type with an unlisted tag name, is kept only in members.
     */
    public void appendMember(OfficeElement member){
    	// The first six types each map to a single list with no tag check.
    	if(CT_Row.class.isInstance(member)){this.tr.add((CT_Row) member);
    	}else if(CT_CustomXmlRow.class.isInstance(member)){this.customXml.add((CT_CustomXmlRow) member);
    	}else if(CT_SdtRow.class.isInstance(member)){this.sdt.add((CT_SdtRow) member);
    	}else if(CT_ProofErr.class.isInstance(member)){this.proofErr.add((CT_ProofErr) member);
    	}else if(CT_PermStart.class.isInstance(member)){this.permStart.add((CT_PermStart) member);
    	}else if(CT_Perm.class.isInstance(member)){this.permEnd.add((CT_Perm) member);
    	}else if(CT_Bookmark.class.isInstance(member)){this.bookmarkStart.add((CT_Bookmark) member);
    	}else if(CT_MarkupRange.class.isInstance(member)){CT_MarkupRange tag = (CT_MarkupRange) member;
// CT_MarkupRange serves five names; the exact tag name picks the list, and any other name is filed
// nowhere.
if(tag.getTagName().equals("bookmarkEnd")){
this.bookmarkEnd.add(tag);
}else if(tag.getTagName().equals("moveFromRangeEnd")){
this.moveFromRangeEnd.add(tag);
}else if(tag.getTagName().equals("moveToRangeEnd")){
this.moveToRangeEnd.add(tag);
}else if(tag.getTagName().equals("commentRangeStart")){
this.commentRangeStart.add(tag);
}else if(tag.getTagName().equals("commentRangeEnd")){
this.commentRangeEnd.add(tag);
}
    	}else if(CT_MoveBookmark.class.isInstance(member)){CT_MoveBookmark tag = (CT_MoveBookmark) member;
// Only the two RangeStart names are filed for CT_MoveBookmark.
if(tag.getTagName().equals("moveFromRangeStart")){
this.moveFromRangeStart.add(tag);
}else if(tag.getTagName().equals("moveToRangeStart")){
this.moveToRangeStart.add(tag);
}
    	}else if(CT_TrackChange.class.isInstance(member)){CT_TrackChange tag = (CT_TrackChange) member;
// Four RangeStart names split CT_TrackChange children.
if(tag.getTagName().equals("customXmlInsRangeStart")){
this.customXmlInsRangeStart.add(tag);
}else if(tag.getTagName().equals("customXmlDelRangeStart")){
this.customXmlDelRangeStart.add(tag);
}else if(tag.getTagName().equals("customXmlMoveFromRangeStart")){
this.customXmlMoveFromRangeStart.add(tag);
}else if(tag.getTagName().equals("customXmlMoveToRangeStart")){
this.customXmlMoveToRangeStart.add(tag);
}
    	}else if(CT_Markup.class.isInstance(member)){CT_Markup tag = (CT_Markup) member;
// Four RangeEnd names split CT_Markup children.
if(tag.getTagName().equals("customXmlInsRangeEnd")){
this.customXmlInsRangeEnd.add(tag);
}else if(tag.getTagName().equals("customXmlDelRangeEnd")){
this.customXmlDelRangeEnd.add(tag);
}else if(tag.getTagName().equals("customXmlMoveFromRangeEnd")){
this.customXmlMoveFromRangeEnd.add(tag);
}else if(tag.getTagName().equals("customXmlMoveToRangeEnd")){
this.customXmlMoveToRangeEnd.add(tag);
}
    	}else if(CT_RunTrackChange.class.isInstance(member)){CT_RunTrackChange tag = (CT_RunTrackChange) member;
// Each of these four tag names maps to the list of the same name.
if(tag.getTagName().equals("ins")){
this.ins.add(tag);
}else if(tag.getTagName().equals("del")){
this.del.add(tag);
}else if(tag.getTagName().equals("moveFrom")){
this.moveFrom.add(tag);
}else if(tag.getTagName().equals("moveTo")){
this.moveTo.add(tag);
}
    	}else if(CT_OMathPara.class.isInstance(member)){this.oMathPara.add((CT_OMathPara) member);
    	}else if(CT_OMath.class.isInstance(member)){this.oMath.add((CT_OMath) member);
    	}
    	// Because this runs last, the child is recorded only if the chain above finished normally.
    	this.members.add(member);
    }
    /**
     * Returns true if the member is an instance of one of the accepted row content types.
     */
    public boolean isValidateMember(OfficeElement member){
    	// getClass is called before any check, so a null member throws NullPointerException
    	// instead of returning false.
    	Class clazz = member.getClass();
    	// Eight types are tested. CT_ProofErr, CT_PermStart, CT_Perm, CT_RunTrackChange,
    	// CT_OMathPara and CT_OMath have branches in appendMember but are not among them.
    	if(CT_Row.class.isInstance(member)){
return true;
}
if(CT_CustomXmlRow.class.isInstance(member)){
return true;
}
if(CT_SdtRow.class.isInstance(member)){
return true;
}
if(CT_Bookmark.class.isInstance(member)){
return true;
}
if(CT_MarkupRange.class.isInstance(member)){
return true;
}
if(CT_MoveBookmark.class.isInstance(member)){
return true;
}
if(CT_TrackChange.class.isInstance(member)){
return true;
}
if(CT_Markup.class.isInstance(member)){
return true;
}
    	return false;
    }
    
    /**
	 * Serialize To XML Stream
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String beforeTag) {
		try{
			// The cast assumes a CT_RowContent, and any other element throws before anything is
			// written.
			CT_RowContent object = (CT_RowContent)element;
			// No attributes are written, and beforeTag gives the local name.
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", beforeTag);
			Iterator<OfficeElement> iterator = object.getMembers();
			while(iterator.hasNext()){
				OfficeElement child = iterator.next();
				child.serialize(child, serializer, child.getTagName());
			}
			// Not reached when a child throws, so the start tag stays open.
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", beforeTag);
		}catch(Exception e){
			// The error is printed with the class name and is not rethrown.
			System.err.println("CT_RowContent");System.err.println(e);
		}
	}
}
