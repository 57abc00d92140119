/*
 * Builds and writes one table row element. Each child passed to appendMember is kept in an
 * insertion-ordered list and is also filed into a public field, chosen by its Java type and, for
 * types that serve several element names, by its tag name. serialize ignores those typed fields
 * and replays only the ordered list, so the order of appendMember calls is the order of child
 * elements in the output. isValidateMember is a separate type check that appendMember does not
 * call. All state sits in plain mutable collections with no locking.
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
 * XML Type Name: CT_Row
 *
 */
@NotThreadSafe
public class CT_Row extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	/**
	 * XML field: tblPrEx
	 */
	public CT_TblPrEx tblPrEx;

	/**
	 * XML field: trPr
	 */
	public CT_TrPr trPr;

	/**
	 * XML field: tc
	 */
	public List<CT_Tc> tc = new ArrayList<CT_Tc>();

	/**
	 * XML field: customXml
	 */
	public List<CT_CustomXmlCell> customXml = new ArrayList<CT_CustomXmlCell>();

	/**
	 * XML field: sdt
	 */
	public List<CT_SdtCell> sdt = new ArrayList<CT_SdtCell>();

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
	 * XML field: rsidRPr
	 */
	@Nullable
	public String rsidRPr;

	/**
	 * XML field: rsidR
	 */
	@Nullable
	public String rsidR;

	/**
	 * XML field: rsidDel
	 */
	@Nullable
	public String rsidDel;

	/**
	 * XML field: rsidTr
	 */
	@Nullable
	public String rsidTr;

	/**
	 * XML field: proofErr
	 */
	public List<CT_ProofErr> proofErr;

	/**
	 * XML field: permStart
	 */
	public List<CT_PermStart> permStart;

	/**
	 * XML field: permEnd
	 */
	public List<CT_Perm> permEnd;

	/**
	 * Holds every appended child in arrival order. This list, not the typed fields, is what
	 * serialize writes, so a child added straight to a public list such as tc is never written.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
    /**
     * Returns a live iterator over members. Calling remove on it drops the child from the output
     * but leaves it in whichever typed field it was filed under.
     */
    public Iterator<OfficeElement> getMembers(){
    	return members.iterator();
    }
    /**
     * Adds member to members first, then runs an if-else chain where the first matching isInstance
     * check wins, so the order of checks matters if one listed type extends another. A member that
     * matches no check, or that matches a type but carries a tag name not listed under it, is kept
     * only in members. The proofErr, permStart and permEnd lists start null and have no branch
     * here, so they stay null unless assigned from outside.
     */
    public void appendMember(OfficeElement member){
    	// Recording the child before the type checks means it is serialized even if no typed field
    	// takes it.
    	members.add(member);
    	// tblPrEx and trPr hold one value each. Appending two CT_TrPr children leaves the second
    	// in trPr, yet both remain in members and both are written.
    	if(CT_TblPrEx.class.isInstance(member)){this.tblPrEx = (CT_TblPrEx) member;
    	}else if(CT_TrPr.class.isInstance(member)){this.trPr = (CT_TrPr) member;
    	}else if(CT_Tc.class.isInstance(member)){this.tc.add((CT_Tc) member);
    	}else if(CT_CustomXmlCell.class.isInstance(member)){this.customXml.add((CT_CustomXmlCell) member);
    	}else if(CT_SdtCell.class.isInstance(member)){this.sdt.add((CT_SdtCell) member);
    	}else if(CT_Bookmark.class.isInstance(member)){this.bookmarkStart.add((CT_Bookmark) member);
    	}else if(CT_MarkupRange.class.isInstance(member)){CT_MarkupRange tag = (CT_MarkupRange) member;
// CT_MarkupRange serves five element names, so the tag name picks the list; for example, a child
// whose getTagName returns commentRangeEnd lands in commentRangeEnd. Matching uses equals, so it
// is exact and case sensitive.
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
// CT_MoveBookmark children are told apart the same way, and only moveFromRangeStart and
// moveToRangeStart are filed.
if(tag.getTagName().equals("moveFromRangeStart")){
this.moveFromRangeStart.add(tag);
}else if(tag.getTagName().equals("moveToRangeStart")){
this.moveToRangeStart.add(tag);
}
    	}else if(CT_TrackChange.class.isInstance(member)){CT_TrackChange tag = (CT_TrackChange) member;
// CT_TrackChange children are split by tag name across the four customXml...RangeStart lists.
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
// CT_Markup children are split the same way across the four matching RangeEnd lists.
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
// CT_RunTrackChange covers four tag names, and each one maps to the list of the same name.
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
    	
    }
    /**
     * Each check passes the member to isInstance, so this method returns true for a member of any
     * listed type and false otherwise. A null member returns false.
     */
    public boolean isValidateMember(OfficeElement member){
    	// The checks include CT_ProofErr, CT_PermStart and CT_Perm, none of which appendMember
    	// names in its chain.
    	OfficeElement clazz = member;
    	// Every check returns at once, so the result is true as soon as any one type matches, and
    	// the order of the checks does not change the answer.
    	if(CT_TblPrEx.class.isInstance(clazz)){
return true;
}
if(CT_TrPr.class.isInstance(clazz)){
return true;
}
if(CT_Tc.class.isInstance(clazz)){
return true;
}
if(CT_CustomXmlCell.class.isInstance(clazz)){
return true;
}
if(CT_SdtCell.class.isInstance(clazz)){
return true;
}
if(CT_ProofErr.class.isInstance(clazz)){
return true;
}
if(CT_PermStart.class.isInstance(clazz)){
return true;
}
if(CT_Perm.class.isInstance(clazz)){
return true;
}
if(CT_Bookmark.class.isInstance(clazz)){
return true;
}
if(CT_MarkupRange.class.isInstance(clazz)){
return true;
}
if(CT_MoveBookmark.class.isInstance(clazz)){
return true;
}
if(CT_MarkupRange.class.isInstance(clazz)){
return true;
}
if(CT_MoveBookmark.class.isInstance(clazz)){
return true;
}
if(CT_MarkupRange.class.isInstance(clazz)){
return true;
}
if(CT_MarkupRange.class.isInstance(clazz)){
return true;
}
if(CT_MarkupRange.class.isInstance(clazz)){
return true;
}
if(CT_TrackChange.class.isInstance(clazz)){
return true;
}
if(CT_Markup.class.isInstance(clazz)){
return true;
}
if(CT_TrackChange.class.isInstance(clazz)){
return true;
}
if(CT_Markup.class.isInstance(clazz)){
return true;
}
if(CT_TrackChange.class.isInstance(clazz)){
return true;
}
if(CT_Markup.class.isInstance(clazz)){
return true;
}
if(CT_TrackChange.class.isInstance(clazz)){
return true;
}
if(CT_Markup.class.isInstance(clazz)){
return true;
}
if(CT_RunTrackChange.class.isInstance(clazz)){
return true;
}
if(CT_RunTrackChange.class.isInstance(clazz)){
return true;
}
if(CT_RunTrackChange.class.isInstance(clazz)){
return true;
}
if(CT_RunTrackChange.class.isInstance(clazz)){
return true;
}
if(CT_OMathPara.class.isInstance(clazz)){
return true;
}
if(CT_OMath.class.isInstance(clazz)){
return true;
}
    	return false;
    }
    
    /**
	 * Serialize To XML Stream
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String beforeTag) {
		// Assumes element is a CT_Row. Any other type makes the cast throw before anything is
		// written, and the catch below only prints the error.
		try{
			CT_Row object = (CT_Row) element;
			// beforeTag is used as the local name under the WordprocessingML main namespace, so
			// the caller chooses the element name.
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", beforeTag);
{
	// attrValue is reused for each attribute below. Each attribute is written only when its field
	// is non-null, always in the fixed order rsidRPr, rsidR, rsidDel, rsidTr.
	String attrValue = null;
 			if(object.rsidRPr != null){
				attrValue = object.rsidRPr.toString();
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidRPr", attrValue);
			}
								if(object.rsidR != null){
				attrValue = object.rsidR.toString();
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidR", attrValue);
			}
								if(object.rsidDel != null){
				attrValue = object.rsidDel.toString();
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidDel", attrValue);
			}
								if(object.rsidTr != null){
				attrValue = object.rsidTr.toString();
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidTr", attrValue);
			}
				}
// Each child writes itself through its own serialize under the name its getTagName returns, so
// nesting is handled by recursion through the children.
Iterator<OfficeElement> iterator = object.getMembers();
while(iterator.hasNext()){
	OfficeElement child = iterator.next();
	child.serialize(child, serializer, child.getTagName());
}

			// Skipped when any earlier step throws, which leaves the start tag unclosed in the
			// serializer.
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", beforeTag);
		}catch(Exception e){
			// Failures are printed to standard error after the class name and are not rethrown, so
			// the caller sees a normal return.
			System.err.println("CT_Row");System.err.println(e);
		}
	}
}
